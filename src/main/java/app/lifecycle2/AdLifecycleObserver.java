package app.lifecycle2;

import F6.i_2;

import app.work.AdConstants;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.pub.WeldeRoAdManager;

import r0.j_2;
import r0.n_2;
import r0.z_2;

import tasks.ActivityTask;

public final class AdLifecycleObserver implements n_2, Application.ActivityLifecycleCallbacks {

    /**
     * The activity most recently started or resumed, or null.
     */
    public Activity currentActivity;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        i_2.f(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        i_2.f(activity, "activity");
        // Cleared when any activity is destroyed, even one that is not the tracked one.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        i_2.f(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        i_2.f(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        i_2.f(activity, "activity");
        i_2.f(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        i_2.f(activity, "activity");
        this.currentActivity = activity;
        // Asks for a load on every activity start, with loading of the next ad allowed.
        WeldeRoAdManager.getAdController().load(AdConstants.adUnitId, new AdRequest.Builder(activity).isAllowLoadNext(true).build());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        i_2.f(activity, "activity");
    }

    /**
     * Runs on the lifecycle ON_START event. It does nothing until some activity has started or
     * resumed.
     */
    @z_2(j_2.ON_START)
    public final void onStart() {
        Activity activity = this.currentActivity;
        if (activity != null) {
            // The post runs after the current callback returns, on the main thread.
            new Handler(Looper.getMainLooper()).post(new ActivityTask(activity, 1));
        }
    }
}
