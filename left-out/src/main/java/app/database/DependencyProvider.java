/*
 * Bundles many unrelated no-argument factories into one callable object. The caseId chosen at
 * construction selects which body invoke() runs, and owner supplies the object that body reads and
 * casts. Bodies range from building the app database with its three migrations, to reading
 * fragment arguments or intent extras with placeholder fallbacks, to guarding DataStore files
 * against double use and creating a shared ad component. Apart from the ad singleton in case 17
 * and the static activeFiles set in case 11, invoke keeps no state between calls, so callers that
 * want one result must cache it themselves, for example in a lazy holder.
 */
package app.database;

import app.speedtest.dialog.LanguageDialog;

import app.speedtest.ui.ConnectFragment;
import app.speedtest.ui.GoogleLoginFragment;
import app.speedtest.ui.ResendCodeFragment;
import app.speedtest.ui.ResultFragment;
import app.speedtest.ui.SpeedTestFragment2;

import app.traffic.VpnUsageManager;

import lambdas.BaseDialog;
import lambdas.KotlinChecks;

import functions.UnitCallback;

import room.DatabaseBuilder;
import room.SharedStatement;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.activity.ResultActivityTQC;
import com.zalravex.solution.speed.test.db.AppDatabase;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import datastore.FileDataStore;

import vpn.VpnLog;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.ima.VideoAdPlayerView;

import app.ads.player.BasicAdPlayerView;
import app.ads.player.OutStreamAdPlayerView;

import app.filter.ResultHistoryAdapter;
import app.filter.ServerAdapter;

import app.util.DatabaseBuilders;

import viewbinding.BasicAdPlayerBinding;

import adbinding.OutStreamAdPlayerBinding;

import lifecycle.StateOwner;
import lifecycle.StateSupport;

import corelib.KotlinUnit;

import refs.FragmentRef;

import tasks.RefreshTask;

import connection.NetworkConnection;

import tls.TlsHandshake;

import collections.CollectionsKt;

import adsupport.AdManager;

import adsdk.AdComponent;
import adsdk.AdFactory;

import adcontext.ContextModule;

import sqlite.DatabaseOpenHelper;
import sqlite.DatabaseRef;
import sqlite.OpenHelperConfig;

public final class DependencyProvider extends BaseDialog implements UnitCallback {

    // Selects which provider body invoke() runs
    public final int caseId;

    /**
     * The object the selected case reads; its runtime type must match the cast in that case
     * (AppState for 0, a ResultActivityTQC for default, and so on), or invoke throws
     * ClassCastException.
     */
    public final Object owner;

    public DependencyProvider(Object obj, int i) {
        super(0);
        this.caseId = i;
        this.owner = obj;
    }


