package app.speedtest;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The speed-test facade: holds the listeners and the running test, and launches the setup-only
 * run (start, requestConsent) and the full run (startTest).
 */
public final class ConsentManager {
    // Listeners of full runs (every event, through dispatcher).
    public static final CopyOnWriteArrayList<SpeedTestListener> listeners = new CopyOnWriteArrayList<>();
    // Reporters of the next setup-only run; ListenerBroadcaster clears them with its outcome.
    public static final CopyOnWriteArrayList<SpeedTestReporter> broadcastListeners = new CopyOnWriteArrayList<>();
    // A setup-only run is in progress.
    public static volatile boolean running;
    // The result of the full run in progress; ListenerDispatcher clears it with its outcome.
    public static volatile ResultSpeedTest activeTest;
    public static volatile SpeedTestState activeState;
    public static final ListenerDispatcher dispatcher = new ListenerDispatcher();
    // The runs block on the network, so they run on the IO dispatcher.
    public static final CoroutineScope logger = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));

    private ConsentManager() {
    }

    /** Registers the reporter for a setup-only run and starts one unless one is running. */
    public static void start(SpeedTestReporter reporter) {
        if (!broadcastListeners.contains(reporter)) {
            broadcastListeners.add(reporter);
        }
        if (running) {
            return;
        }
        running = true;
        BuildersKt.launch(logger, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartSpeedTestCoroutine(2, null));
    }

    public static void requestConsent(SpeedTestReporter reporter) {
        start(reporter);
    }

    /** Starts a full run of the given result (a blank one when null) unless one is running. */
    public static void startTest(ResultSpeedTest test) {
        if (activeTest != null) {
            return;
        }
        ResultSpeedTest result = test != null ? test : new ResultSpeedTest();
        activeTest = result;
        BuildersKt.launch(logger, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunSpeedTestCoroutine(result, null));
    }

    /** Stops the full run in progress; its transfers end and it reports nothing more. */
    public static void reset() {
        SpeedTestState state = activeState;
        if (state != null) {
            state.running = false;
        }
        activeState = null;
        activeTest = null;
    }
}
