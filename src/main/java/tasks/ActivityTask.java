package tasks;

import android.app.Activity;

import app.work.AdConstants;
import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.pub.WeldeRoAdManager;

/**
 * Work posted for an activity. Kind 1 shows the app-open ad that AdLifecycleObserver loads on every
 * activity start, on that activity.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            WeldeRoAdManager.getAdController().show(AdConstants.idOpen, new AdRequest.Builder(activity).isAllowLoadNext(true).build());
        }
    }
}
