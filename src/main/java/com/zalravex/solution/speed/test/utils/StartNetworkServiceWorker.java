/*
 * Runs as a WorkManager worker on a background thread, starts the network speed monitor, and
 * reports success.
 */
package com.zalravex.solution.speed.test.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalravex.solution.speed.test.service.NetworkSpeedService;

/**
 * One-time job that BootCompleteReceiverTQC enqueues after a reboot: starts the monitor service.
 */
public final class StartNetworkServiceWorker extends Worker {
    public StartNetworkServiceWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Uses the application context, which outlives the worker. Once startMonitor returns,
        // success is reported, so WorkManager does not retry this job.
        NetworkSpeedService.startMonitor(getApplicationContext());
        return Result.success();
    }
}
