/*
 * Routes speed-test events either to the app's SpeedTestFragment or to a plain callback, depending
 * on mode. In mode 0, a failure or a non-null result hides the banner or the loading view by
 * launching a coroutine on the fragment's mainScope, but only while no test has started. In other
 * modes, each failure or result first runs the owner callback. Both modes store non-null results
 * on the static SpeedTestAppTQC.instance.
 */
package app.speedtest.async;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.speedtest.AppConfig;
import app.speedtest.SpeedTestReporter;
import app.speedtest.TestFailure;

import app.speedtest.ui.HideBannerCoroutine;
import app.speedtest.ui.HideLoadingCoroutine;
import app.speedtest.ui.SpeedTestFragment;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import holder.FragmentHolder;

/**
 * Reporter for speed-test outcomes. Mode 0 casts owner to SpeedTestAppTQC and any other mode casts
 * it to Function0, so an owner of the wrong type fails with ClassCastException on the first
 * failure or result.
 */
public final class TestResultCallback implements SpeedTestReporter {
    // Mode 0: owner is the app; any other mode: owner is a callback run on completion
    public final int mode;
    public final Object owner;

    public TestResultCallback(Object obj, int mode) {
        this.mode = mode;
        this.owner = obj;
    }

    @Override
    public final void onConfigLoaded(AppConfig appConfig) {
        switch (this.mode) {
            case 0:
                // Both modes only check the config for null, throwing if it is null; nothing is
                // stored.
                Intrinsics.checkNotNullParameter(appConfig, "config");
                return;
            default:
                Intrinsics.checkNotNullParameter(appConfig, "config");
                return;
        }
    }

    @Override
    public final void onFailure(TestFailure failureType) {
        switch (this.mode) {
            case 0:
                FragmentHolder fragmentHolder = ((SpeedTestAppTQC) this.owner).vpnClient;
                // Without a holder there is no fragment to update and the failure is dropped;
                // failureType is not read in either mode.
                if (fragmentHolder != null) {
                    SpeedTestFragment speedTestFragment = (SpeedTestFragment) fragmentHolder.fragment;
                    // Once testStarted is true, the banner is left as it is.
                    if (!speedTestFragment.testStarted) {
                        BuildersKt.launch(speedTestFragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideBannerCoroutine(speedTestFragment, null));
                        return;
                    }
                    return;
                }
                return;
            default:
                ((Function0) this.owner).invoke();
                return;
        }
    }

    @Override
    public final void onResult(ResultSpeedTest resultSpeedTest) {
        Object obj = this.owner;
        switch (this.mode) {
            case 0:
                // A null result changes nothing in mode 0.
                if (resultSpeedTest != null) {
                    SpeedTestAppTQC instance = SpeedTestAppTQC.instance;
                    // Written to the static instance, not to owner, before the fragment check.
                    instance.speedTestResult = resultSpeedTest;
                    FragmentHolder fragmentHolder = ((SpeedTestAppTQC) obj).vpnClient;
                    if (fragmentHolder != null) {
                        // holder.fragment must be a SpeedTestFragment or the cast throws.
                        SpeedTestFragment speedTestFragment = (SpeedTestFragment) fragmentHolder.fragment;
                        if (!speedTestFragment.testStarted) {
                            BuildersKt.launch(speedTestFragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideLoadingCoroutine(speedTestFragment, null));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ((Function0) obj).invoke();
                if (resultSpeedTest != null) {
                    SpeedTestAppTQC instance = SpeedTestAppTQC.instance;
                    instance.speedTestResult = resultSpeedTest;
                    return;
                }
                return;
        }
    }
}
