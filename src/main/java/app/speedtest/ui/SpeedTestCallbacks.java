package app.speedtest.ui;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;

import app.notify.ErrorNotificationJob;
import app.notify.FinishNotificationJob;
import app.notify.ResultNotificationJob;
import app.notify.StartNotificationJob;
import app.speedtest.AppConfig;
import app.speedtest.SpeedTestListener;
import app.speedtest.TestDirection;
import app.speedtest.TestFailure;

import checks.KotlinChecks;
import coroutines.CoroutineLauncher;
import format.SpeedFormatter;
import scopes.ContextScope;
import settings.AppSettings;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;
import com.zalravex.solution.speed.test.service.NetworkSpeedService;

/**
 * One listener for both owners: each callback casts owner by kind, so a kind that does not match
 * the owner's class throws ClassCastException. Fragment branches queue UI work on mainScope;
 * service branches go through NetworkSpeedService helpers and jobs.
 */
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
                    // Cleared before the reset is queued, so onUploadStart will hide the gauge
                    // again.
                    fragment.testStarted = false;
                    ResetTestUiCoroutine resetTestUiCoroutine = new ResetTestUiCoroutine(fragment, null);
                    CoroutineLauncher.launch(fragment.mainScope, null, resetTestUiCoroutine, 3);
                    return;
                }
            default:
                {
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    CoroutineLauncher.launch(networkSpeedService.defaultScope, null, new StartNotificationJob(networkSpeedService, null), 3);
                    return;
                }
        }
    }

    @Override
    public final void onConfigLoaded(AppConfig config) {
        switch(this.kind) {
            case 0:
                {
                    // Both branches throw on a null config before doing anything.
                    KotlinChecks.checkNotNullParam(config, "config");
                    SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                    CoroutineLauncher.launch(fragment.mainScope, null, new StopTestCoroutine(fragment, null), 3);
                    return;
                }
            default:
                {
                    KotlinChecks.checkNotNullParam(config, "config");
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    String str = networkSpeedService.getString(2131952148);
                    // Throws NullPointerException if checkSpeedConfig is null; the text is always
                    // the label followed by " : 0".
                    config.checkSpeedConfig.getClass();
                    NetworkSpeedService.launchSpeedUpdate(networkSpeedService, str + " : 0");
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
                    // Two independent launches, UI reset on mainScope and opening the result via
                    // ioScope; neither waits for the other, so their order is not fixed here.
                    CoroutineLauncher.launch(fragment.mainScope, null, new TestResultCoroutine(fragment, result, null), 3);
                    LaunchResultCoroutine launchResultCoroutine = new LaunchResultCoroutine(fragment, result, null);
                    CoroutineLauncher.launch(fragment.ioScope, null, launchResultCoroutine, 3);
                    return;
                }
            default:
                {
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    // A null result still gets the finish job and the timestamp below, but no
                    // result job and no event.
                    if (result != null) {
                        CoroutineLauncher.launch(networkSpeedService.defaultScope, null, new ResultNotificationJob(networkSpeedService, result, null), 3);
                        if (!MainActivityTQC.active) {
                            com.bumptech.glide.c_2.q("done_background_test");
                        }
                    }
                    CoroutineLauncher.launch(networkSpeedService.defaultScope, null, new FinishNotificationJob(networkSpeedService, null), 3);
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor editor = AppSettings.editor;
                    if (editor != null) {
                        // commit writes synchronously; onFailure stores the same key, so the
                        // timestamp marks the end of any background run, successful or not.
                        editor.putLong("KEY_TIME_RELOAD_TEST_MIN", currentTimeMillis).commit();
                        return;
                    } else {
                        // A null AppSettings.editor throws here instead of skipping the save.
                        KotlinChecks.throwUninitialized("editor");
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
                    // The fragment branch passes result on unchecked, even when null; the service
                    // branch ignores null and shows only download speed.
                    CoroutineLauncher.launch(fragment.mainScope, null, new ShowResultCoroutine(fragment, result, null), 3);
                    return;
                }
            default:
                if (result != null) {
                    // Download is narrowed to float before formatting with the unit setting.
                    float download = (float) result.getDownload();
                    boolean started = NetworkSpeedService.foregroundStarted;
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) owner;
                    networkSpeedService.getClass();
                    NetworkSpeedService.launchSpeedUpdate(networkSpeedService,
                            "Download : " + SpeedFormatter.formatSpeed(download, NetworkSpeedService.getSpeedUnitSetting()) + " " + NetworkSpeedService.getSpeedUnit());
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
                    CoroutineLauncher.launch(fragment.mainScope, null, new UpdateSpeedGaugeContinuation(result, direction, fragment, null), 3);
                    return;
                }
            default:
                if (result != null) {
                    TestDirection downloadDirection = TestDirection.Download;
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) owner;
                    // Any direction other than Download is shown as upload.
                    if (direction == downloadDirection) {
                        float download = (float) result.getDownload();
                        boolean started = NetworkSpeedService.foregroundStarted;
                        networkSpeedService.getClass();
                        NetworkSpeedService.launchSpeedUpdate(networkSpeedService,
                                "Download : " + SpeedFormatter.formatSpeed(download, NetworkSpeedService.getSpeedUnitSetting()) + " " + NetworkSpeedService.getSpeedUnit());
                    } else {
                        float upload = (float) result.getUpload();
                        boolean started = NetworkSpeedService.foregroundStarted;
                        networkSpeedService.getClass();
                        NetworkSpeedService.launchSpeedUpdate(networkSpeedService,
                                "Upload : " + SpeedFormatter.formatSpeed(upload, NetworkSpeedService.getSpeedUnitSetting()) + " " + NetworkSpeedService.getSpeedUnit());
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
                    CoroutineLauncher.launch(fragment.mainScope, null, new ShowIdleStateContinuation(fragment, null), 3);
                    return;
                }
            default:
                {
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    String str = networkSpeedService.getString(2131952623);
                    // checkNotNullValue throws if the string resource resolves to null.
                    KotlinChecks.checkNotNullValue(str, "getString(...)");
                    NetworkSpeedService.launchSpeedUpdate(networkSpeedService, str);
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
                    fragment.testStarted = false;
                    // getContext is null once the fragment is detached; then only the flag is
                    // reset and no UI work is queued.
                    if (fragment.getContext() != null) {
                        ResetTestUiContinuation resetTestUiContinuation = new ResetTestUiContinuation(fragment, null);
                        CoroutineLauncher.launch(fragment.mainScope, null, resetTestUiContinuation, 3);
                    }
                    return;
                }
            default:
                {
                    if (!MainActivityTQC.active) {
                        // The failure reason is appended to the event name, e.g. reason "x" gives
                        // "error_background_test_x".
                        com.bumptech.glide.c_2.q("error_background_test_" + testFailure.reason);
                    }
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    CoroutineLauncher.launch(networkSpeedService.defaultScope, null, new ErrorNotificationJob(networkSpeedService, null), 3);
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor editor = AppSettings.editor;
                    if (editor != null) {
                        editor.putLong("KEY_TIME_RELOAD_TEST_MIN", currentTimeMillis).commit();
                        return;
                    } else {
                        KotlinChecks.throwUninitialized("editor");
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
                    CoroutineLauncher.launch(fragment.mainScope, null, new ResetSpeedTextContinuation(fragment, null), 3);
                    // The gauge is hidden only on the first call after testStarted was cleared;
                    // speed text reset and result clearing run every time.
                    boolean started = fragment.testStarted;
                    ContextScope scope = fragment.mainScope;
                    if (!started) {
                        CoroutineLauncher.launch(scope, null, new HideGaugeContinuation(fragment, null), 3);
                        fragment.testStarted = true;
                    }
                    CoroutineLauncher.launch(scope, null, new ClearResultsContinuation(fragment, null), 3);
                    return;
                }
            // The service has nothing to do when upload starts.
            default:
                return;
        }
    }

    @Override
    public final void onServerSelected(ResultSpeedTest result) {
        switch(this.kind) {
            case 0:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) this.owner;
                    CoroutineLauncher.launch(fragment.mainScope, null, new StopSpeedTestContinuation(fragment, null), 3);
                    return;
                }
            default:
                {
                    StringBuilder sb = new StringBuilder();
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    // A null result gives the text "<label> : null(null)", since StringBuilder
                    // appends null as "null".
                    NetworkSpeedService.launchSpeedUpdate(networkSpeedService,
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
                    // On error the fragment switches to the upload look; the service shows a fixed
                    // string instead.
                    CoroutineLauncher.launch(fragment.mainScope, null, new UploadStateCoroutine(fragment, null), 3);
                    return;
                }
            default:
                {
                    NetworkSpeedService networkSpeedService = (NetworkSpeedService) this.owner;
                    String str = networkSpeedService.getString(2131952625);
                    KotlinChecks.checkNotNullValue(str, "getString(...)");
                    NetworkSpeedService.launchSpeedUpdate(networkSpeedService, str);
                    return;
                }
        }
    }
}
