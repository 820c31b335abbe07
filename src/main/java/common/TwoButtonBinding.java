package common;

import app.speedtest.ui.ConnectFragment;
import app.speedtest.ui.DismissAdTask;
import app.speedtest.ui.StopTestTask;

import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.model.RewardModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Show listener of the connect tab's "add time" rewarded ad. When the ad closes, DismissAdTask
 * runs the reward and closes the loading dialog; on an error StopTestTask stops the ad first.
 */
public final class TwoButtonBinding implements AdShowedListener {
    public final ConnectFragment fragment;
    public final Function0 callback;

    public TwoButtonBinding(ConnectFragment fragment, Function0 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdHide(RewardModel reward) {
        BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DismissAdTask(fragment, callback, null));
    }

    @Override
    public void onError(ErrorCode errorCode) {
        BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new StopTestTask(fragment, callback, null));
    }
}
