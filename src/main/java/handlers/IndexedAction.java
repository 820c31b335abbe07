package handlers;

import app.speedtest.callbacks.ReloadResultAndFinish;
import app.speedtest.dialog.ConfirmListener;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Confirmation of the result screen's delete dialog: deletes the result off the main thread, then
 * reloads the lists and closes the screen (ReloadResultAndFinish).
 */
public final class IndexedAction implements ConfirmListener {
    public final ResultActivityTQC activity;

    public IndexedAction(ResultActivityTQC activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        BuildersKt.launch(activity.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadResultAndFinish(activity, null));
    }
}
