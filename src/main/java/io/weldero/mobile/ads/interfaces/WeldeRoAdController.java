/*
 * Public contract for loading and showing ads by unit id. There are overloads with a context, an
 * optional container to attach to and optional listeners, and overloads that take an AdRequest
 * carrying those settings. isReady asks whether a unit holds a loaded ad and may block, since it
 * declares InterruptedException.
 */
package io.weldero.mobile.ads.interfaces;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import io.weldero.mobile.ads.base.AdRequest;

@Keep
public interface WeldeRoAdController {

    void load(Context context, String adUnit);

    void load(Context context, String adUnit, AdLoaderListener listener);

    void loadAndShow(Context context, String adUnit);

    void loadAndShow(Context context, String adUnit, ViewGroup container);

    void loadAndShow(Context context, String adUnit, ViewGroup container, AdLoaderListener loadListener, AdShowedListener showListener);

    void show(Context context, String adUnit);

    void show(Context context, String adUnit, ViewGroup container);

    void show(Context context, String adUnit, ViewGroup container, AdShowedListener listener);

    void load(String adUnit, AdRequest request);

    void loadAndShow(String adUnit, AdRequest request);

    void show(String adUnit, AdRequest request);

    boolean isReady(String adUnit) throws InterruptedException;

}
