/*
 * Routes speed-test events to one of two owners chosen by kind: a SpeedTestFragment, whose
 * handlers mostly launch UI coroutines in its mainScope, or a NetworkSpeedService, whose handlers
 * post status text or notification jobs in its default scope. Each listener method switches on
 * kind and casts owner, so the owner's class has to match kind or a ClassCastException follows.
 * Completion and failure on the service side also record the current time in shared settings.
 */
package app.speedtest.ui;

import analytics.Analytics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

import app.notify.ErrorNotificationJob;
import app.notify.FinishNotificationJob;
import app.notify.ResultNotificationJob;
import app.notify.StartNotificationJob;
import app.speedtest.AppConfig;
import app.speedtest.SpeedTestListener;
import app.speedtest.TestDirection;
import app.speedtest.TestFailure;

import format.SpeedFormatter;
import prefs.AppSettings;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;
import com.zalravex.solution.speed.test.service.NetworkSpeedService;

public final class SpeedTestCallbacks implements SpeedTestListener {

    // 0 when the owner is a SpeedTestFragment, otherwise a NetworkSpeedService
    public final int kind;
    public final ComponentCallbacks owner;

    public SpeedTestCallbacks(ComponentCallbacks speedTestFragment, int kind) {
        this.kind = kind;
        this.owner = speedTestFragment;
    }

    private final void noOp() {}

