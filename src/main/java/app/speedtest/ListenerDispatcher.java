/*
 * Forwards every SpeedTestListener callback to each listener in ConsentManager.listeners, in list
 * order, so callers talk to one object. Unlike the broadcaster, it never empties the list. The two
 * end-of-test callbacks, onComplete and onFailure, also clear ConsentManager.activeTest. An
 * exception from one listener stops the loop, so later listeners miss that callback and the
 * activeTest reset is skipped.
 */
package app.speedtest;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class ListenerDispatcher implements SpeedTestListener {
    @Override
    public final void onStart() {
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestListener) it.next()).onStart();
        }
    }

    @Override
    public final void onConfigLoaded(AppConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestListener) it.next()).onConfigLoaded(config);
        }
    }

    @Override
    public final void onComplete(ResultSpeedTest result) {
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestListener) it.next()).onComplete(result);
        }
        // This runs after notifying, so listeners inside onComplete still see the old
        // ConsentManager.activeTest. onFailure uses the same order.
        ConsentManager.activeTest = null;
    }

    @Override
    public final void onWait(ResultSpeedTest speedTest) throws InterruptedException {
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestListener) it.next()).onWait(speedTest);
        }
    }

    @Override
    public final void onProgress(TestDirection direction, ResultSpeedTest speedTest) {
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestListener) it.next()).onProgress(direction, speedTest);
        }
    }

    @Override
    public final void onDownloadStart() {
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestListener) it.next()).onDownloadStart();
        }
    }

    @Override
    public final void onFailure(TestFailure failure) {
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestListener) it.next()).onFailure(failure);
        }
        ConsentManager.activeTest = null;
    }

    @Override
    public final void onUploadStart() {
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestListener) it.next()).onUploadStart();
        }
    }

    @Override
    public final void onResult(ResultSpeedTest result) {
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestListener) it.next()).onResult(result);
        }
    }

    @Override
    public final void onError() {
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestListener) it.next()).onError();
        }
    }
}
