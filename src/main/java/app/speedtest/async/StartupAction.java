/*
 * Zero-argument lambda whose kind, fixed at construction, selects what invoke does: build the
 * results DAO, start ConsentManager, create a CooldownTracker, stop an active VPN, or create a
 * VpnUsageManager. The return value differs by kind, Unit for kinds 1 and 3 and a new object
 * otherwise, so callers must cast it according to the kind they created.
 */
package app.speedtest.async;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import app.database.SpeedTestMigration;

import app.speedtest.ConsentManager;

import app.traffic.VpnUsageManager;

import android.content.Context;
import android.content.Intent;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.db.AppDatabase;

import de.blinkt.openvpn.core.OpenVPNService;

import de.blinkt.openvpn.core.VpnStatus;

import kotlin.Unit;

import unnamed.CooldownTracker;

import kotlin.jvm.functions.Function0;

public final class StartupAction extends Lambda implements Function0 {
    public final int kind;
    public final SpeedTestAppTQC speedTest;

    public StartupAction(SpeedTestAppTQC speedTestAppTQC, int kind) {
        super(0);
        this.kind = kind;
        this.speedTest = speedTestAppTQC;
    }

    @Override
    public final Object invoke() {
        Unit kotlinUnit = Unit.INSTANCE;
        SpeedTestAppTQC speedTestAppTQC = this.speedTest;
        // Each kind builds one lazily created value or runs one startup action
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(speedTestAppTQC, "context");
                // Three migrations are registered on the Room builder before build, and each
                // invoke of kind 0 builds a new database object.
                SpeedTestMigration speedTestMigration = new SpeedTestMigration(1, 2, 0);
                SpeedTestMigration speedTestMigration2 = new SpeedTestMigration(2, 3, 1);
                SpeedTestMigration speedTestMigration3 = new SpeedTestMigration(3, 4, 2);
                Context applicationContext = speedTestAppTQC.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "app_database");
                builder.addMigrations(speedTestMigration);
                builder.addMigrations(speedTestMigration2);
                builder.addMigrations(speedTestMigration3);
                // Returns only the DAO; the database object is not kept here.
                return ((AppDatabase) builder.build()).resultDao();
            case 1:
                CoroutineScope speedTestLogger = ConsentManager.logger;
                // Results from ConsentManager go to a mode 0 TestResultCallback owned by the app.
                ConsentManager.start(new TestResultCallback(speedTestAppTQC, 0));
                return kotlinUnit;
            case 2:
                return new CooldownTracker(speedTestAppTQC);
            case 3:
                // Nothing is sent when no VPN is active; otherwise OpenVPNService is started with
                // the disconnect action.
                if (VpnStatus.isVPNActive()) {
                    Intent intent = new Intent(speedTestAppTQC, OpenVPNService.class);
                    intent.setAction("de.blinkt.openvpn.DISCONNECT_VPN");
                    speedTestAppTQC.startService(intent);
                }
                return kotlinUnit;
            default:
                // Any kind other than 0 to 3 lands here, and the manager gets a kind 3
                // StartupAction, so invoking that callback stops an active VPN.
                return new VpnUsageManager(speedTestAppTQC, new StartupAction(speedTestAppTQC, 3));
        }
    }
}
