package app.speedtest.tracking;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.speedtest.dialog.ConfirmListener;
import app.speedtest.ui.ResultFragment;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The result screen's delete confirmation (kind 2): the shown result is deleted from the database,
 * the lists reload, and the result screen closes.
 */
public final class AdTracker implements ConfirmListener {
    public final int kind;
    public final ResultFragment fragment;
    public final Context context;

    public AdTracker(ResultFragment fragment, int kind, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onConfirm() {
        ResultSpeedTest result = this.fragment.getResultSpeedTest();
        Context context = this.context;
        // The delete runs off the main thread; the reload goes out after it.
        BuildersKt.launch(this.fragment.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            SpeedTestAppTQC.instance.getCacheStore().delete(result);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
            return Unit.INSTANCE;
        });
        FragmentActivity activity = this.fragment.getActivity();
        if (activity instanceof MainActivityTQC) {
            ((MainActivityTQC) activity).clearOverlays();
        }
    }
}
