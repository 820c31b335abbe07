package app.task;

import completion.SuccessCoroutine;

import checks.KotlinChecks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;

import de.blinkt.openvpn.core.OpenVPNService;

import management.ManagementConnection;
import management.ManagementStatusCallback;

import update.UpdateChecker;
import update.UpdateConfig;

import java.util.Date;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import actionbar.LinkSpan;

import drawable.ItemClickListener;

import menus.MenuOperations;

import widget.DropdownView;

import viewmodel.ServerListViewModel;

import ads.applovin.view.AdLaunchTask;

import ads.mediation.adapters.PangleShowCallback;

import source.TaskSource;

import queue.ExecutorQueue;
import queue.QueuedTask;
import queue.TaskMetadata;

import logging.TaskLog;

import prefs.SpeedFormatter;

/**
 * Runs one of several small UI, VPN-service, update-check or queue actions on whatever thread
 * executes it, picking the branch by taskType and casting payload to the type that branch expects.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 11 have their own case and any other value falls to the default branch, so
     * payload must match that branch's cast or run() throws ClassCastException.
     */
    public final int taskType;
    public final Object payload;

    public TaskRunnable(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            // Passes the fixed argument 0 to the payload's update method.
            case 0:
                ((StateUpdater) this.payload).update(0);
                return;
            case 1:
                ManagementStatusCallback statusCallback = (ManagementStatusCallback)this.payload;
                // Acts only from state 2: state moves to 3, and pendingState also becomes 3 only
                // if it was 2 (so pendingState 2 becomes 3, while 1 stays 1); the connection is
                // then told the recomputed status.
                if (statusCallback.state == 2) {
                    statusCallback.state = 3;
                    if (statusCallback.pendingState == 2) {
                        statusCallback.pendingState = 3;
                    }
                    ((ManagementConnection)statusCallback.connection).notifyStatus(statusCallback.computeStatus());
                }
                return;
            case 2:
                OpenVPNService service = (OpenVPNService)this.payload;
                // Clears the stored last-connected profile before the service calls; apply()
                // queues the write without waiting for it.
                SharedPreferences.Editor prefEditor = SpeedFormatter.getPreferences(service).edit();
                prefEditor.putString("lastConnectedProfile", null);
                prefEditor.apply();
                try {
                    service.D0(false);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                service.C3();
                return;
            case 3:
                // Point the connection at the local SOCKS port and register its listener.
                String socksPortS = Integer.toString(9050);
                ManagementConnection connection = (ManagementConnection)this.payload;
                connection.setProxy("127.0.0.1", 3, socksPortS, false);
                // The listener is registered only after the proxy settings have been handed to the
                // connection.
                PangleShowCallback.getInstance().register(connection.statusListener);
                return;
            case 4:
                drainQueue();
                return;
            case 5:
                UpdateChecker updateChecker = (UpdateChecker)this.payload;
                // Nothing happens at all when canRun() returns false.
                if (updateChecker.canRun()) {
                    UpdateConfig cachedConfig = updateChecker.configStore.load();
                    // getClass() here only forces a null check on the clock; the time actually
                    // compared comes from System.currentTimeMillis().
                    updateChecker.clock.getClass();
                    // If the current time is still before the cached retryAfter, the fetch is
                    // skipped and retryLater() is called instead.
                    boolean stillWaiting = new Date(System.currentTimeMillis()).before(cachedConfig.retryAfter);
                    if (stillWaiting) {
                        updateChecker.retryLater();
                    } else {
                        TaskSource taskSource = (TaskSource)updateChecker.source;
                        Task remoteAppVersion = taskSource.fetchAppVersion();
                        Task remoteUpdateConfig = taskSource.fetchUpdateConfig();
                        // whenAllComplete waits until both fetches finish, whether they succeed or
                        // fail, before the AdLaunchTask continuation receives both tasks on the
                        // checker's executor.
                        Task updateAllTasks = Tasks.whenAllComplete(remoteAppVersion, remoteUpdateConfig).continueWithTask(updateChecker.executor, new AdLaunchTask(updateChecker, remoteAppVersion, remoteUpdateConfig, 9));
                        // Wrapping the combined task in another whenAllComplete makes the
                        // SuccessCoroutine continuation run even when updateAllTasks fails.
                        Tasks.whenAllComplete(updateAllTasks).
                                continueWith(updateChecker.executor, new SuccessCoroutine(updateChecker, 17, updateAllTasks));
                    }
                }
                return;

            case 6:
                LinkSpan appCompatDelegate = (LinkSpan) this.payload;
                final Menu menu = appCompatDelegate.obtainMenu();
                // Only a menu that implements MenuOperations can have its updates paused while it
                // is rebuilt.
                final MenuOperations mb = menu instanceof MenuOperations ? (MenuOperations) menu : null;
                if (mb != null) {
                    mb.suspendUpdates();
                }

                try {
                    menu.clear();
                    // The menu is rebuilt for panel feature 0; onPreparePanel is skipped if
                    // onCreatePanelMenu returns false, and either refusal leaves the menu empty
                    // instead of half built.
                    if (!appCompatDelegate.windowCallback.onCreatePanelMenu(0, menu) || !appCompatDelegate.windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // Runs in finally so updates resume even if a window callback throws.
                    if (mb != null) {
                        mb.resumeUpdates();
                    }
                }

                return;
            case 7:
                ItemClickListener cfd = (ItemClickListener) this.payload;
                // The drawable is invalidated right after activation so it redraws with the new
                // state.
                cfd.setActive(true);
                cfd.invalidateSelf();
                return;
            case 8:
                TextInputLayout textInputLayout = (TextInputLayout) this.payload;
                final View cib = textInputLayout.d.h;
                // jumpDrawablesToCurrentState makes the view's drawables show their new state at
                // once instead of animating to it.
                cib.performClick();
                cib.jumpDrawablesToCurrentState();
                return;
            case 9:
                DropdownView dropdownView = (DropdownView) this.payload;
                // The pending action is cleared before drawableStateChanged() runs.
                dropdownView.pendingAction = null;
                dropdownView.drawableStateChanged();
                return;
            case 10:
                SearchView.SearchAutoComplete saa = (SearchView.SearchAutoComplete) this.payload;
                if (saa.g) {
                    ((InputMethodManager) saa.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(saa, 0);
                    saa.g = false;
                }
                return;

            case 11:
                Toolbar toolbar = (Toolbar) this.payload;
                toolbar.v();
                return;

            default:
                Object obj;
                // Any taskType outside 0 to 11 lands here.
                ServerListViewModel w = (ServerListViewModel) this.payload;
                // The pending value is taken and reset to NOT_SET under the lock, so several
                // pending writes collapse into the latest one, and setValue runs outside the lock.
                synchronized (w.lock) {
                    obj = w.pendingData;
                    w.pendingData = ServerListViewModel.NOT_SET;
                }
                w.setValue(obj);
                return;
        }
    }

    // Runs queued tasks until none is left; if one throws, this runnable is resubmitted before the error propagates.
    private void drainQueue() {
        while (true) {
            ExecutorQueue executorQueue = (ExecutorQueue) this.payload;
            QueuedTask queuedTask;
            // nextTask() is called while holding the queue's monitor.
            synchronized (executorQueue) {
                queuedTask = executorQueue.nextTask();
            }
            // An empty queue ends the drain loop normally.
            if (queuedTask == null) {
                return;
            }
            TaskMetadata metadata = queuedTask.metadata;
            KotlinChecks.checkNotNull(metadata);
            ExecutorQueue executorQueue2 = (ExecutorQueue) this.payload;
            // Timing and log lines are produced only when the logger accepts FINE; otherwise
            // startNs stays -1 and is never read.
            boolean loggingEnabled = ExecutorQueue.LOGGER.isLoggable(Level.FINE);
            long startNs = -1;
            if (loggingEnabled) {
                metadata.runner.backend.getClass();
                startNs = System.nanoTime();
                TaskLog.log(queuedTask, metadata, "starting");
            }

            try {
                ExecutorQueue.runTask(executorQueue2, queuedTask);

            } catch (Throwable th) {
                try {
                    ((ThreadPoolExecutor) executorQueue2.backend.executor).execute(this);
                    throw th;
                } finally {
                    // The failure log is written in finally, so it appears even if execute()
                    // itself throws.
                    if (loggingEnabled) {
                        metadata.runner.backend.getClass();
                        TaskLog.log(queuedTask, metadata, KotlinChecks.concat(TaskLog.formatDuration(System.nanoTime() - startNs), "failed a run in "));
                    }
                }
            }
            // Reached only when runTask returned without throwing; the loop then fetches the next
            // task.
            if (loggingEnabled) {
                metadata.runner.backend.getClass();
                TaskLog.log(queuedTask, metadata, KotlinChecks.concat(TaskLog.formatDuration(System.nanoTime() - startNs), "finished run in "));
            }
        }
    }

}
