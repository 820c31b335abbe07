/*
 * Retrofit callback for the speed-test result request. On a successful response with a body, it
 * copies the network id from the response onto resultSpeedTest. When SpeedTestAppTQC.responseData
 * is set, it also saves resultStore on the IO dispatcher. Then it launches a reload-broadcast
 * coroutine on the main dispatcher. Responses outside 2xx and empty bodies trigger no save and no
 * broadcast.
 */
package com.zalravex.solution.speed.test.rest;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.speedtest.SaveResultCoroutine;
import app.speedtest.SendReloadBroadcastCoroutine;

public final class SpeedTestCallback implements Callback<ApiService.ResponseResultSpeedTest> {
    /**
     * resultStore is the object passed to the save coroutine; resultSpeedTest is the object that
     * receives the network id from the server.
     */
    public final ResultSpeedTest resultStore;
    public final ResultSpeedTest resultSpeedTest;

    public SpeedTestCallback(ResultSpeedTest resultStore, ResultSpeedTest resultSpeedTest) {
        this.resultStore = resultStore;
        this.resultSpeedTest = resultSpeedTest;
    }

    @Override
    public void onFailure(Call<ApiService.ResponseResultSpeedTest> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public void onResponse(Call<ApiService.ResponseResultSpeedTest> call, Response<ApiService.ResponseResultSpeedTest> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            ApiService.ResponseResultSpeedTest responseResultSpeedTest = (ApiService.ResponseResultSpeedTest) response.body();
            if (responseResultSpeedTest != null) {
                // Only the id copy and the save depend on responseData; the reload broadcast below
                // runs either way.
                if (SpeedTestAppTQC.responseData != null) {
                    ResultSpeedTest data = responseResultSpeedTest.getData();
                    // If the response has no data, null is written, which replaces any network id
                    // already held.
                    String idNetwork = data != null ? data.getIdNetwork() : null;
                    resultSpeedTest.setIdNetwork(idNetwork);
                    ResultSpeedTest resultSpeedTest = resultStore;
                    // Each launch creates a new scope with no parent job, so the coroutine is not
                    // cancelled along with any screen.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveResultCoroutine(resultSpeedTest, null));
                }
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendReloadBroadcastCoroutine(2, null));
            }
        }
    }
}
