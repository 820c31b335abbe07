/*
 * Acts as the process-wide Application object and prepares shared state before any screen runs.
 * onCreate first calls initServices, which picks a forced locale, runs the superclass onCreate,
 * creates notification channels, binds the VPN status service and registers the restrictions
 * receiver. It then stores the default SharedPreferences in AppSettings, loads remote config
 * defaults from an XML resource, chains the fetch and activate tasks, registers VPN and lifecycle
 * listeners, posts two delayed runnables and restores a saved account from JSON. The other public
 * methods share the instance's fields: loadRemoteConfig copies fetched values into AppConfig and
 * AdConstants, loadServers fills serverList once and reports through onServersLoaded, saveAdCount
 * and updateAdCount keep an ad counter in preferences, and scheduleConnectionCheck collapses
 * repeated calls into one delayed run.
 */
package com.zalravex.solution.speed.test;

import app.lifecycle2.AdLifecycleObserver;

import app.work.AdConstants;
import ads.ViewClickListener;

import bundle.ValueBundle;

import callback.UnitCallback;

import channel.ChannelSettings;

import compat.ProcessExitCompat;

import config.AppConfig;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherProvider;
import coroutines.ScopeJob;

import app.speedtest.CountryFetcher;

import app.database.ResultSpeedTestDao;

import dispatch.MainDispatcher;
import dispatch.SpeedTestLogger;

import events.AdEventCallback;

import executor.ImmediateExecutor;

import fetch.FetchContinuation;

import helper.LanguageSelectListener;

import holder.FragmentHolder;

import json.JsonDataException;
import json.JsonMapper;

import jsonstream.JsonTokenReader;
import jsonstream.MalformedJsonDataException;

import lazy.LazyFactory;

import lazyvalue.Lazy;

import lifecycle.ProcessLifecycle;

import localization.ViewFinder;

import model.ServerEntry;

import network.NetworkClient;

import profile.VpnProfile;

import registrar.UpdateRegistrar;

import remote.ConfigSnapshot;
import remote.ConfigUpdateListener;
import remote.FetchHandler;
import remote.FetchMetadata;
import remote.ResultHolder;

import remoteconfig.ActivateContinuation;
import remoteconfig.RemoteConfigClient;
import remoteconfig.SettingsCallable;

import restrictions.AdShowedListener2;

import settings.AppSettings;

import startup.AppStartup;

import state.AppState;

import tasks.ConfigAppliedCoroutine;
import app.speedtest.async.FunctionInvokeRunnable;
import app.speedtest.async.InitCompleteListener;
import tasks.LazyInitializers;
import app.speedtest.async.PeriodicTaskRunnable;
import app.speedtest.async.ResetTestSuspend;
import app.speedtest.async.ServerAddressListener;
import app.speedtest.async.StartupAction;
import app.speedtest.async.TransferProgressListener;
import app.speedtest.async.VpnStatusListener;

import app.speedtest.ui.DispatchReceiver;
import app.speedtest.ui.ShowBannerCoroutine;
import ui.SpeedTestFragment;

import util.SpeedFormatter;

