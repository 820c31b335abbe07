/*
 * Tracks a connection allowance: remaining connect time, bytes used against a 2 GiB cap, and a
 * countdown until the allowance resets, all loaded from the vpn_prefs shared preferences, with
 * used data saved back. refreshState picks a screen state from the connection state and these
 * counters, posts the matching UI update to the attached ConnectFragment's main scope, and starts
 * at most one IO-dispatched countdown job of each kind. When hostRef is null, jobs still start but
 * nothing is drawn. updateRemainingTimeLabel, updateResetCountdownLabel and setUsedData push
 * single values to the same screen.
 */
package app.traffic;

import app.speedtest.ui.ConnectFragment;
import app.speedtest.ui.DataUsageTextUpdater;
import app.speedtest.ui.ShowLoadedUsage;
import app.speedtest.ui.ShowErrorState;
import app.speedtest.ui.ShowIdleState;
import app.speedtest.ui.RefreshState;
import app.speedtest.ui.ShowUsageState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import fragments.FragmentRef;

import app.speedtest.async.StartupAction;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import android.content.SharedPreferences;

public final class VpnUsageManager {
    public final long dataLimit;
    public FragmentRef hostRef;
    public Job connectJob;
    public final Function0 scope;
    public final SharedPreferences prefs;
    public long remainingTime;
    public long resetCountdown;
    public ConnectionState state;
    public Job disconnectJob;
    public long usedData;

    /**
     * Missing keys fall back to 30 minutes of connect time (1800000 ms), zero bytes used and a 4
     * hour reset countdown (14400000 ms); the state always starts Disconnected, whatever was
     * saved.
     */
    public VpnUsageManager(SpeedTestAppTQC context, StartupAction scope) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.scope = scope;
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("vpn_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        this.remainingTime = this.prefs.getLong("remaining_time", 1800000L);
        this.usedData = this.prefs.getLong("used_data", 0L);
        this.resetCountdown = this.prefs.getLong("reset_countdown", 14400000L);
        this.prefs.getLong("last_close_time", 0L);
        // 2 GiB
        this.dataLimit = 2147483648L;
        this.state = ConnectionState.Disconnected;
    }

    // Shows the UI for the current state and starts the matching background countdown
    public final void refreshState() {
        // Branches are tested in order, so a Connected state with no time left falls through to
        // the idle screen, and a Disconnected state with no time left shows the usage screen even
        // when the data cap is also reached.
        ConnectionState connectionState = this.state;
        if (connectionState == ConnectionState.Loading) {
            FragmentRef fragmentRef = this.hostRef;
            if (fragmentRef != null) {
                ConnectFragment connectFragment = (ConnectFragment) fragmentRef.target;
                BuildersKt.launch(
                        connectFragment.mainScope,
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new RefreshState(connectFragment, null));
            }
        } else if (connectionState == ConnectionState.Connected && this.remainingTime > 0L) {
            FragmentRef fragmentRef = this.hostRef;
            if (fragmentRef != null) {
                ConnectFragment connectFragment = (ConnectFragment) fragmentRef.target;
                BuildersKt.launch(
                        connectFragment.mainScope,
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new ShowLoadedUsage(connectFragment, null));
            }
            // The null check stops repeated refreshes from starting a second remaining-time
            // countdown while one is held; the job runs in a new IO scope not tied to the
            // fragment, so it outlives the screen.
            if (this.connectJob == null) {
                this.connectJob =
                        BuildersKt.launch(
                                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new RemainingTimeCountdown(this, null));
            }
        } else {
            ConnectionState disconnected = ConnectionState.Disconnected;
            if (connectionState == disconnected && this.remainingTime <= 0L) {
                FragmentRef fragmentRef = this.hostRef;
                if (fragmentRef != null) {
                    // Used bytes and the reset countdown are copied before launch, so the usage
                    // screen shows the values as they are at this moment.
                    long used = this.usedData;
                    long reset = this.resetCountdown;
                    ConnectFragment connectFragment = (ConnectFragment) fragmentRef.target;
                    BuildersKt.launch(
                            connectFragment.mainScope,
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new ShowUsageState(connectFragment, used, reset, null));
                }
                if (this.disconnectJob == null) {
                    this.disconnectJob =
                            BuildersKt.launch(
                                    CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                                    EmptyCoroutineContext.INSTANCE,
                                    CoroutineStart.DEFAULT,
                                    new ResetTimerCountdown(this, null));
                }
            } else if (connectionState == disconnected && this.usedData >= this.dataLimit) {
                // Reached only with time left but usedData at or over the cap, for example exactly
                // 2147483648 bytes; this case and the no-time case share the single reset
                // countdown job.
                FragmentRef fragmentRef = this.hostRef;
                if (fragmentRef != null) {
                    ConnectFragment connectFragment = (ConnectFragment) fragmentRef.target;
                    BuildersKt.launch(
                            connectFragment.mainScope,
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new ShowErrorState(connectFragment, null));
                }
                if (this.disconnectJob == null) {
                    this.disconnectJob =
                            BuildersKt.launch(
                                    CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                                    EmptyCoroutineContext.INSTANCE,
                                    CoroutineStart.DEFAULT,
                                    new ResetTimerCountdown(this, null));
                }
            } else {
                // Loading never reaches here; this covers Disconnected with time and data left,
                // and Connected with no time left.
                FragmentRef fragmentRef = this.hostRef;
                if (fragmentRef != null) {
                    ConnectFragment connectFragment = (ConnectFragment) fragmentRef.target;
                    BuildersKt.launch(
                            connectFragment.mainScope,
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new ShowIdleState(connectFragment, null));
                }
            }
        }
    }

    /**
     * True when a fresh connection is allowed or one is already active; Loading always gives
     * false. Example: Disconnected with 600000 ms left and 2147483647 bytes used gives true, and
     * one more byte gives false.
     */
    public final boolean canConnect() {
        ConnectionState connectionState = this.state;
        return (connectionState == ConnectionState.Disconnected
                        && this.remainingTime > 0
                        && this.usedData < this.dataLimit)
                || connectionState == ConnectionState.Connected;
    }

    /**
     * Disconnect action; runs the disconnect callback this manager was built with.
     */
    public final void update() {
        this.scope.invoke();
    }

    // Label updates the countdowns run on the main thread
    public final void updateRemainingTimeLabel() {
        // Runs the body directly rather than launching a coroutine, so the label changes
        // synchronously on the calling thread.
        new RemainingTimeLabelAction(this, null).invokeSuspend(Unit.INSTANCE);
    }

    public final void updateResetCountdownLabel() {
        // The same direct call, but this body itself launches the text update on the fragment's
        // scope, so the change is queued rather than immediate.
        new ResetCountdownAction(this, null).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The field is set before saving and drawing so that a later refreshState or canConnect sees
     * the new count; apply() writes the preference asynchronously, and the screen receives the
     * passed value rather than re-reading the field.
     */
    public final void setUsedData(long used) {
        this.usedData = used;
        this.prefs.edit().putLong("used_data", used).apply();
        FragmentRef fragmentRef = this.hostRef;
        if (fragmentRef != null) {
            ConnectFragment connectFragment = (ConnectFragment) fragmentRef.target;
            BuildersKt.launch(
                    connectFragment.mainScope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new DataUsageTextUpdater(connectFragment, used, null));
        }
    }
}
