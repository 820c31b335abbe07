/*
 * Runs the preparation part of a speed test without any transfer: it loads the config, checks the
 * server list and picks a best server. It reports through a new ListenerBroadcaster to the
 * listeners in ConsentManager.broadcastListeners. Every outcome ends in one terminal callback, a
 * TestFailure or onResult, which also empties that list, and state.running is set false on each
 * path. Unlike the full run, the state is not published through ConsentManager.
 */
package app.speedtest;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class StartSpeedTestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public StartSpeedTestCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartSpeedTestCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartSpeedTestCoroutine startSpeedTestCoroutine = (StartSpeedTestCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        startSpeedTestCoroutine.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppConfig appConfig = new AppConfig();
        appConfig.timeoutSeconds = 120L;
        appConfig.enabled = false;
        ResultSpeedTest resultSpeedTest = new ResultSpeedTest();
        resultSpeedTest.setConfig(appConfig);
        SpeedTestState state = new SpeedTestState(resultSpeedTest);
        ListenerBroadcaster listenerBroadcaster = new ListenerBroadcaster();
        state.running = true;
        if (!state.loadConfig()) {
            listenerBroadcaster.onFailure(TestFailure.LoadConfig);
            state.running = false;
        } else {
            // onConfigLoaded is sent only after a successful load, so listeners see it before any
            // server failure or the result.
            listenerBroadcaster.onConfigLoaded((AppConfig) state.config);
            if (state.getServers().isEmpty()) {
                listenerBroadcaster.onFailure(TestFailure.GetServer);
                state.running = false;
            } else {
                // This passes false to findBestServer, where the full run passes true.
                Map server = state.findBestServer(false);
                if (server == null || server.isEmpty()) {
                    listenerBroadcaster.onFailure(TestFailure.FindBestServer);
                    state.running = false;
                } else {
                    // onResult receives the result created above, with its default config.
                    listenerBroadcaster.onResult(resultSpeedTest);
                    state.running = false;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
