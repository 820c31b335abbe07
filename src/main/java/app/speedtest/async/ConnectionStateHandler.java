/*
 * Coroutine body that turns one ConnectionStatus into a ConnectionState on the app's
 * VpnUsageManager and then refreshes that manager. invoke makes a fresh instance via create and
 * runs invokeSuspend once. The status is mapped through ConnectStateMap to one of three branches:
 * Connected, Loading or Disconnected. The connected and disconnected branches also call
 * scheduleConnectionCheck, and the disconnected branch may clear the app's configLoaded flag
 * first.
 */
package app.speedtest.async;

import kotlinx.coroutines.CoroutineScope;

import app.traffic.ConnectionState;
import app.traffic.Constants;
import app.traffic.VpnUsageManager;

import de.blinkt.openvpn.VpnProfile;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import model.ServerEntry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.UUID;

public final class ConnectionStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null, which maps to -1 and takes the disconnected branch.
     */
    public final ConnectionStatus state;
    public final SpeedTestAppTQC speedTest;

    public ConnectionStateHandler(ConnectionStatus connectionLevel, SpeedTestAppTQC speedTestAppTQC, Continuation completion) {
        super(2, completion);
        this.state = connectionLevel;
        this.speedTest = speedTestAppTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ConnectionStateHandler(this.state, this.speedTest, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectionStateHandler connectionStateHandler = (ConnectionStateHandler) create((CoroutineScope) obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        // The result is dropped because invokeSuspend never suspends and always returns Unit.
        connectionStateHandler.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj carries a failed result, before any state is touched.
        ResultKt.throwOnFailure(obj);
        ConnectionStatus level = this.state;
        // Example: a status with ordinal 3 reads table entry 4 and lands in the Loading group,
        // while ordinal 5 reads the untouched 0 and goes to default.
        int stateCase = level == null ? -1 : ConnectStateMap.LEVEL_SWITCH_MAP[level.ordinal()];
        switch (stateCase) {
            case 1:
                VpnUsageManager networkClient = this.speedTest.getNetworkClient();
                // Throws NullPointerException if getNetworkClient returned null, before the state
                // is written.
                networkClient.getClass();
                ConnectionState connectionState = ConnectionState.Connected;
                networkClient.state = connectionState;
                this.speedTest.getNetworkClient().refreshState();
                SpeedTestAppTQC.scheduleConnectionCheck(this.speedTest);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                VpnUsageManager networkClient2 = this.speedTest.getNetworkClient();
                networkClient2.getClass();
                ConnectionState connectionState2 = ConnectionState.Loading;
                networkClient2.state = connectionState2;
                this.speedTest.getNetworkClient().refreshState();
                break;
            default:
                VpnUsageManager networkClient3 = this.speedTest.getNetworkClient();
                networkClient3.getClass();
                ConnectionState connectionState3 = ConnectionState.Disconnected;
                networkClient3.state = connectionState3;
                this.speedTest.getNetworkClient().refreshState();
                SpeedTestAppTQC speedTestAppTQC = this.speedTest;
                SpeedTestAppTQC speedTestAppTQC2 = SpeedTestAppTQC.instance;
                // The server list is read from the static SpeedTestAppTQC.instance, while the
                // profile lookup and the flag below use this.speedTest.
                ArrayList arrayList = speedTestAppTQC2.listeners;
                Intrinsics.checkNotNullParameter(arrayList, "<this>");
                String profileUuid = null;
                // Takes the last entry, or null when the list is empty; elements must be
                // ServerEntry or the cast throws.
                ServerEntry serverEntry = (ServerEntry) (arrayList.isEmpty() ? null : arrayList.get(arrayList.size() - 1));
                if (serverEntry != null) {
                    // The profile is looked up by countryCode followed by name.
                    VpnProfile profile = ProfileManager.getInstance(speedTestAppTQC).getProfileByName(serverEntry.countryCode + serverEntry.name);
                    if (profile != null) {
                        UUID uuid = profile.getUUID();
                        if (uuid != null) {
                            profileUuid = uuid.toString();
                        }
                    }
                    // areEqual is true when both sides are null, so a missing profile or UUID
                    // still clears configLoaded if no last-connected profile is recorded.
                    if (Intrinsics.areEqual(profileUuid, VpnStatus.getLastConnectedVPNProfile())) {
                        speedTestAppTQC.configLoaded = false;
                    }
                }
                int defaultState = Constants.DEFAULT_STATE;
                // Runs whether or not a server entry was found.
                SpeedTestAppTQC.scheduleConnectionCheck(this.speedTest);
                break;
        }
        return Unit.INSTANCE;
    }
}
