/*
 * Tracks the foreground activity through activity callbacks and starts an open-ad load each time
 * an activity starts. When the observed lifecycle reaches ON_START it posts an ActivityTask built
 * from the tracked activity and 1 to the main thread, so it relies on the activity callbacks
 * having set currentActivity first.
 */
package app.lifecycle2;

import kotlin.jvm.internal.Intrinsics;

import app.work.AdConstants;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.pub.WeldeRoAdManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import tasks.ActivityTask;

public final class AdLifecycleObserver implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public Activity currentActivity;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Cleared when any activity is destroyed, even one that is not the tracked one, so onStart
        // then posts nothing until another activity starts or resumes.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
        // Loads under AdConstants.idOpen with isAllowLoadNext(true), building the request from the
        // starting activity.
        WeldeRoAdManager.getAdController().load(AdConstants.idOpen, new AdRequest.Builder(activity).isAllowLoadNext(true).build());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Activity activity = this.currentActivity;
        if (activity != null) {
            // Posting to the main looper defers the task until the current callback returns.
            new Handler(Looper.getMainLooper()).post(new ActivityTask(activity, 1));
        }
    }
}
