/*
 * Reacts to a Google Play Services task finishing during start-up. By kind, it either finishes the
 * splash screen or only reloads remote config.
 */
package app.speedtest.async;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

import app.speedtest.callbacks.SplashLanguageSelectListener;

public final class InitCompleteListener implements OnCompleteListener {
    public final int kind;

    public final SpeedTestAppTQC app;

    public InitCompleteListener(SpeedTestAppTQC speedTestAppTQC, int kind) {
        this.kind = kind;
        this.app = speedTestAppTQC;
    }

    @Override
    public final void onComplete(Task task) {
        SpeedTestAppTQC speedTestAppTQC = this.app;
        switch (this.kind) {
            case 0:
                // Set before the result is checked, so the flag ends up true whether the task
                // failed or not.
                SpeedTestAppTQC.isRunning = true;
                // On failure, remote config is skipped but the splash is still finished, so
                // start-up does not stall on a failed task. speedTestHelper may be null, and then
                // nothing is finished.
                if (!task.isSuccessful()) {
                    SplashLanguageSelectListener languageSelectListener = speedTestAppTQC.speedTestHelper;
                    if (languageSelectListener != null) {
                        SplashActivityTQC.finishSplash(languageSelectListener.activity);
                    }
                    return;
                }
                speedTestAppTQC.loadRemoteConfig();
                SplashLanguageSelectListener languageSelectListener2 = speedTestAppTQC.speedTestHelper;
                if (languageSelectListener2 != null) {
                    SplashActivityTQC.finishSplash(languageSelectListener2.activity);
                }
                return;
            default:
                // Any kind other than 0 touches neither isRunning nor the splash.
                speedTestAppTQC.loadRemoteConfig();
                return;
        }
    }
}
