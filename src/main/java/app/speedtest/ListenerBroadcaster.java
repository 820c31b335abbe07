/*
 * Relays the config callback and the terminal callbacks to each listener in
 * ConsentManager.broadcastListeners, in list order.
 */
package app.speedtest;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class ListenerBroadcaster implements SpeedTestReporter {
    @Override
    public final void onConfigLoaded(AppConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // Loading the config is not terminal, so the list is kept.
        Iterator it = ConsentManager.broadcastListeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestReporter) it.next()).onConfigLoaded(config);
        }
    }

    @Override
    public final void onFailure(TestFailure failure) {
        Iterator it = ConsentManager.broadcastListeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestReporter) it.next()).onFailure(failure);
        }
        // A terminal failure or result empties the broadcast list and clears
        // ConsentManager.running. Listeners registered for one run therefore get one terminal
        // callback and must register again for the next run.
        ConsentManager.broadcastListeners.clear();
        ConsentManager.running = false;
    }

    @Override
    public final void onResult(ResultSpeedTest result) {
        Iterator it = ConsentManager.broadcastListeners.iterator();
        while (it.hasNext()) {
            ((SpeedTestReporter) it.next()).onResult(result);
        }
        ConsentManager.running = false;
        ConsentManager.broadcastListeners.clear();
    }
}
