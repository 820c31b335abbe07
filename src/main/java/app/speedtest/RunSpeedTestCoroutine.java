/*
 * Runs one full speed test on the calling thread. It builds or reuses a result, publishes a new
 * SpeedTestState through ConsentManager.activeState, wires a SpeedTestRunner to the shared
 * dispatcher, then picks a server and downloads. With no preselected server it loads the config
 * and searches for the best one; with one, it measures connect latency and jitter and reports them
 * at once. Each failure goes straight to the runner's listener as a TestFailure and ends the run.
 * The download phase starts only while the state is still marked running.
 */
package app.speedtest;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class RunSpeedTestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultSpeedTest test;

    public RunSpeedTestCoroutine(ResultSpeedTest resultSpeedTest, Continuation continuation) {
        super(2, continuation);
        this.test = resultSpeedTest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RunSpeedTestCoroutine(this.test, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh copy bound to the given continuation and runs the body to the end
        // before returning Unit, since invokeSuspend here never returns the suspended marker.
        RunSpeedTestCoroutine runSpeedTestCoroutine = (RunSpeedTestCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        runSpeedTestCoroutine.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any test work starts.
        ResultKt.throwOnFailure(obj);
        // These defaults, a 120-second timeout with enabled off, apply only when no result was
        // passed in.
        AppConfig appConfig = new AppConfig();
        appConfig.timeoutSeconds = 120L;
        appConfig.enabled = false;
        CoroutineScope speedTestLogger = ConsentManager.logger;
        ResultSpeedTest resultSpeedTest = this.test;
        if (resultSpeedTest == null) {
            resultSpeedTest = new ResultSpeedTest();
            resultSpeedTest.setConfig(appConfig);
        }
        SpeedTestState speedTestState = new SpeedTestState(resultSpeedTest);
        ConsentManager.activeState = speedTestState;
        ListenerDispatcher dispatcher = ConsentManager.dispatcher;
        if (!speedTestState.running) {
            speedTestState.running = true;
            SpeedTestRunner runner = new SpeedTestRunner(dispatcher, speedTestState);
            speedTestState.runner = runner;
            runner.onUploadStart();
            AppConfig config = (AppConfig) speedTestState.config;
            Map bestServer = config.bestServer;
            if (bestServer == null) {
                // A failed config load ends the run without a failure callback from this method.
                if (!speedTestState.loadConfig()) {
                    return Unit.INSTANCE;
                }
                if (speedTestState.getServers().isEmpty()) {
                    SpeedTestRunner serverRunner = (SpeedTestRunner) speedTestState.runner;
                    if (serverRunner != null) {
                        SpeedTestReporter listener = serverRunner.listener;
                        if (listener != null) {
                            listener.onFailure(TestFailure.GetServer);
                        }
                    }
                    return Unit.INSTANCE;
                }
                Map foundServer = speedTestState.findBestServer(true);
                if (foundServer == null || foundServer.isEmpty()) {
                    SpeedTestRunner searchRunner = (SpeedTestRunner) speedTestState.runner;
                    if (searchRunner != null) {
                        SpeedTestReporter listener = searchRunner.listener;
                        if (listener != null) {
                            listener.onFailure(TestFailure.FindBestServer);
                        }
                    }
                    return Unit.INSTANCE;
                }
            } else {
                // Latency is the time taken to connect to the preselected server
                double latency = Double.MAX_VALUE;
                try {
                    String serverUrl = (String) bestServer.get("url");
                    Intrinsics.checkNotNull(serverUrl);
                    // Opens a GET connection to the preselected server's url. The latency is just
                    // the time connect() takes, in whole milliseconds.
                    HttpURLConnection connection = speedTestState.openConnection(serverUrl, "GET", false);
                    long connectStart = System.currentTimeMillis();
                    connection.connect();
                    latency = System.currentTimeMillis() - connectStart;
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    SpeedTestRunner latencyRunner = (SpeedTestRunner) speedTestState.runner;
                    if (latencyRunner != null && latencyRunner.listener != null) {
                        latencyRunner.listener.onFailure(TestFailure.FindBestServer);
                    }
                    return Unit.INSTANCE;
                }
                // Locale.US keeps a dot as the decimal separator, so parseDouble can read the
                // string back in any device locale. For example, 37 ms becomes "37.00" and then
                // 37.0.
                resultSpeedTest.setLatency(Double.parseDouble(String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(latency)}, 1))));
                resultSpeedTest.setJitter(speedTestState.calculateJitter(bestServer));
                resultSpeedTest.updateServer(AppUtils.parseServer(bestServer));
                SpeedTestRunner resultRunner = (SpeedTestRunner) speedTestState.runner;
                if (resultRunner != null) {
                    resultRunner.onResult(resultSpeedTest);
                }
            }
            if (speedTestState.running) {
                ArrayList downloadUrls = new ArrayList();
                try {
                    SpeedTestRunner startingRunner = (SpeedTestRunner) speedTestState.runner;
                    if (startingRunner != null) {
                        startingRunner.onDownloadStart();
                    }
                    // The download starts 1.2 seconds after onDownloadStart is sent. An interrupt
                    // during this sleep is reported as a Download failure.
                    Thread.sleep(1200L);
                    Map server = config.bestServer;
                    // If no server was stored in config.bestServer, checkNotNull throws here and
                    // the catch below reports a Download failure.
                    Intrinsics.checkNotNull(server);
                    String serverUrl = (String) server.get("url");
                    URL url = new URL(serverUrl);
                    Object sizes = config.transferSizes.get("download");
                    Intrinsics.checkNotNull(sizes);
                    // One download URL per configured size
                    for (Number number : (List<Number>) sizes) {
                        int intValue = number.intValue();
                        // Each configured size becomes its own URL. A base url B with sizes [1000,
                        // 5000] gives B/download?size=1000 and B/download?size=5000. intValue
                        // truncates fractions, so 2.7 becomes 2.
                        downloadUrls.add(url + "/download?size=" + intValue);
                    }
                    speedTestState.download(downloadUrls, config);
                    SpeedTestRunner waitingRunner = (SpeedTestRunner) speedTestState.runner;
                    if (waitingRunner != null) {
                        // download is called synchronously, and onWait is sent once it returns.
                        waitingRunner.onWait(resultSpeedTest);
                    }
                } catch (Exception e) {
                    SpeedTestRunner failedRunner = (SpeedTestRunner) speedTestState.runner;
                    if (failedRunner != null) {
                        SpeedTestReporter listener = failedRunner.listener;
                        if (listener != null) {
                            listener.onFailure(TestFailure.Download);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
