package adevents;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * The splash's pending consent flow, held by the app (SpeedTestAppTQC.remoteConfigHolder) until
 * ServerLoadCoroutine resumes it on the same activity with the same callback.
 */
public final class AdEventCallback {
    public final Activity activity;
    public final Function0 callback;

    public AdEventCallback(Activity activity, Function0 callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
