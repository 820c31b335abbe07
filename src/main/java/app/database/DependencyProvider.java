/*
 * Bundles several unrelated no-argument factories behind Kotlin's Function0. The caseId chosen at
 * construction picks which body invoke() runs, and owner is the object that body reads and casts.
 * AppState wraps case 0 in a Lazy so the Room database is built once, on first use. Other cases
 * read fragment arguments or intent extras with default fallbacks, credit a ConnectFragment's
 * usage model, read a stored access token or create an in-app update manager. Only ids 0 to 6, 8
 * and 17 have their own bodies; every other id reaches default.
 */
package app.database;

import app.speedtest.dialog.LanguageDialog;

import app.speedtest.ui.ConnectFragment;
import app.speedtest.ui.GoogleLoginFragment;
import app.speedtest.ui.ResendCodeFragment;
import app.speedtest.ui.ResultFragment;
import app.speedtest.ui.SpeedTestFragment2;

import app.traffic.VpnUsageManager;

import billing.PremiumStatus;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.activity.ResultActivityTQC;
import com.zalravex.solution.speed.test.db.AppDatabase;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.filter.ResultHistoryAdapter;
import app.filter.ServerAdapter;

import kotlin.Unit;

import refs.FragmentRef;

import tasks.RefreshTask;

public final class DependencyProvider extends Lambda implements Function0 {

    // Selects which provider body invoke() runs
    public final int caseId;

    /**
     * The object the selected case reads; its runtime type must match that case's cast, or invoke
     * throws ClassCastException.
     */
    public final Object owner;

    /**
     * super(0) gives the lambda an arity of zero, matching Function0's no-argument invoke.
     */
    public DependencyProvider(Object obj, int i) {
        super(0);
        this.caseId = i;
        this.owner = obj;
    }


    @Override
    public final Object invoke() {
        switch (this.caseId) {
            // Builds the Room database app_database on the application context with migrations
            // 1→2, 2→3 and 3→4 and returns its result DAO; each call builds a new database, so the
            // caller caches the result.
            case 0:
                int i = 1;
                Context context = ((AppState) this.owner).context;
                Intrinsics.checkNotNullParameter(context, "context");
                SpeedTestMigration speedTestMigration = new SpeedTestMigration(1, 2, 0);
                SpeedTestMigration speedTestMigration2 = new SpeedTestMigration(2, 3, i);
                SpeedTestMigration speedTestMigration3 = new SpeedTestMigration(3, 4, 2);
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "app_database");
                builder.addMigrations(speedTestMigration);
                builder.addMigrations(speedTestMigration2);
                builder.addMigrations(speedTestMigration3);
                AppDatabase appSupportLog = (AppDatabase) builder.build();
                return appSupportLog.resultDao();
            case 1:
                LanguageDialog languageDialog = (LanguageDialog) this.owner;
                List items = languageDialog.getItems();
                FragmentRef languageSelectionListener = languageDialog.selectionListener;
                return new ServerAdapter(items, languageSelectionListener);
            case 2:
                Bundle arguments = ((ResendCodeFragment) this.owner).getArguments();
                // A missing arguments bundle gives false, and Bundle.getBoolean gives false for a
                // missing key as well.
                if (arguments != null) {
                    return arguments.getBoolean("is_need_count_down");
                }
                return false;
            case 3:
                SpeedTestFragment2 speedTestFragment2 = (SpeedTestFragment2) this.owner;
                CopyOnWriteArrayList adPlayerListeners = speedTestFragment2.listeners;
                RefreshTask refreshTask = speedTestFragment2.refreshTask;
                return new ResultHistoryAdapter(adPlayerListeners, refreshTask);
            case 4:
                Bundle arguments2 = ((ResultFragment) this.owner).getArguments();
                ResultSpeedTest result = (arguments2 != null ? (ResultSpeedTest) arguments2.getParcelable("result") : null);
                // Without arguments or a result parcelable, a default ResultSpeedTest is returned,
                // so callers never receive null.
                return result == null ? new ResultSpeedTest() : result;
            case 5:
                // requireActivity throws if the fragment is not attached; a host of any other type
                // than MainActivityTQC yields null.
                FragmentActivity context2 = ((GoogleLoginFragment) this.owner).requireActivity();
                return context2 instanceof MainActivityTQC ? (MainActivityTQC) context2 : null;
            case 6:
                ConnectFragment connectFragment = (ConnectFragment) this.owner;
                VpnUsageManager statsModel = connectFragment.getStatsModel();
                statsModel.setUsedData(0L);
                // Adds 1800000 to remainingTime after used data is reset; for example 600000
                // becomes 2400000, and the sum is stored under remaining_time.
                long j = statsModel.remainingTime + 1800000;
                statsModel.remainingTime = j;
                statsModel.prefs.edit().putLong("remaining_time", j).apply();
                statsModel.refreshState();
                // setLimitAdsCount runs only for users who are not premium.
                if (!PremiumStatus.isPremium()) {
                    connectFragment.setLimitAdsCount();
                }
                return Unit.INSTANCE;
            case 8:
                Context context3 = (Context) this.owner;
                Intrinsics.checkNotNullParameter(context3, "context");
                // Reads access_token from the private user_prefs file (mode 0); returns null when
                // nothing is stored.
                SharedPreferences sharedPref = context3.getSharedPreferences("user_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPref, "getSharedPreferences(...)");
                return sharedPref.getString("access_token", null);
            case 17:
                MainActivityTQC nMain = (MainActivityTQC) this.owner;
                // Each call creates a new Play Core AppUpdateManager for the activity.
                return AppUpdateManagerFactory.create(nMain);
            // Every unlisted caseId lands here: reads the result extra of a ResultActivityTQC
            // intent, with the same default fallback as case 4.
            default:
                Intent seller = ((ResultActivityTQC) this.owner).getIntent();
                ResultSpeedTest result2 = (ResultSpeedTest) seller.getParcelableExtra("result");
                return result2 == null ? new ResultSpeedTest() : result2;
        }
    }
}
