package io.weldero.mobile.ads.pub;

import androidx.annotation.Keep;

import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

/**
 * Static entry points to the shared WeldeRoAd singleton and its ad controller.
 */
@Keep
public final class WeldeRoAdManager {
    @Keep
    public static WeldeRoAdController getAdController() {
        return WeldeRoAd.instance.adController;
    }

    @Keep
    public static WeldeRoAd getInstance() {
        return WeldeRoAd.instance;
    }
}
