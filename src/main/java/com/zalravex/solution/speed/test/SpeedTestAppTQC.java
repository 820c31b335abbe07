/*
 * Serves as the Application object. onCreate sets up the locale, notification channels, the VPN
 * status binding and app restrictions through initServices, then wires remote config, lifecycle
 * observers, VPN status listeners, delayed runnables and a saved account. The remote config work
 * is asynchronous: defaults come from an XML resource, the minimum fetch interval is one hour,
 * fetchAndActivate reports to InitCompleteListener, and a listener takes real-time updates. The
 * other methods share the instance's state: loadServers fills serverList and reports through
 * onServersLoaded until release clears it, the ad-count methods keep save_count_ads and
 * save_last_time in step, and scheduleConnectionCheck keeps one pending check on the main handler.
 */
package com.zalravex.solution.speed.test;

import app.lifecycle2.AdLifecycleObserver;

import app.work.AdConstants;
import app.work.DailyTestScheduler;

import kotlin.jvm.functions.Function0;

import config.AppConfig;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import app.speedtest.CountryFetcher;

import app.database.ResultSpeedTestDao;

import adevents.AdEventCallback;

import app.speedtest.callbacks.SplashLanguageSelectListener;

import holder.FragmentHolder;

import holders.ResultHolder;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import kotlin.LazyKt;

import kotlin.Lazy;

import androidx.lifecycle.ProcessLifecycleOwner;

import localization.ViewFinder;

import model.ServerEntry;

import app.traffic.VpnUsageManager;

import de.blinkt.openvpn.VpnProfile;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import remote.ConfigUpdateListener;

import de.blinkt.openvpn.api.AppRestrictions;

import prefs.AppSettings;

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

