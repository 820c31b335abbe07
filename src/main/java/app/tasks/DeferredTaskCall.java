/*
 * Callable that, when shouldRun is set, wraps the manager and dialog binding in a ManagerCall and
 * hands it, with a new TaskCompletionSource, to the manager's callbackExecutor inside a
 * DelayedTask. Both branches return null, and the call does not wait for the scheduled work.
 */
package app.tasks;

import app.speedtest.signals.DialogBinding;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import runners.DelayedTask;
import updates.ManagerCall;
import updates.TaskExecutors;
import updates.UpdateManager;

public final class DeferredTaskCall implements Callable {

    public final boolean shouldRun;
    public final UpdateManager manager;
    public final DialogBinding binding;

    public DeferredTaskCall(boolean appUpdateInfo, UpdateManager appUpdateManager, DialogBinding appUpdateInfoTask) {
        this.shouldRun = appUpdateInfo;
        this.manager = appUpdateManager;
        this.binding = appUpdateInfoTask;
    }

    @Override
    public final Object call() {
        // With shouldRun false nothing is scheduled.
        if(!this.shouldRun) {
            return null;
        } else {

            UpdateManager appUpdateManager = this.manager;
            // getClass throws NullPointerException when manager is null, before anything is built.
            appUpdateManager.getClass();
            ManagerCall managerCall = new ManagerCall(appUpdateManager, 2, this.binding);
            ExecutorService executor = TaskExecutors.executor;
            TaskCompletionSource source = new TaskCompletionSource();
            Executor callbackExecutor = appUpdateManager.callbackExecutor;
            // The same executor both runs this DelayedTask and is passed into it.
            callbackExecutor.execute(new DelayedTask(managerCall, callbackExecutor, source, 2));
            source.getTask();
            return null;
        }
    }
}
