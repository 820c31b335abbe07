/*
 * Handles clicks on the result screen, with index picking the action. 0 retries by finishing this
 * screen and opening MainActivityTQC with action ACTION_RETRY. 1 goes back. 2 starts a screenshot
 * share. Any other index opens an InfoDialog in mode 1, with an IndexedAction for this activity as
 * its listener. Cases 0, 2 and the default each log an analytics event; case 1 logs none.
 */
package app.speedtest.callbacks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import analytics.Analytics;

import android.content.Intent;
import android.view.View;

import app.speedtest.dialog.InfoDialog;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.activity.ResultActivityTQC;

public final class ResultClickListener implements View.OnClickListener {

    public final int index;
    public final ResultActivityTQC activity;

    public ResultClickListener(ResultActivityTQC activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ResultActivityTQC activity = this.activity;
        switch (this.index) {
            case 0: {
                int defaultCode = ResultActivityTQC.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                Intent intent = new Intent(activity, MainActivityTQC.class);
                // The flag and the ACTION_RETRY action are set before startActivity, so both
                // travel in the intent MainActivityTQC receives.
                intent.addFlags(131072);
                intent.setAction("ACTION_RETRY");
                activity.startActivity(intent);
                Analytics.logEvent("retry_click");
                return;
            }
            case 1: {
                int defaultCode = ResultActivityTQC.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 2: {
                int defaultCode = ResultActivityTQC.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Analytics.logEvent("action_share");

                CaptureScreenshotCoroutine2 coroutine = new CaptureScreenshotCoroutine2(activity, null);
                // Capture and share work goes to the activity's ioScope as
                // CaptureScreenshotCoroutine2 instead of running inside the click callback.
                BuildersKt.launch(activity.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                return;
            }
            default: {
                int defaultCode = ResultActivityTQC.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                InfoDialog dialog = new InfoDialog(activity, 1);
                // The listener is attached before show, so it is already in place when the dialog
                // appears.
                dialog.listener = new handlers.IndexedAction(activity);
                dialog.show();
                Analytics.logEvent("trash_click");
            }
        }
    }
}