import app.speedtest.ui.ShowBannerCoroutine;
import app.speedtest.ui.SpeedTestFragment;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.StatusListener;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.zalravex.solution.speed.test.model.ResponseData;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public final class SpeedTestAppTQC extends Application {
    public static String accountSave;
    public static boolean isRunning;
    /**
     * Set once by onCreate from the saved account JSON.
     */
    public static ResponseData responseData;
    /**
     * Static reference assigned in onCreate once AppSettings and the VPN log listener are in
     * place.
     */
    public static SpeedTestAppTQC instance;
    public boolean configLoaded;
    public final Lazy lazyHandlerHolder;
    public final StartupAction periodicTask;
    public final CoroutineScope mainScope;
    /**
     * Invoked by loadServers on every path while it is set.
     */
    public ResultHolder onServersLoaded;
    public final ArrayList listeners;
    public ResultSpeedTest speedTestResult;
    public final CoroutineScope applicationScope;
    public long adCount;
    public final Lazy lazyMainHandler;
    public SplashLanguageSelectListener speedTestHelper;
    /**
     * Set only around the synchronous fetch in loadServers.
     */
    public boolean loadingServers;
    public FragmentHolder vpnClient;
    public AdEventCallback remoteConfigHolder;
    public final Lazy lazyCacheHolder;
    /**
     * A non-empty list counts as loaded, and loadServers then skips fetching.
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

        // One CompletableJob parents both scopes, so cancelling it cancels the coroutines in each.
        // applicationScope runs on the main dispatcher and mainScope on the IO dispatcher.
        CompletableJob job = JobKt.Job(null);
        this.applicationScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));
        this.mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
        this.listeners = new ArrayList();
        // LazyKt.lazy builds each value on the first getValue and returns that same value
        // afterwards. Initialization is synchronized by default.
        this.lazyHandlerHolder = LazyKt.lazy(LazyInitializers.handlerHolder);
        this.lazyCacheHolder = LazyKt.lazy(LazyInitializers.cacheHolder);
        this.serverList = new ArrayList();
        this.lazyMainHandler = LazyKt.lazy(LazyInitializers.mainHandler);
        this.networkCallback = new TransferProgressListener(this);
        this.vpnStateCallback = new VpnStatusListener(this);
        // On each scheduleConnectionCheck call, periodicTask is wrapped in a fresh runnable.
        this.periodicTask = new StartupAction(this, 1);
        this.lazyNetworkClient = LazyKt.lazy(new StartupAction(this, 4));
        this.lazyTimerTask = LazyKt.lazy(new StartupAction(this, 2));
        this.timerTask = new PeriodicTaskRunnable(this, 0);
        this.lazyConfigHolder = LazyKt.lazy(LazyInitializers.remoteConfig);
        this.lazyCacheStore = LazyKt.lazy(new StartupAction(this, 0));
        this.lifecycleCallback = new ServerAddressListener(this);
        this.speedTestResult = new ResultSpeedTest();
    }

    /**
     * Wraps the base context in one configured with ViewFinder.locale when that is set.
     * Locale.setDefault also changes formatting defaults for the whole process.
     */
    @Override
    public final void attachBaseContext(Context base) {
        Locale localeValue = ViewFinder.locale;
        if (localeValue == null) {
            super.attachBaseContext(base);
        } else {
            Locale.setDefault(localeValue);
            Resources resources = base.getResources();
            Configuration conf = new Configuration(resources.getConfiguration());
            conf.setLocale(ViewFinder.locale);
            super.attachBaseContext(base.createConfigurationContext(conf));
        }
    }

    /**
     * Commits both keys synchronously. For example, adCount 4 with resetAd 3 writes 7.
     */
    public final void saveAdCount() {
        long lastTimeAds = System.currentTimeMillis();
        SharedPreferences.Editor timeEditor = AppSettings.editor;
        timeEditor.putLong("save_last_time", lastTimeAds).commit();
        long newCountAds = this.adCount += AppConfig.resetAd;
        SharedPreferences.Editor countEditor = AppSettings.editor;
        countEditor.putLong("save_count_ads", newCountAds).commit();
    }

    /**
     * Runs only when TAG_SETTING_VPN_AUTO is true and VpnStatus reports no active VPN. The first
     * selected entry in listeners is used, and every entry scanned must be a ServerEntry for the
     * cast to hold.
     */
    public final void autoConnectVpn() {
        Object obj = null;
        SharedPreferences settings = AppSettings.settings;

        if (settings.getBoolean("TAG_SETTING_VPN_AUTO", false) && !VpnStatus.isVPNActive()) {
            for (Object entry : this.listeners) {
                if (((ServerEntry) entry).selected) {
                    obj = entry;
                    break;
                }
            }

            ServerEntry selectedServer = (ServerEntry) obj;
            if (selectedServer != null) {
                // Profiles are looked up by country code followed by host name.
                String serverKey = selectedServer.countryCode + selectedServer.name;
                VpnProfile selectedProfile = ProfileManager.getInstance(this).getProfileByName(serverKey);
                // If no profile has that name, no connection is attempted.
                if (selectedProfile == null) {
                    return;
                }
                // Stamps the profile as last used and saves it.
                ProfileManager.updateLRU(this, selectedProfile);

                // The connection is started with the base context, using the profile just marked
                // as used.
                VPNLaunchHelper.startOpenVpn(selectedProfile, this.getBaseContext(), ".api.ConnectVPN call", true);
            }
        }
    }

    /**
     * SDK 23 and below get the first value; newer levels get the second.
     */
    public final int getNotificationIcon() {
        return Build.VERSION.SDK_INT <= 23 ? 2131231347 : 2131231349;
    }

    /**
     * Each call returns the single instance held by the lazy holder.
     */
    public final FirebaseRemoteConfig getRemoteConfig() {
        return (FirebaseRemoteConfig) this.lazyConfigHolder.getValue();
    }

    public final ResultSpeedTestDao getCacheStore() {
        return (ResultSpeedTestDao) this.lazyCacheStore.getValue();
    }

    public final VpnUsageManager getNetworkClient() {
        return (VpnUsageManager) this.lazyNetworkClient.getValue();
    }

    /**
     * Values come from the activated remote config or, for keys it lacks, from the XML defaults
     * set in onCreate. Anything that reads AppConfig or AdConstants before this runs sees the
     * earlier values.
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

        // resetAd has already been updated above, so it serves as the starting count when
        // save_count_ads is missing.
        adCount = AppSettings.settings.getLong("save_count_ads", AppConfig.resetAd);
        // The coroutine starts on the IO dispatcher through mainScope.
        BuildersKt.launch(this.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfigAppliedCoroutine(this, null));
    }

    /**
     * Calls fetchCountries on the calling thread, blocking it until the list arrives or the call
     * throws.
     */
    public final void loadServers() {
        ArrayList servers = this.serverList;
        // Either a filled list or a fetch still running means the callback is answered at once,
        // without another fetch.
        if (!servers.isEmpty() || this.loadingServers) {
            ResultHolder holder = this.onServersLoaded;
            if (holder != null) {
                ((Function0) holder.callback).invoke();
            }

        } else {
            this.loadingServers = true;

            try {
                // A throwing fetch never reaches addAll, so an empty list lets the next call
                // retry.
                servers.addAll((Collection) CountryFetcher.fetchCountries());
                this.loadingServers = false;
                ResultHolder holder = this.onServersLoaded;
                if (holder != null) {
                    ((Function0) holder.callback).invoke();
                }
            } catch (Exception e) {
                // Resetting the flag here keeps later calls able to fetch after a failure.
                this.loadingServers = false;
                ResultHolder holder = this.onServersLoaded;
                if (holder != null) {
                    ((Function0) holder.callback).invoke();
                }
            }

        }
    }

    /**
     * Drops the servers-loaded callback, so a finishing splash is not called back.
     */
    public final void release() {
        this.onServersLoaded = null;
    }

    /**
     * Must run before the rest of onCreate, because it chooses the forced locale and calls
     * super.onCreate.
     */
    public final void initServices() {
        Locale locale = Locale.getDefault();
        String[] translatedLanguages = {new Locale("de").getLanguage(), new Locale("ja").getLanguage(),
                new Locale("tr").getLanguage(), new Locale("zh-TW").getLanguage()};
        String language = locale.getLanguage();
        // checking locale of phone
        boolean allowByDefault = true;
        // Example: de-DE matches, so without a saved allow_translation the app forces en-DE. A
        // zh-Hant-TW tag is caught by the prefix check that follows.
        for (String translated : translatedLanguages) {
            if (translated.equals(language)) {
                allowByDefault = false;
                break;
            }
        }
        if (locale.toLanguageTag().startsWith("zh-Hant")) {
            allowByDefault = false;
        }

        if (!Preferences.getDefaultSharedPreferences(this).getBoolean("allow_translation", allowByDefault)) {
            ViewFinder.locale = new Locale("en", locale.getCountry());
        }

        // Application.onCreate runs here rather than in onCreate.
        super.onCreate();
        int sdkInt = Build.VERSION.SDK_INT;
        // The channel ids come from OpenVPNService, so notifications it posts under those ids use
        // these channels. Creating a channel whose id already exists only updates its name and
        // description, so this runs on every start.
        if (sdkInt >= 26) {
            NotificationManager nm = (NotificationManager) this.getSystemService("notification");
            // The VPN service's channels: background, status changes, user requests.
            NotificationChannel channel = new NotificationChannel(OpenVPNService.NOTIFICATION_CHANNEL_BG_ID, this.getString(2131951840), NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(this.getString(2131951837));
            channel.enableLights(false);
            channel.setLightColor(Color.DKGRAY);
            nm.createNotificationChannel(channel);

            channel = new NotificationChannel(OpenVPNService.NOTIFICATION_CHANNEL_NEWSTATUS_ID, this.getString(2131951841), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(this.getString(2131951838));
            channel.enableLights(true);
            channel.enableVibration(true);
            nm.createNotificationChannel(channel);

            channel = new NotificationChannel(OpenVPNService.NOTIFICATION_CHANNEL_USERREQ_ID, this.getString(2131951842), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(this.getString(2131951839));
            channel.setShowBadge(false);
            channel.setLightColor(Color.CYAN);
            nm.createNotificationChannel(channel);
        }

        // Binds the VPN status service and logs the last exit reasons of the VPN and UI processes.
        new StatusListener().init(this.getApplicationContext());

        // Applies the managed-configuration restrictions, and registers for their changes once.
        AppRestrictions.getInstance(this).checkRestrictions(this);
    }

    /**
     * Counts whole elapsed intervals since save_last_time.
     */
    public final void updateAdCount() {
        long currentTime = System.currentTimeMillis();
        long lastTimeAds = AppSettings.getLong(currentTime, "save_last_time");
        long timeSave = currentTime - lastTimeAds;
        // Example: timeMoreSave 28800000 and 20 hours elapsed give 72000000, which is above
        // 28800000. The divisor is max(28800000, 14400000) = 28800000, so 2 ads are added.
        if (timeSave > AppConfig.timeMoreSave) {
            AppSettings.putLong(currentTime, "save_last_time");
            // one extra ad for every full interval that has passed since the last save
            this.adCount += (int) (timeSave / Math.max(AppConfig.timeMoreSave, 14400000L));
            AppSettings.putLong(
                    this.adCount, "save_count_ads");
        }

        // When the read, given currentTime as its first argument, returns that same value,
        // currentTime is stored.
        if (currentTime == lastTimeAds) {
            AppSettings.putLong(currentTime, "save_last_time");
        }
    }

    /**
     * Compares with equals, so an equal locale object triggers no update. SDK 24 and up take the
     * first entry of the locale list.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Configuration newC = new Configuration(getResources().getConfiguration());
        Resources res = getResources();
        Locale locale = Build.VERSION.SDK_INT >= 24 ? res.getConfiguration().getLocales().get(0) : res.getConfiguration().locale;
        // Only a forced locale is put back; without one the system locale stays.
        if (ViewFinder.locale != null && !ViewFinder.locale.equals(locale)) {
            newC.setLocale(ViewFinder.locale);
            res.updateConfiguration(newC, res.getDisplayMetrics());
        }
    }

    @Override
    public final void onCreate() {
        initServices();
        // attachBaseContext ran before initServices chose the locale, so it is applied here.
        onConfigurationChanged(getResources().getConfiguration());
        // Initializes the default FirebaseApp before the first getRemoteConfig call below.
        FirebaseApp.initializeApp(this);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppSettings.settings = defaultSharedPreferences;
        // saveAdCount, autoConnectVpn and loadRemoteConfig read these static preferences, so they
        // depend on this assignment.
        AppSettings.editor = defaultSharedPreferences.edit();
        // ResetTestSuspend starts on the IO dispatcher once the preferences are available.
        BuildersKt.launch(this.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetTestSuspend(this, null));
        // The log listener is lifecycleCallback, a ServerAddressListener bound to this app.
        VpnStatus.addLogListener(this.lifecycleCallback);
        this.instance = this;

        // Minimum fetch interval of 3600 seconds.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        // The settings and defaults tasks are not awaited before fetchAndActivate is started.
        this.getRemoteConfig().setConfigSettingsAsync(configSettings);
        // remote config defaults come from the bundled XML resource
        this.getRemoteConfig().setDefaultsAsync(2132148230);
        // fetchAndActivate honours the minimum fetch interval, so a recent fetch is served from
        // cache. The listener runs on success and on failure alike.
        this.getRemoteConfig().fetchAndActivate().addOnCompleteListener(new InitCompleteListener(this, 0));
        // Real-time config updates reach ConfigUpdateListener after startup.
        this.getRemoteConfig().addOnConfigUpdateListener(new ConfigUpdateListener(this, 1));

        // One observer receives both the activity callbacks and the process lifecycle events.
        AdLifecycleObserver adLifecycleObserver = new AdLifecycleObserver();
        this.registerActivityLifecycleCallbacks(adLifecycleObserver);
        // The timerTask delay uses AppConfig.timeMinReTest as it reads now, before
        // loadRemoteConfig can change it. The second runnable waits 3600000 ms, which is one hour.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(adLifecycleObserver);
        (new Handler(Looper.getMainLooper())).postDelayed(this.timerTask, AppConfig.timeMinReTest);
        (new Handler(Looper.getMainLooper())).postDelayed(new PeriodicTaskRunnable(this, 1), 3600000L);
        DailyTestScheduler.arm(this);
        // The state and byte-count listeners feed vpnStateCallback and networkCallback.
        VpnStatus.addStateListener(this.vpnStateCallback);
        VpnStatus.addByteCountListener(this.networkCallback);
        // A missing ACCOUNT_SAVE entry skips parsing and leaves the account null.
        SharedPreferences userPrefs = this.getSharedPreferences("user_prefs", 0);
        String accountString = userPrefs.getString("ACCOUNT_SAVE", null);
        ResponseData data = null;
        if (accountString != null) {
            Gson mapper = new Gson();
            JsonReader reader = new JsonReader(new StringReader(accountString));
            Object parsed = null;
            // an empty document gives no account instead of an error
            boolean isEmpty = true;
            reader.setLenient(true);
            try {
                // An EOFException before this peek succeeds means the document is empty, so parsed
                // stays null. An EOFException after it means the document is truncated, and it is
                // rethrown.
                reader.peek();
                isEmpty = false;
                parsed = mapper.getAdapter(ResponseData.class).read(reader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.9): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Leniency is turned off before the trailing check, so that check reads in strict
                // mode.
                reader.setLenient(false);
            }

            // Trailing text after a parsed value fails the load instead of being ignored.
            if (parsed != null) {
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    // A read failure here is raised as JsonIOException, while malformed trailing
                    // text is raised as JsonSyntaxException.
                    throw new JsonIOException(e);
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
            // Class.cast returns null for a null value, so an empty document yields no account.
            data = (ResponseData) targetClass.cast(parsed);
        }

        // Null when no account is saved or the saved string is empty. A malformed string throws
        // JsonSyntaxException out of onCreate instead.
        responseData = data;
    }

    /**
     * Shows the banner when a test fragment is held and idle, then replaces any pending check with
     * one run 1000 ms later.
     */
    public static final void scheduleConnectionCheck(SpeedTestAppTQC app) {
        FragmentHolder testFragmentHolder = app.vpnClient;
        // The banner coroutine runs in the fragment's own scope, so it lives and ends with that
        // fragment's scope.
        if (testFragmentHolder != null) {
            SpeedTestFragment testFragment = (SpeedTestFragment) testFragmentHolder.fragment;
            if (!testFragment.testStarted) {
                BuildersKt.launch(testFragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowBannerCoroutine(testFragment, null));
            }
        }
        // Each call posts a fresh FunctionInvokeRunnable around periodicTask. Calls at 0 ms and
        // 700 ms leave a single run near 1700 ms.
        Lazy handlerLazy = app.lazyMainHandler;
        StartupAction action = app.periodicTask;
        // Drops the check still pending, so repeated state changes leave one; nothing else is
        // posted to this handler.
        ((Handler) handlerLazy.getValue()).removeCallbacksAndMessages(null);
        ((Handler) handlerLazy.getValue()).postDelayed(new FunctionInvokeRunnable(action, 1), 1000L);
    }

}