    @Override
    public final void onStart() {
        switch(this.kind) {
            case 0:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                    // testStarted is cleared when a test begins, so the first onUploadStart of
                    // this run launches HideGaugeContinuation again.
                    fragment.testStarted = false;
                    ResetTestUiCoroutine resetTestUiCoroutine = new ResetTestUiCoroutine(fragment, null);
                    BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resetTestUiCoroutine);
                    return;
                }
            default:
                {
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    // The service side only starts a StartNotificationJob; no status text is
                    // posted here.
                    BuildersKt.launch(networkSpeedService.getDefaultScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartNotificationJob(networkSpeedService, null));
                    return;
                }
        }
    }

    @Override
    public final void onConfigLoaded(AppConfig config) {
        switch(this.kind) {
            case 0:
                {
                    // Both branches null-check config, so a null config throws
                    // NullPointerException before the owner is even cast.
                    Intrinsics.checkNotNullParameter(config, "config");
                    SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                    // Apart from the null check the fragment path ignores config and only launches
                    // StopTestCoroutine.
                    BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopTestCoroutine(fragment, null));
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(config, "config");
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    String str = networkSpeedService.getString(2131952148);
                    // Throws NullPointerException if clientInfo is null; the text is always
                    // the label followed by " : 0".
                    config.clientInfo.getClass();
                    NetworkSpeedService.Companion.launchSpeedUpdate(networkSpeedService, str + " : 0");
                    return;
                }
        }
    }

    @Override
    public final void onComplete(ResultSpeedTest result) {
        switch(this.kind) {
            case 0:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                    // Two coroutines start here: TestResultCoroutine in mainScope updates the
                    // screen, and LaunchResultCoroutine in ioScope, which in turn launches
                    // OpenResultCoroutine in mainScope to broadcast a reload and open the result
                    // screen. Neither is awaited, so their relative timing is left to the scopes'
                    // dispatchers.
                    BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TestResultCoroutine(fragment, result, null));
                    LaunchResultCoroutine launchResultCoroutine = new LaunchResultCoroutine(fragment, result, null);
                    BuildersKt.launch(fragment.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, launchResultCoroutine);
                    return;
                }
            default:
                {
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    // A null result skips the result notification and analytics, but the finish
                    // notification and the timestamp below still follow.
                    if (result != null) {
                        BuildersKt.launch(networkSpeedService.getDefaultScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultNotificationJob(networkSpeedService, result, null));
                        if (!MainActivityTQC.active) {
                            Analytics.logEvent("done_background_test");
                        }
                    }
                    BuildersKt.launch(networkSpeedService.getDefaultScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishNotificationJob(networkSpeedService, null));
                    // The completion time in milliseconds since the epoch goes under
                    // KEY_TIME_RELOAD_TEST_MIN; onFailure writes the same key, so the stored value
                    // marks the end of the latest service-side test whatever its outcome.
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor editor = AppSettings.editor;
                    if (editor != null) {
                        // commit writes to storage before returning, on the calling thread.
                        editor.putLong("KEY_TIME_RELOAD_TEST_MIN", currentTimeMillis).commit();
                        return;
                    } else {
                        // A null AppSettings.editor ends the call with
                        // UninitializedPropertyAccessException after both notification jobs have
                        // already been launched.
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                }
        }
    }

    @Override
    public final void onWait(ResultSpeedTest result) {
        ComponentCallbacks owner = this.owner;
        switch(this.kind) {
            case 0:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) owner;
                    // The fragment gets the interim result through ShowResultCoroutine, null or
                    // not; only the service path drops a null result.
                    BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowResultCoroutine(fragment, result, null));
                    return;
                }
            default:
                if (result != null) {
                    float download = (float) result.getDownload();
                    boolean started = NetworkSpeedService.foregroundStarted;
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) owner;
                    networkSpeedService.getClass();
                    // The text is "Download : ", the formatted speed, a space and the unit from
                    // getSpeedUnit; the download value is cast to float before formatting.
                    NetworkSpeedService.Companion.launchSpeedUpdate(networkSpeedService,
                            "Download : " + SpeedFormatter.formatSpeed(download, NetworkSpeedService.Companion.getSpeedUnitSetting()) + " " + NetworkSpeedService.Companion.getSpeedUnit());
                }
                return;
        }
    }

    @Override
    public final void onProgress(TestDirection direction, ResultSpeedTest result) {
        ComponentCallbacks owner = this.owner;
        switch(this.kind) {
            case 0:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) owner;
                    // UpdateSpeedGaugeContinuation receives the raw result and direction; the
                    // fragment path forwards nulls unchecked.
                    BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateSpeedGaugeContinuation(result, direction, fragment, null));
                    return;
                }
            default:
                if (result != null) {
                    TestDirection downloadDirection = TestDirection.Download;
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) owner;
                    // Enum identity test: only TestDirection.Download takes the download branch,
                    // so Upload and a null direction both post upload text built from getUpload.
                    if (direction == downloadDirection) {
                        float download = (float) result.getDownload();
                        boolean started = NetworkSpeedService.foregroundStarted;
                        networkSpeedService.getClass();
                        NetworkSpeedService.Companion.launchSpeedUpdate(networkSpeedService,
                                "Download : " + SpeedFormatter.formatSpeed(download, NetworkSpeedService.Companion.getSpeedUnitSetting()) + " " + NetworkSpeedService.Companion.getSpeedUnit());
                    } else {
                        float upload = (float) result.getUpload();
                        boolean started = NetworkSpeedService.foregroundStarted;
                        networkSpeedService.getClass();
                        NetworkSpeedService.Companion.launchSpeedUpdate(networkSpeedService,
                                "Upload : " + SpeedFormatter.formatSpeed(upload, NetworkSpeedService.Companion.getSpeedUnitSetting()) + " " + NetworkSpeedService.Companion.getSpeedUnit());
                    }
                }
                return;
        }
    }

    @Override
    public final void onDownloadStart() {
        switch(this.kind) {
            case 0:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                    BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowIdleStateContinuation(fragment, null));
                    return;
                }
            default:
                {
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    String str = networkSpeedService.getString(2131952623);
                    // Throws NullPointerException naming getString(...) if the string lookup
                    // returns null, before anything is posted.
                    Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    NetworkSpeedService.Companion.launchSpeedUpdate(networkSpeedService, str);
                    return;
                }
        }
    }

    @Override
    public final void onFailure(TestFailure testFailure) {
        switch(this.kind) {
            case 0:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                    // testStarted is cleared even when the fragment is detached, so a later
                    // onUploadStart treats the next run as a fresh test.
                    fragment.testStarted = false;
                    // getContext is null once the fragment is detached; the UI reset is launched
                    // only while a context is present.
                    if (fragment.getContext() != null) {
                        ResetTestUiContinuation resetTestUiContinuation = new ResetTestUiContinuation(fragment, null);
                        BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resetTestUiContinuation);
                    }
                    return;
                }
            default:
                {
                    if (!MainActivityTQC.active) {
                        // The event name is the prefix followed by the failure's reason, so reason
                        // R gives "error_background_test_R"; a null testFailure throws
                        // NullPointerException here, but only while the activity is inactive.
                        Analytics.logEvent("error_background_test_" + testFailure.reason);
                    }
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    BuildersKt.launch(networkSpeedService.getDefaultScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorNotificationJob(networkSpeedService, null));
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor editor = AppSettings.editor;
                    if (editor != null) {
                        // As in onComplete, the time is committed under KEY_TIME_RELOAD_TEST_MIN
                        // after the error notification job is launched.
                        editor.putLong("KEY_TIME_RELOAD_TEST_MIN", currentTimeMillis).commit();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                }
        }
    }

    @Override
    public final void onUploadStart() {
        switch(this.kind) {
            case 0:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                    BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetSpeedTextContinuation(fragment, null));
                    // testStarted makes HideGaugeContinuation launch once per test: the first
                    // upload start sets the flag, and onStart, onFailure and TestResultCoroutine
                    // clear it.
                    boolean started = fragment.testStarted;
                    CoroutineScope scope = fragment.mainScope;
                    if (!started) {
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideGaugeContinuation(fragment, null));
                        fragment.testStarted = true;
                    }
                    // ResetSpeedTextContinuation, the optional HideGaugeContinuation and
                    // ClearResultsContinuation are launched in that order in the same mainScope,
                    // none of them awaited.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearResultsContinuation(fragment, null));
                    return;
                }
            default:
                // The service owner does nothing on upload start.
                return;
        }
    }

    @Override
    public final void onResult(ResultSpeedTest result) {
        switch(this.kind) {
            case 0:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                    // The fragment path ignores the result and only launches
                    // StopSpeedTestContinuation.
                    BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopSpeedTestContinuation(fragment, null));
                    return;
                }
            default:
                {
                    StringBuilder sb = new StringBuilder();
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    // Example: label L, ISP X and server Y give "L : X(Y)"; with a null result
                    // both parts append as "null", giving "L : null(null)".
                    NetworkSpeedService.Companion.launchSpeedUpdate(networkSpeedService,
                            sb.append(networkSpeedService.getString(2131952573)).append(" : ")
                            .append(result != null ? result.getIspConnect() : null).append('(')
                            .append(result != null ? result.getServerTQC() : null).append(')').toString());
                    return;
                }
        }
    }

    @Override
    public final void onError() {
        switch(this.kind) {
            case 0:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                    // The fragment reacts to onError by launching UploadStateCoroutine, which
                    // switches the gauge to its upload state.
                    BuildersKt.launch(fragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadStateCoroutine(fragment, null));
                    return;
                }
            default:
                {
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    String str = networkSpeedService.getString(2131952625);
                    // Same null check as in onDownloadStart, here for string resource 2131952625.
                    Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    NetworkSpeedService.Companion.launchSpeedUpdate(networkSpeedService, str);
                    return;
                }
        }
    }
}
