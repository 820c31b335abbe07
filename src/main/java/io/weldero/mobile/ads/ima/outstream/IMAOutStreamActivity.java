/*
 * Plays an outstream ad whose player view and IMA AdsManager are handed over through static fields
 * before launch. onCreate inflates the layout, adds the player view to it, wires the close button
 * and the application lifecycle callbacks, and then starts the manager. onDestroy drops both
 * static references, so each launch needs them set again.
 */
package io.weldero.mobile.ads.ima.outstream;

import app.viewbinding.BasicAdPlayerBinding;
import app.ads.player.BasicAdPlayerView;
import app.lifecycle.ActivityLifecycleDispatcher;
import app.speedtest.dialog.ClickHandler;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.ads.interactivemedia.v3.api.AdsManager;

import com.zalravex.solution.speed.test.R;

public final class IMAOutStreamActivity extends AppCompatActivity {
    /**
     * Set by a caller before launch. onCreate links it to this activity and adds it to the layout.
     */
    public static BasicAdPlayerView adView;
    public static AdsManager adsManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater from = LayoutInflater.from(this);
        ConstraintLayout constraintLayout = (ConstraintLayout) from.inflate(R.layout.activity_outstream, (ViewGroup) null, false);
        if (constraintLayout != null) {
            setContentView(constraintLayout);
            BasicAdPlayerView basicAdPlayerView = adView;
            if (basicAdPlayerView != null) {
                // Assigned first, because the application context below is taken from this field.
                basicAdPlayerView.activity = this;
                constraintLayout.addView(basicAdPlayerView);
                BasicAdPlayerBinding basicAdPlayerBinding = basicAdPlayerView.binding;
                ((ImageView) basicAdPlayerBinding.closeButton).setOnClickListener(new ClickHandler(basicAdPlayerView, 14));
                Context context = basicAdPlayerView.activity;
                Context applicationContext = context != null ? context.getApplicationContext() : null;
                Application application = applicationContext instanceof Application ? (Application) applicationContext : null;
                if (application != null) {
                    // The dispatcher is registered only when the context is an Application.
                    application.registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(basicAdPlayerView, 3));
                }
            }
            AdsManager adsManager2 = adsManager;
            if (adsManager2 != null) {
                // The ad starts only after the player view is in the layout. With no manager, the
                // layout shows without playback.
                adsManager2.start();
                return;
            }
            return;
        }
        // Reached only if inflation returns no root view.
        throw new NullPointerException("rootView");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing both fields lets the player view and manager be released with this activity.
        adsManager = null;
        adView = null;
    }
}