    /**
     * Runs only the body caseId selects; any id without its own case, such as 18 or a negative
     * value, falls through to default.
     */
    @Override
    public final Object invoke() {
        switch (this.caseId) {
            // Registers migrations 1→2, 2→3 and 3→4 so an older database can be upgraded step by
            // step, then builds it on the application context so the database keeps no activity
            // alive, and returns its result DAO.
            case 0:
                int i = 1;
                Context context = ((AppState) this.owner).context;
                KotlinChecks.checkNotNullParameter(context, "context");
                SpeedTestMigration speedTestMigration = new SpeedTestMigration(1, 2, 0);
                // i is 1, so this second migration runs kind 1.
                SpeedTestMigration speedTestMigration2 = new SpeedTestMigration(2, 3, i);
                SpeedTestMigration speedTestMigration3 = new SpeedTestMigration(3, 4, 2);
                Context applicationContext = context.getApplicationContext();
                KotlinChecks.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                DatabaseBuilder builder = DatabaseBuilders.databaseBuilder(applicationContext, AppDatabase.class, "app_database");
                builder.addMigration(speedTestMigration);
                builder.addMigration(speedTestMigration2);
                builder.addMigration(speedTestMigration3);
                // Each call builds a new database object, so this case is meant to sit behind a
                // cache rather than be invoked repeatedly.
                AppDatabase appSupportLog = (AppDatabase) builder.build();
                return appSupportLog.resultDao();
            case 1:
                LanguageDialog languageDialog = (LanguageDialog) this.owner;
                List items = languageDialog.getItems();
                FragmentRef languageSelectionListener = languageDialog.selectionListener;
                return new ServerAdapter(items, languageSelectionListener);
            // Yields the is_need_count_down argument; a missing arguments bundle gives false, and
            // Bundle.getBoolean also gives false for a missing key.
            case 2:
                Bundle arguments = ((ResendCodeFragment) this.owner).getArguments();
                if (arguments != null) {
                    return arguments.getBoolean("is_need_count_down");
                }
                return false;
            case 3:
                SpeedTestFragment2 speedTestFragment2 = (SpeedTestFragment2) this.owner;
                CopyOnWriteArrayList adPlayerListeners = speedTestFragment2.listeners;
                RefreshTask refreshTask = speedTestFragment2.refreshTask;
                return new ResultHistoryAdapter(adPlayerListeners, refreshTask);
            // When there are no arguments or no result parcelable, a placeholder ResultSpeedTest
            // built from zeros, nulls and false is returned, so callers never receive null.
            case 4:
                Bundle arguments2 = ((ResultFragment) this.owner).getArguments();
                ResultSpeedTest result = (arguments2 != null ? (ResultSpeedTest) arguments2.getParcelable("result") : null);
                return result == null ? new ResultSpeedTest(0L, 0.0d, 0.0d, 0.0d, 0L, 0L, 0.0d, null, null, null, null, false, 0L, 0.0f, null, null, null, null, null, 524287, null) : result;
            case 5:
                // requireActivity throws if the fragment is not attached; a host activity of any
                // other type than MainActivityTQC yields null.
                FragmentActivity context2 = ((GoogleLoginFragment) this.owner).requireActivity();
                return context2 instanceof MainActivityTQC ? (MainActivityTQC) context2 : null;
            // Resets used data to 0, adds 1800000 to remainingTime and stores the sum under
            // remaining_time; for example 600000 becomes 2400000. apply updates the in-memory
            // preferences at once and writes to disk in the background.
            case 6:
                ConnectFragment connectFragment = (ConnectFragment) this.owner;
                VpnUsageManager statsModel = connectFragment.getStatsModel();
                statsModel.setUsedData(0L);
                long j = statsModel.remainingTime + 1800000;
                statsModel.remainingTime = j;
                statsModel.prefs.edit().putLong("remaining_time", j).apply();
                statsModel.refreshState();
                // Only users who are not premium get setLimitAdsCount called.
                if (!VpnLog.isPremium()) {
                    connectFragment.setLimitAdsCount();
                }
                return KotlinUnit.INSTANCE;
            case 7:
                return ((SharedStatement) this.owner).createStatement();
            // Reads access_token from the private user_prefs file (mode 0); returns null when no
            // token has been stored.
            case 8:
                Context context3 = (Context) this.owner;
                KotlinChecks.checkNotNullParameter(context3, "context");
                SharedPreferences sharedPref = context3.getSharedPreferences("user_prefs", 0);
                KotlinChecks.checkNotNullExpressionValue(sharedPref, "getSharedPreferences(...)");
                return sharedPref.getString("access_token", null);
            case 9:
                SQLiteOpenHelper helper;
                int sdkInt = Build.VERSION.SDK_INT;
                OpenHelperConfig config = (OpenHelperConfig) this.owner;
                SQLiteOpenHelper factory = null;
                // The no-backup directory is used only on API 23 and above, with a non-null name
                // and the flag set; the name then becomes an absolute path inside
                // getNoBackupFilesDir, e.g. x.db becomes that directory plus /x.db.
                if (sdkInt >= 23 && config.name != null && config.useNoBackupDirectory) {
                    Context context4 = config.context;
                    KotlinChecks.checkNotNullParameter(context4, "context");
                    File databaseNotBackupFile = context4.getNoBackupFilesDir();
                    KotlinChecks.checkNotNullExpressionValue(databaseNotBackupFile, "context.noBackupFilesDir");
                    helper = new DatabaseOpenHelper(config.context, new File(databaseNotBackupFile, config.name).getAbsolutePath(), new DatabaseRef(), config.callback, config.allowDataLossOnRecovery);
                } else {
                    // Otherwise the name is passed through unchanged, including when it is null.
                    helper = new DatabaseOpenHelper(config.context, config.name, new DatabaseRef(), config.callback, config.allowDataLossOnRecovery);
                }
                factory = helper;
                // The write-ahead logging setting from the config is applied after construction on
                // both branches.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return factory;
            case 10:
                // Returns the owner itself, so the caller gets the very list it supplied.
                return (List) this.owner;
            case 11:
                FileDataStore dataStore = (FileDataStore) this.owner;
                // produceFile is called on every invoke; the file's absolute path is the key in
                // the shared activeFiles set.
                File file = (File) dataStore.produceFile.invoke();
                String absolutePath = file.getAbsolutePath();
                // The contains check and the add happen under one lock, so two stores racing for
                // the same path cannot both register it; the later one gets IllegalStateException.
                synchronized (FileDataStore.activeFilesLock) {
                    Set activeFiles = FileDataStore.activeFiles;
                    if (!activeFiles.contains(absolutePath)) {
                        KotlinChecks.checkNotNullExpressionValue(absolutePath, "it");
                        activeFiles.add(absolutePath);
                    } else {
                        String errorMessage = ("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString();
                        throw new IllegalStateException(errorMessage);
                    }
                }
                return file;
            // Needs a completed handshake: a null handshake makes checkNotNull throw. Every peer
            // certificate is cast to X509Certificate, so any other certificate type throws
            // ClassCastException; the list is presized with CollectionsKt.collectionSizeOrDefault.
            case 12:
                TlsHandshake handshake = ((NetworkConnection) this.owner).handshake;
                KotlinChecks.checkNotNull(handshake);
                Iterable iterable = (Iterable) handshake.peerCertificates();
                int size = CollectionsKt.collectionSizeOrDefault(iterable);
                ArrayList arrayList = new ArrayList(size);
                for (Object o : iterable) {
                    arrayList.add((X509Certificate) o);
                }
                return arrayList;
            // Cases 13 to 15 return the ad player's VideoView from its view binding; a binding
            // that was never set ends in an exception rather than a null view.
            case 13:
                BasicAdPlayerBinding basicAdPlayerBinding = ((VideoAdPlayerView) this.owner).binding;
                if (basicAdPlayerBinding == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                VideoView videoView = (VideoView) basicAdPlayerBinding.surfaceView;
                KotlinChecks.checkNotNullExpressionValue(videoView, "surfaceView");
                return videoView;
            case 14:
                BasicAdPlayerBinding basicAdPlayerBinding2 = ((BasicAdPlayerView) this.owner).binding;
                if (basicAdPlayerBinding2 == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                VideoView videoView2 = (VideoView) basicAdPlayerBinding2.surfaceView;
                KotlinChecks.checkNotNullExpressionValue(videoView2, "surfaceView");
                return videoView2;
            // The out-stream player holds its VideoView in adMedia rather than surfaceView.
            case 15:
                OutStreamAdPlayerBinding frStreamAdPlayerBinding = ((OutStreamAdPlayerView) this.owner).binding;
                if (frStreamAdPlayerBinding == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                VideoView videoView3 = (VideoView) frStreamAdPlayerBinding.adMedia;
                KotlinChecks.checkNotNullExpressionValue(videoView3, "adMedia");
                return videoView3;
            case 16:
                return StateSupport.getStateModel((StateOwner) this.owner);
            // Creates the shared AdComponent at most once, under the AdManager class lock, so
            // concurrent first calls cannot build two; later calls reuse AdManager.instance.
            case 17:
                AdComponent instance;
                MainActivityTQC nMain = (MainActivityTQC) this.owner;
                synchronized (AdManager.class) {
                    if (AdManager.instance == null) {
                        Context context5 = nMain;
                        Context appContext = context5.getApplicationContext();
                        // Prefers the application context so the singleton does not hold the
                        // activity, and falls back to the activity itself when
                        // getApplicationContext returns null.
                        ContextModule contextModule = new ContextModule((appContext != null) ? appContext : context5, 2);
                        AdManager.instance = new AdComponent(contextModule);
                    }
                    instance = AdManager.instance;
                }
                // Each call asks the component's provider for an AdFactory, so whether it is
                // shared depends on that provider.
                AdFactory factory2 = (AdFactory) instance.factoryProvider.get();
                return factory2;
            default:
                // Reads the result extra from the ResultActivityTQC intent, using the same
                // placeholder fallback as case 4 when it is absent.
                Intent seller = ((ResultActivityTQC) this.owner).getIntent();
                ResultSpeedTest result2 = (ResultSpeedTest) seller.getParcelableExtra("result");
                return result2 == null ? new ResultSpeedTest(0L, 0.0d, 0.0d, 0.0d, 0L, 0L, 0.0d, null, null, null, null, false, 0L, 0.0f, null, null, null, null, null, 524287, null) : result2;
        }
    }
}