import vpn.VpnLog;
import vpn.VpnProfiles;
import vpn.VpnServiceBinder;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.internal.ads.Cr;
import com.google.android.gms.internal.ads.S_2;
import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.reflect.TypeToken;
import com.zalravex.solution.speed.test.model.ResponseData;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import de.blinkt.openvpn.core.OpenVPNStatusService;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class SpeedTestAppTQC extends Application implements ViewClickListener {
    public static String accountSave;
    public static boolean isRunning;
    /**
     * Account restored in onCreate from the ACCOUNT_SAVE string in user_prefs; it stays null when
     * nothing is saved or the saved JSON is empty.
     */
    public static ResponseData responseData;
    /**
     * Static reference assigned partway through onCreate, after AppSettings is filled and before
     * the remote config setup; it is null until then.
     */
    public static SpeedTestAppTQC instance;
    public boolean configLoaded;
    public final Lazy lazyHandlerHolder;
    public final StartupAction periodicTask;
    public final SpeedTestLogger mainScope;
    /**
     * Callback that loadServers invokes on every path: list already present, fetch in progress,
     * fetch succeeded or fetch threw. When null, nobody is told.
     */
    public ResultHolder onServersLoaded;
    public final ArrayList listeners;
    public ResultSpeedTest speedTestResult;
    public final SpeedTestLogger applicationScope;
    /**
     * Ad counter held in memory and mirrored to the save_count_ads preference. loadRemoteConfig
     * seeds it, saveAdCount adds resetAd, and updateAdCount adds one for each elapsed interval.
     */
    public long adCount;
    public final Lazy lazyMainHandler;
    public LanguageSelectListener speedTestHelper;
    /**
     * True only while loadServers is inside its fetch, so a nested call made during that fetch
     * does not start a second one.
     */
    public boolean loadingServers;
    public FragmentHolder vpnClient;
    public AdEventCallback remoteConfigHolder;
    public final Lazy lazyCacheHolder;
    /**
     * Filled by loadServers; while it holds any entry, no new fetch is started.
     */
    public final ArrayList serverList;
    public final Lazy lazyNetworkClient;
    public final TransferProgressListener networkCallback;
    public final PeriodicTaskRunnable timerTask;
    public final Lazy lazyConfigHolder;
    public final Lazy lazyCacheStore;
    public final ServerAddressListener lifecycleCallback;
    public final VpnStatusListener vpnStateCallback;
    public final Lazy lazyTimerTask;

    public SpeedTestAppTQC() {
        super();

        // Both scopes are built on this one job, so they share its lifetime. applicationScope uses
        // the main dispatcher and mainScope the background dispatcher.
        ScopeJob job = CoroutineLauncher.newJob();
        this.applicationScope = CoroutineLauncher.createScope(MainDispatcher.instance.plus(job));
        this.mainScope = CoroutineLauncher.createScope(DispatcherProvider.background.plus(job));
        this.listeners = new ArrayList();
        // These holders are read through getValue in the getters below and in
        // scheduleConnectionCheck, so their initializers do not run in the constructor.
        this.lazyHandlerHolder = LazyFactory.create(LazyInitializers.handlerHolder);
        this.lazyCacheHolder = LazyFactory.create(LazyInitializers.cacheHolder);
        this.serverList = new ArrayList();
        this.lazyMainHandler = LazyFactory.create(LazyInitializers.mainHandler);
        this.networkCallback = new TransferProgressListener(this);
        this.vpnStateCallback = new VpnStatusListener(this);
        // periodicTask is the action that scheduleConnectionCheck wraps in a runnable, and it is
        // also the token used to cancel the earlier posting.
        this.periodicTask = new StartupAction(this, 1);
        this.lazyNetworkClient = LazyFactory.create(new StartupAction(this, 4));
        this.lazyTimerTask = LazyFactory.create(new StartupAction(this, 2));
        this.timerTask = new PeriodicTaskRunnable(this, 0);
        this.lazyConfigHolder = LazyFactory.create(LazyInitializers.remoteConfig);
        this.lazyCacheStore = LazyFactory.create(new StartupAction(this, 0));
        this.lifecycleCallback = new ServerAddressListener(this);
        this.speedTestResult = new ResultSpeedTest(0L, 0.0, 0.0, 0.0, 0L, 0L, 0.0, null, null, null, null, false, 0L, 0.0F, null, null, null, null, null, 524287, null);
    }

    /**
     * Runs before onCreate. When ViewFinder.locale is set, both the JVM default locale and the
     * base context's configuration switch to it, so resources resolved through this context use
     * that locale. Otherwise the base context is used unchanged.
     */
    @Override
    public final void attachBaseContext(Context base) {
        Locale localeValue = ViewFinder.locale;
        if (localeValue == null) {
            super.attachBaseContext(base);
        } else {
            Locale.setDefault(localeValue);
            Resources resources = base.getResources();
            // Edits a copy so the resources' own configuration object is not changed in place.
            Configuration conf = new Configuration(resources.getConfiguration());
            conf.setLocale(ViewFinder.locale);
            super.attachBaseContext(base.createConfigurationContext(conf));
        }
    }

    /**
     * Stamps save_last_time with the current time and adds AppConfig.resetAd to adCount. Each
     * value is committed synchronously. For example, adCount 3 and resetAd 2 leave 5 both in
     * memory and in save_count_ads.
     */
    public final void saveAdCount() {
        long lastTimeAds = System.currentTimeMillis();
        SharedPreferences.Editor timeEditor = AppSettings.editor;
        timeEditor.putLong("save_last_time", lastTimeAds).commit();
        // The compound assignment updates the field and yields the new total in one step. That
        // total is what gets stored.
        long newCountAds = this.adCount += AppConfig.resetAd;
        SharedPreferences.Editor countEditor = AppSettings.editor;
        countEditor.putLong("save_count_ads", newCountAds).commit();
    }

    /**
     * Does nothing unless the TAG_SETTING_VPN_AUTO preference is true and no VPN is active. If no
     * server is marked selected, it returns without connecting.
     */
    public final void autoConnectVpn() {
        Object obj = null;
        SharedPreferences settings = AppSettings.settings;

        if (settings.getBoolean("TAG_SETTING_VPN_AUTO", false) && !VpnLog.isVpnActive()) {
            // Scans AppState's server list in order and stops at the first selected entry.
            for (Object entry : AppState.getInstance().servers) {
                if (((ServerEntry) entry).selected) {
                    obj = entry;
                    break;
                }
            }

            ServerEntry selectedServer = (ServerEntry) obj;
            if (selectedServer != null) {
                // The profile is looked up by hostPrefix followed by hostName. For example, prefix
                // "us" and host "node1" give the key "usnode1".
                String serverKey = selectedServer.hostPrefix + selectedServer.hostName;
                VpnProfile selectedProfile = VpnProfiles.from(this).findProfile(serverKey);
                long startTime = System.currentTimeMillis();
                // The current profile is replaced only when the looked-up profile is a different
                // object.
                if (selectedProfile != VpnProfiles.currentProfile) {
                    VpnProfiles.setCurrentProfile(this, selectedProfile);
                }

                com.bumptech.glide.c_2.t(selectedProfile, this.getBaseContext(), ".api.ConnectVPN call", true);
            }
        }
    }

    /**
     * Picks between two values by platform level: SDK 23 and below get the first value, newer
     * levels the second.
     */
    public final int getNotificationIcon() {
        return Build.VERSION.SDK_INT <= 23 ? 2131231347 : 2131231349;
    }

    /**
     * Each getter returns the value of its lazy holder, cast to the type the callers expect.
     */
    public final RemoteConfigClient getRemoteConfig() {
        return (RemoteConfigClient) this.lazyConfigHolder.getValue();
    }

    public final ResultSpeedTestDao getCacheStore() {
        return (ResultSpeedTestDao) this.lazyCacheStore.getValue();
    }

    public final NetworkClient getNetworkClient() {
        return (NetworkClient) this.lazyNetworkClient.getValue();
    }

    /**
     * Copies remote config values into the static AppConfig and AdConstants fields that other code
     * reads. For example, updateAdCount uses timeMoreSave and saveAdCount uses resetAd, so those
     * methods see the values loaded here.
     */
    public final void loadRemoteConfig() {
        getRemoteConfig().getBoolean("isChangeAds");
        Object value = getRemoteConfig().getString("listServerVip");
        AppConfig.listServerVip = (String) value;

        AppConfig.timeShowFull = getRemoteConfig().getLong("timeShowFull");
        AppConfig.timeMoreSave = getRemoteConfig().getLong("timeMoreSave");
        AppConfig.resetAd = getRemoteConfig().getLong("resetAd");
        AppConfig.timeMinReTest = getRemoteConfig().getLong("timeMinReTest");
        AppConfig.isVpnDefault = getRemoteConfig().getBoolean("isVPNDefault");
        value = getRemoteConfig().getString("ROOT_URL");
        AppConfig.rootUrl = (String) value;

        value = getRemoteConfig().getString("ID_NATIVE_2");
        AdConstants.idNative = (String) value;
        value = getRemoteConfig().getString("ID_OPEN_2");
        AdConstants.idOpen = (String) value;
        value = getRemoteConfig().getString("ID_INTER_2");
        AdConstants.idInter = (String) value;
        value = getRemoteConfig().getString("ID_BANNER_2");
        AdConstants.idBanner = (String) value;
        value = getRemoteConfig().getString("ID_REWARD_2");
        AdConstants.idReward = (String) value;

        // Must follow the resetAd assignment. When save_count_ads has never been written, the
        // freshly loaded resetAd becomes the starting count.
        adCount = AppSettings.settings.getLong("save_count_ads", AppConfig.resetAd);
        // The follow-up coroutine is launched in mainScope only after every field above has been
        // set.
        CoroutineLauncher.launch(this.mainScope, null, new ConfigAppliedCoroutine(this, null), 3);
    }

    /**
     * Fetches the server list at most once while the list stays non-empty. The fetch runs
     * synchronously on the calling thread. In every branch the onServersLoaded callback, if set,
     * is invoked, so the caller hears back even when the fetch throws.
     */
    public final void loadServers() {
        ArrayList servers = this.serverList;
        // A call made during a fetch, or after a successful one, skips fetching and only reports
        // back.
        if (!servers.isEmpty() || this.loadingServers) {
            ResultHolder holder = this.onServersLoaded;
            if (holder != null) {
                ((UnitCallback) holder.callback).invoke();
            }

        } else {
            this.loadingServers = true;

            try {
                // If fetchCountries throws, addAll never runs, so the list stays empty and a later
                // call tries again.
                servers.addAll((Collection) CountryFetcher.fetchCountries());
                this.loadingServers = false;
                ResultHolder holder = this.onServersLoaded;
                if (holder != null) {
                    ((UnitCallback) holder.callback).invoke();
                }
            } catch (Exception e) {
                // The flag is cleared on failure too. If it were left true, no later call could
                // start a new fetch.
                this.loadingServers = false;
                ResultHolder holder = this.onServersLoaded;
                if (holder != null) {
                    ((UnitCallback) holder.callback).invoke();
                }
            }

        }
    }

    /**
     * Decides whether to force English, then does one-time platform setup. It also calls
     * super.onCreate, which onCreate does not call itself.
     */
    public final void initServices() {
        Locale locale = Locale.getDefault();
        String[] translatedLanguages = {new Locale("de").getLanguage(), new Locale("ja").getLanguage(),
                new Locale("tr").getLanguage(), new Locale("zh-TW").getLanguage()};
        String language = locale.getLanguage();
        // checking locale of phone
        boolean allowByDefault = true;
        // allowByDefault becomes false when the device language equals one of the listed language
        // strings, or when the language tag starts with zh-Hant. That default matters only while
        // allow_translation has never been saved.
        for (String translated : translatedLanguages) {
            if (translated.equals(language)) {
                allowByDefault = false;
                break;
            }
        }
        if (locale.toLanguageTag().startsWith("zh-Hant")) {
            allowByDefault = false;
        }

        // Example: a ja-JP device with no saved choice reads false, so ViewFinder.locale becomes
        // en-JP. A fr-FR device reads true and keeps its own locale.
        if (!SpeedFormatter.getPreferences(this).getBoolean("allow_translation", allowByDefault)) {
            ViewFinder.locale = new Locale("en", locale.getCountry());
        }

        // Application.onCreate runs here, after the locale choice and before the channels and the
        // service binding.
        super.onCreate();
        int sdkInt = Build.VERSION.SDK_INT;
        // Notification channels exist only from API 26 on. Three are created in turn, each with
        // its own name and description string.
        if (sdkInt >= 26) {
            NotificationManager nm = (NotificationManager) this.getSystemService("notification");
            NotificationChannel channel = Cr.e(this.getString(2131951840));
            channel.setDescription(this.getString(2131951837));
            Cr.z(channel);
            Cr.C(channel);
            nm.createNotificationChannel(channel);

            channel = Cr.w(this.getString(2131951841));
            channel.setDescription(this.getString(2131951838));
            ChannelSettings.enableLights(channel);
            ChannelSettings.enableVibration(channel);
            nm.createNotificationChannel(channel);

            channel = Cr.B(this.getString(2131951842));
            channel.setDescription(this.getString(2131951839));
            ChannelSettings.hideBadge(channel);
            Cr.l(channel);
            nm.createNotificationChannel(channel);
        }

        // The binder records the package name, cache directory and context, and binds to the
        // status service using the START_SERVICE action.
        VpnServiceBinder vpnService = new VpnServiceBinder();
        Context top = this.getApplicationContext();
        vpnService.packageName = top.getPackageName();
        Intent intent = new Intent(top, OpenVPNStatusService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        vpnService.cacheDir = top.getCacheDir();
        top.bindService(intent, vpnService.connection, 1);
        vpnService.context = top;
        // Application exit records are available only from API 30.
        if (sdkInt >= 30) {
            // keep the most recent exit record of the VPN process and of the UI process
            ApplicationExitInfo serviceExit = null;
            ApplicationExitInfo uiExit = null;
            for (ApplicationExitInfo reason : (List<ApplicationExitInfo>) ProcessExitCompat.getExitReasons((ActivityManager) top.getSystemService("activity"))) {
                // A process whose name ends in :openvpn counts as the service; every other record
                // counts as the UI process. A later timestamp replaces the record kept so far.
                if (reason.getProcessName().endsWith(":openvpn")) {
                    if (serviceExit == null || reason.getTimestamp() > serviceExit.getTimestamp()) {
                        serviceExit = reason;
                    }
                } else if (uiExit == null || reason.getTimestamp() > uiExit.getTimestamp()) {
                    uiExit = reason;
                }
            }

            // Either record may be null when no exit of that kind was reported.
            VpnServiceBinder.logExitInfo(serviceExit, "Last exit reason reported by Android for Service Process: ");
            VpnServiceBinder.logExitInfo(uiExit, "Last exit reason reported by Android for UI Process: ");
        }

        // The shared instance is created on first use and reused afterwards.
        if (AdShowedListener2.sharedInstance == null) {
            AdShowedListener2.sharedInstance = new AdShowedListener2(28);
        }

        AdShowedListener2 restrictionsListener = AdShowedListener2.sharedInstance;
        // The static registered flag limits the receiver and the register call to once per
        // process, even if initServices runs again.
        if (!AdShowedListener2.registered) {
            AdShowedListener2.registered = true;
            IntentFilter ri = new IntentFilter("android.intent.action.APPLICATION_RESTRICTIONS_CHANGED");
            this.registerReceiver(new DispatchReceiver(restrictionsListener, 14), ri);
            AdShowedListener2.register(this);
        }
    }

    /**
     * Adds one ad for each whole interval elapsed since save_last_time. An interval is
     * timeMoreSave, but never less than 14400000 ms.
     */
    public final void updateAdCount() {
        long currentTime = System.currentTimeMillis();
        long lastTimeAds = AppSettings.getLong(currentTime, "save_last_time");
        long timeSave = currentTime - lastTimeAds;
        // Example: timeMoreSave 3600000 and 9 hours since the last save give timeSave 32400000.
        // The divisor is max(3600000, 14400000) = 14400000, so adCount grows by 2 and now becomes
        // the new save time. With only 2 hours elapsed, 7200000 / 14400000 is 0: the time is reset
        // but no ad is added.
        if (timeSave > AppConfig.timeMoreSave) {
            AppSettings.putLong(currentTime, "save_last_time");
            // one extra ad for every full interval that has passed since the last save
            this.adCount += (int) (timeSave / Math.max(AppConfig.timeMoreSave, 14400000L));
            AppSettings.putLong(
                    this.adCount, "save_count_ads");
        }

        // The read passes currentTime as its first argument. When the returned value equals it,
        // that time is written to save_last_time.
        if (currentTime == lastTimeAds) {
            AppSettings.putLong(currentTime, "save_last_time");
        }
    }

    /**
     * After a configuration change, puts the forced locale back when one is set and the resources'
     * current locale is a different object. SDK 24 and up read the locale from the locale list;
     * older levels read the single locale field.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Configuration newC = new Configuration(getResources().getConfiguration());
        Resources res = getResources();
        Locale locale = Build.VERSION.SDK_INT >= 24 ? fl.k(res.getConfiguration().getLocales()) : res.getConfiguration().locale;
        if (ViewFinder.locale != null && locale != ViewFinder.locale) {
            newC.setLocale(ViewFinder.locale);
            res.updateConfiguration(newC, res.getDisplayMetrics());
        }
    }

    /**
     * Order matters here. initServices runs first, so Application.onCreate and the locale choice
     * happen before anything else. AppSettings is filled before the coroutine and listeners that
     * follow are started.
     */
    @Override
    public final void onCreate() {
        initServices();
        AppStartup.initialize(this);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // saveAdCount, autoConnectVpn and loadRemoteConfig read AppSettings.settings or
        // AppSettings.editor directly, so they depend on these assignments.
        AppSettings.settings = defaultSharedPreferences;
        AppSettings.editor = defaultSharedPreferences.edit();
        CoroutineLauncher.launch(this.mainScope, null, new ResetTestSuspend(this, null), 3);
        VpnLog.addLifecycleListener(this.lifecycleCallback);
        this.instance = this;

        // Field a is set to 3600 and copied into configSettings, which is later passed to
        // SettingsCallable.
        S_2 settingsBuilder = new S_2();
        settingsBuilder.a = 3600L;
        S_2 configSettings = new S_2();
        configSettings.a = settingsBuilder.a;

        // remote config defaults come from the bundled XML resource
        RemoteConfigClient defaultsClient = this.getRemoteConfig();
        Context configContext = defaultsClient.context;
        HashMap defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // Parses the defaults XML as a small state machine. A START_TAG records the tag
                // name, TEXT inside key or value stores that text, and the end of an entry adds
                // the pair and clears both. For example,
                // <entry><key>resetAd</key><value>2</value></entry> puts resetAd mapped to "2"
                // into defaults.
                XmlPullParser xml = resources.getXml(2132148230);
                int eventType = xml.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing its key or its value is logged and dropped, and the
                            // next entry starts fresh.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag at every end tag means text between elements is not
                        // stored under the previous tag.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        if (tag.equals("key")) {
                            key = xml.getText();
                        } else if (tag.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error keeps the pairs gathered so far. The error is logged and setup
            // continues.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        ConfigSnapshot defaultsSnapshot = null;
        try {
            // Only configs is set on the builder; the other snapshot fields are passed exactly as
            // the builder holds them.
            ValueBundle builder = ConfigSnapshot.newBuilder();
            builder.configs = new JSONObject(defaults);
            defaultsSnapshot = new ConfigSnapshot((JSONObject) builder.configs, (Date) builder.fetchTime,
                    (JSONArray) builder.experiments, (JSONObject) builder.metadata, builder.templateVersion);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }
        // The snapshot is stored only when the JSON conversion succeeded; otherwise
        // defaultsSnapshot is still null.
        if (defaultsSnapshot != null) {
            defaultsClient.defaultsCache.put(defaultsSnapshot)
                    .onSuccessTask(ImmediateExecutor.INSTANCE, new com.applovin.exoplayer2.e.f.h_2(22));
        }

        RemoteConfigClient settingsClient = this.getRemoteConfig();
        // The settings update runs as a task on the client's executor.
        Tasks.call(settingsClient.executor, new SettingsCallable(settingsClient, 0, configSettings));

        RemoteConfigClient fetchClient = this.getRemoteConfig();
        FetchHandler fetchHandler = fetchClient.fetchHandler;
        FetchMetadata fetchMetadata = fetchHandler.metadata;
        long defaultInterval = FetchHandler.defaultMinimumFetchInterval;
        // A saved minimum interval takes precedence; the default is used only when none has been
        // stored.
        long minimumFetchInterval = fetchMetadata.preferences.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        // The headers are copied so the fetch-type header can be added without changing
        // customHeaders.
        HashMap headers = new HashMap<>(fetchHandler.customHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task cachedTask = fetchHandler.fetchedCache.get();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, minimumFetchInterval, headers);
        // The fetch starts after the cached fetched config has been read. Activation runs only on
        // success, and InitCompleteListener is told when the chain completes.
        Task fetchTask = cachedTask.continueWithTask(fetchHandler.executor, fetchContinuation)
                .onSuccessTask(ImmediateExecutor.INSTANCE, new com.applovin.exoplayer2.e.f.h_2(23));
        fetchTask.onSuccessTask(fetchClient.executor, new ActivateContinuation(fetchClient))
                .addOnCompleteListener(new InitCompleteListener(this, 0));

        RemoteConfigClient listenerClient = this.getRemoteConfig();
        ConfigUpdateListener updateListener = new ConfigUpdateListener(this, 1);
        UpdateRegistrar registrar = listenerClient.updateRegistrar;
        // The listener is added and listening starts while the same lock on the registrar is held.
        synchronized (registrar) {
            ((LinkedHashSet) registrar.listeners).add(updateListener);
            registrar.startListening();
        }

        // One observer receives both the activity callbacks and the process lifecycle events.
        AdLifecycleObserver adLifecycleObserver = new AdLifecycleObserver();
        this.registerActivityLifecycleCallbacks(adLifecycleObserver);
        // Next, timerTask is posted with AppConfig.timeMinReTest as it reads at this moment, so
        // values later loaded by loadRemoteConfig do not change this first delay. A second
        // runnable follows after 3600000 ms, which is one hour.
        ProcessLifecycle.instance.registry.addObserver(adLifecycleObserver);
        (new Handler(Looper.getMainLooper())).postDelayed(this.timerTask, AppConfig.timeMinReTest);
        (new Handler(Looper.getMainLooper())).postDelayed(new PeriodicTaskRunnable(this, 1), 3600000L);
        android.support.v4.media.session.b.B(this);
        VpnLog.addStatusListener(this.vpnStateCallback);
        VpnLog.addTransferListener(this.networkCallback);
        // The account is read from the user_prefs file under ACCOUNT_SAVE. A missing key skips
        // parsing and leaves responseData null.
        SharedPreferences userPrefs = this.getSharedPreferences("user_prefs", 0);
        String accountString = userPrefs.getString("ACCOUNT_SAVE", null);
        ResponseData data = null;
        if (accountString != null) {
            JsonMapper mapper = new JsonMapper();
            JsonTokenReader reader = new JsonTokenReader(new StringReader(accountString));
            Object parsed = null;
            // an empty document gives no account instead of an error
            boolean isEmpty = true;
            reader.lenient = true;
            try {
                // The first peek separates two cases. An empty document raises EOFException while
                // isEmpty is still true, so parsed stays null. A truncated document fails after a
                // token has been read, and the error is rethrown.
                reader.peek();
                isEmpty = false;
                parsed = mapper.getAdapter(TypeToken.get(ResponseData.class)).read(reader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new JsonDataException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonDataException(e);
            } catch (IOException e) {
                throw new JsonDataException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.9): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Leniency is switched off again before the trailing check below, so that check
                // reads in strict mode.
                reader.lenient = false;
            }

            // Trailing content after a parsed value makes the whole load fail instead of being
            // ignored.
            if (parsed != null) {
                try {
                    // 10 marks the end of the document
                    if (reader.peek() != 10) {
                        throw new JsonDataException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonDataException e) {
                    throw new JsonDataException(e);
                } catch (IOException e) {
                    throw new JsonDataException(e);
                }
            }

            Class targetClass = ResponseData.class;
            if (targetClass == int.class) {
                targetClass = Integer.class;
            } else if (targetClass == float.class) {
                targetClass = Float.class;
            } else if (targetClass == byte.class) {
                targetClass = Byte.class;
            } else if (targetClass == double.class) {
                targetClass = Double.class;
            } else if (targetClass == long.class) {
                targetClass = Long.class;
            } else if (targetClass == char.class) {
                targetClass = Character.class;
            } else if (targetClass == boolean.class) {
                targetClass = Boolean.class;
            } else if (targetClass == short.class) {
                targetClass = Short.class;
            } else if (targetClass == void.class) {
                targetClass = Void.class;
            }
            // Class.cast returns null for a null value, which is how an empty document becomes no
            // account.
            data = (ResponseData) targetClass.cast(parsed);
        }

        // Written last, so responseData stays null until parsing finishes. A parse error leaves
        // onCreate before this line is reached.
        responseData = data;
    }

    /**
     * Collapses repeated calls. Each call removes the messages tagged with periodicTask and posts
     * a new run 1000 ms after now, tagged the same way. Calls at 0 ms and 400 ms therefore leave
     * one run, at about 1400 ms.
     */
    public static final void scheduleConnectionCheck(SpeedTestAppTQC app) {
        FragmentHolder testFragmentHolder = app.vpnClient;
        // When a fragment is held and its test has not started, a banner coroutine is launched in
        // the fragment's own scope.
        if (testFragmentHolder != null) {
            SpeedTestFragment testFragment = (SpeedTestFragment) testFragmentHolder.fragment;
            if (!testFragment.testStarted) {
                CoroutineLauncher.launch(testFragment.mainScope, null, new ShowBannerCoroutine(testFragment, null), 3);
            }
        }
        Lazy handlerLazy = app.lazyMainHandler;
        StartupAction action = app.periodicTask;
        ((Handler) handlerLazy.getValue()).removeCallbacksAndMessages(action);
        ((Handler) handlerLazy.getValue()).postAtTime(new FunctionInvokeRunnable(action, 1), action, SystemClock.uptimeMillis() + 1000L);
    }

}
