/*
 * Starts the ad SDKs and coordinates requests per ad unit. init stores preferences, sends the app
 * key to the init endpoint and starts AppLovin, Audience Network and Google Mobile Ads. Loading
 * runs in this order: registerRequest groups single requests by unit, fetchAdConfig asks the
 * config endpoint for that unit, and the answer lands in pendingRequests. Then tryShowLoaded shows
 * a ready ad, handleLoadError retries or reports, and failAllRequests reports NO_AD to every
 * waiter. Work is split between a main-thread scope for views and a background scope, both under
 * one supervisor job.
 */
package io.weldero.mobile.ads.pub;

import callbacks.SuccessCoroutine;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import app.ads.display.AdDisposeCoroutine;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.annotation.Keep;

import app.ads.core.AdContext;
import app.ads.core.AdControllerImpl;
import app.ads.core.AdListenerAdapter;
import app.ads.core.KeyRejectList;
import app.ads.core.SdkInfoCoroutine;
import app.ads.core.SendAdCoroutine;
import app.ads.core.ShowAdCoroutine;
import app.ads.core.ViewCleanupCoroutine;

import adbinding.ImageTextBinding;
import adbinding.LanguageBinding;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import app.ads.core.AdTask;

import ads.Frequency;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.interfaces.InitAdListener;
import io.weldero.mobile.ads.model.ErrorCode;

import init.AudienceInitListener;
import init.MobileAdsInitListener;

import app.support.AppUtils;

import kotlin.Lazy;

import app.ads3.AdHelper;
import app.ads3.TqcLogger;
import app.ads3.SkipConfigHolder;
import app.ads3.SkipEntryMapper;
import app.ads3.SkipStateSaver;

import ads.remote.AdConfigLoader;
import ads.remote.UrlFetcher;

import app.report.AdEvent2;
import app.report.EventReporter;

import app.ads.dispatch.NetworkAdWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Process-wide singleton, reached through instance or WeldeRoAdManager.
 */
public final class WeldeRoAd {

    /**
     * Created when the class loads, so both scopes and the controller exist before any caller
     * reaches the instance.
     */
    public static final WeldeRoAd instance = new WeldeRoAd();
    /**
     * The default is replaced by the manifest meta-data value when init reads one.
     */
    public static String apiKey = "io.weldero.key";

    /**
     * One KeyRejectList per ad unit whose config was answered, holding the sources loaded for it.
     * LanguageBinding adds to it; show and tryShowLoaded read it.
     */
    public final CopyOnWriteArrayList pendingRequests = new CopyOnWriteArrayList();
    public final CoroutineScope mainScope;
    /**
     * A key here marks a load already running for that unit. Its list holds the later SINGLE
     * requests that joined it, and failAllRequests removes the key.
     */
    public final HashMap requestsByUnit = new HashMap();
    /**
     * Runs on the Default dispatcher and shares one SupervisorJob with mainScope, so a failing
     * coroutine does not cancel its siblings in either scope.
     */
    public final CoroutineScope ioScope;
    /**
     * The three privacy flags are passed to AppLovin only in init, so setters must be called
     * before it.
     */
    public boolean hasUserConsent;
    /**
     * Both values are sent with every unit config request.
     */
    public String appVersion = "";
    public String device = "mobile";
    public boolean multiProcess = true;
    public boolean doNotSell;
    public boolean ageRestricted;
    /**
     * Set by notifyInitListener. While true, init launches the dispose coroutine instead of
     * starting the SDKs again.
     */
    public boolean initInProgress;
    /**
     * Together with initialized, this gates notifyInitListener: it needs at least 2 attempts and a
     * finished init.
     */
    public int initAttempts;
    public InitAdListener initAdListener;
    public boolean initialized;
    public final AdControllerImpl adController;

    public WeldeRoAd() {
        CompletableJob SupervisorJob = SupervisorKt.SupervisorJob(null);
        // mainScope shows ads and touches views, so it runs on the main thread.
        this.mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorJob));
        this.ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorJob));
        this.adController = new AdControllerImpl(this);

    }


    // Returns true when a single request joins a load that is already running for the unit.
    public static final boolean registerRequest(AdRequest adRequest, WeldeRoAd weldeRoAd, String str) {
        AdRequest.RequestType requestType = adRequest.getRequestType();
        boolean alreadyLoading = false;
        // Any other request type is never recorded here and always returns false.
        if (requestType == AdRequest.RequestType.SINGLE) {
            CopyOnWriteArrayList requestList = (CopyOnWriteArrayList) weldeRoAd.requestsByUnit.get(str);
            if (requestList != null) {
                // A request already in the list is not added or reported again, but it still
                // counts as joining the running load.
                if (!requestList.contains(adRequest)) {
                    requestList.add(adRequest);
                    ExecutorService executor = EventReporter.executor;
                    AdEvent2 adEvent2 = AdEvent2.Click;
                    EventReporter.reportRequest(str);
                }
                alreadyLoading = true;
            } else {
                // The first SINGLE request creates an empty list and returns false, so the caller
                // starts the load. That request is not kept in the list; failAllRequests reaches
                // it through its own parameter.
                weldeRoAd.requestsByUnit.put(str, new CopyOnWriteArrayList());
            }
        }
        return alreadyLoading;
    }


    // Shows an ad already loaded for the unit. Returns false when no source of the unit holds a
    // loaded ad, so load-and-show starts a fresh load.
    public static final boolean tryShowLoaded(AdRequest request, WeldeRoAd weldeRoAd, String key) {
        for (Object item : weldeRoAd.pendingRequests) {
            KeyRejectList entry = (KeyRejectList) item;
            // Several entries may share a key, and all of them are scanned in list order.
            if (entry.key.equals(key)) {
                for (Object source : entry.adList) {
                    // A non-null loader marks a source that holds a loaded ad. The first such
                    // source ends the scan.
                    if (((NetworkAdWrapper) source).loader != null) {
                        BuildersKt.launch(weldeRoAd.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdCoroutine(weldeRoAd.adController, key, weldeRoAd, request, null));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Reports NO_AD to every request waiting on the unit and to the given request.
    public static final void failAllRequests(AdRequest request, WeldeRoAd weldeRoAd, String s, List list) {
        // The caller's list is emptied before anyone is notified.
        list.clear();
        HashMap map = weldeRoAd.requestsByUnit;
        CopyOnWriteArrayList copyList = (CopyOnWriteArrayList) map.get(s);
        if (copyList != null) {
            Iterator it = copyList.iterator();
            while (it.hasNext()) {
                AdRequest adRequest = (AdRequest) it.next();
                AdLoaderListener adLoaderListener = adRequest.getAdLoaderListener();
                if (adLoaderListener != null) {
                    adLoaderListener.onError(ErrorCode.NO_AD);
                }
            }
        }
        // Removing the key ends the load, so the next SINGLE request for the unit starts a new
        // one.
        if (map.containsKey(s)) {
            map.remove(s);
        }
        // The given request gets NO_AD too, after the waiting ones.
        AdLoaderListener adLoaderListenerClick = request.getAdLoaderListener();
        if (adLoaderListenerClick != null) {
            adLoaderListenerClick.onError(ErrorCode.NO_AD);
        }
    }


    // Requests the unit's config, passing location, app version, device and the still active skip keys.
    public static final void fetchAdConfig(AdRequest request, WeldeRoAd weldeRoAd, String id, List rejectList) {
        Object executor = AdConfigLoader.executor;
        LanguageBinding languageBinding = new LanguageBinding();
        languageBinding.request = request;
        languageBinding.adUnitId = id;
        languageBinding.ad = weldeRoAd;
        languageBinding.rejectList = rejectList;
        AdConfigLoader adConfigLoader = new AdConfigLoader(languageBinding);
        String countryCode = AdHelper.getCountryCode();
        WeldeRoAd companion2 = instance;
        String str = companion2.device;
        Lazy skipConfig = SkipConfigHolder.skipConfigUnits;
        Lazy skipConfigUnits2 = SkipConfigHolder.skipConfigUnits;
        // Matching entries are dropped from the stored list first. A background coroutine then
        // saves the changed state.
        CopyOnWriteArrayList copyList = (CopyOnWriteArrayList) ((HashMap) skipConfigUnits2.getValue()).get(id);
        if (copyList != null) {
            CollectionsKt.removeAll((List) copyList, SkipEntryMapper.EXPIRY_FILTER);
        }
        SkipStateSaver skipStateSaver = new SkipStateSaver(2, null, 1);
        BuildersKt.launch(companion2.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, skipStateSaver);
        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) ((HashMap) skipConfigUnits2.getValue()).get(id);
        ArrayList activeKeys;
        if (copyOnWriteArrayList != null) {
            Iterable iterable = copyOnWriteArrayList;
            ArrayList arrayList = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Pair pair = (Pair) next;
                long currentTimeMillis = System.currentTimeMillis();
                Frequency frequency = (Frequency) pair.getSecond();
                // Expired entries are left out of the request.
                String str2 = currentTimeMillis >= frequency.timeStart + frequency.maxTime ? null : (String) pair.getFirst();
                if (str2 != null) {
                    arrayList.add(str2);
                }
            }
            activeKeys = (ArrayList) CollectionsKt.toMutableList((Collection) arrayList);
        } else {
            activeKeys = new ArrayList<>();
        }
        // Active skip keys come first, then the caller's reject list. Duplicates are kept.
        ArrayList combined = (ArrayList) CollectionsKt.toMutableList((Collection) CollectionsKt.plus((Collection) activeKeys, (Iterable) rejectList));
        SkipEntryMapper skipEntryMapper = SkipEntryMapper.QUERY_PARAM_FORMATTER;
        // A limit of -1 joins every entry with "&", each formatted by the query mapper.
        String queryParams = CollectionsKt.joinToString(combined, "&", "", "", -1, "...", skipEntryMapper);


        boolean isDebug = TqcLogger.IS_DEBUG;
        String requestLog = "AdConfigRequest(adUnitId=" + id + ", location=" + countryCode + ", device=" + str + ", skipConfigs=" + queryParams + ")";
        TqcLogger.logPrimary("request : " + requestLog);

        // The base address can be overridden by a system property.
        String configBase = System.getProperty("speedtest.adconfig.url", "https://cdn.sdk-config.example");
        StringBuilder startBuilder = new StringBuilder(configBase).append("/ad-unit-configs?adUnitId=").append(Uri.encode(id)).append("&location=").append(Uri.encode(countryCode)).append("&platForm=Android&appVersion=");
        String appVersion = companion2.appVersion;

        // An empty list adds nothing, so the address never ends in a bare "&".
        String str4 = queryParams.length() == 0 ? "" : "&" + queryParams;

        String str5 = startBuilder.append(Uri.encode(appVersion)).append("&device=").append(Uri.encode(str)).append(str4).toString();
        // The KeyRejectList travels with the address, so the LanguageBinding built above can file
        // the answer under this unit.
        KeyRejectList keyList = new KeyRejectList(id, rejectList);
        Pair pair2 = new Pair(str5, keyList);
        AdTask task = new AdTask(pair2, 9, adConfigLoader);
        AdConfigLoader.executor.submit(task);
    }

    public static final void handleLoadError(WeldeRoAd weldeRoAd, AdRequest request, String str, ErrorCode error) {
        // NO_AD ends the attempt: the error's shared reject list is emptied, the request's views
        // are cleaned up on the main thread, and the show listener gets the error.
        if (error == ErrorCode.NO_AD) {
            List<String> list = error.getRejectList$lib_ads_release();
            list.clear();
            BuildersKt.launch(weldeRoAd.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewCleanupCoroutine(request, null, 1));
            AdShowedListener adShowedListener = request.getAdShowedListener();
            if (adShowedListener != null) {
                adShowedListener.onError(error);
                return;
            }
            return;
        }
        // Any other error retries with a copy of the request, passing the error's reject list
        // along.
        List<String> list2 = error.getRejectList$lib_ads_release();
        Ref.ObjectRef requestRef = new Ref.ObjectRef();
        requestRef.element = request;
        // The ref starts with the original request and is then set to the clone, so the listener
        // works with whichever request is current.
        ImageTextBinding listener = new ImageTextBinding(request, weldeRoAd, str, (Ref.ObjectRef) requestRef);
        requestRef.element = request.clone(listener, new AdListenerAdapter(request, weldeRoAd, str, 2));
        SendAdCoroutine SendAdCoroutine = new SendAdCoroutine(weldeRoAd, str, list2, (Ref.ObjectRef) requestRef, null);
        BuildersKt.launch(weldeRoAd.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SendAdCoroutine);
    }

    public final void notifyInitListener(InitAdListener initAdListener) {
        // For example, with initAttempts at 1 nothing happens. The first call that passes every
        // check sets initInProgress, so later calls return early.
        if (this.initAttempts < 2 || this.initInProgress || !this.initialized) {
            return;
        }
        this.initInProgress = true;
        BuildersKt.launch(this.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdDisposeCoroutine(initAdListener, null, 2));
    }

    @Keep
    public final void init(Context context) {
        try {
            String key = "io.weldero.key";
            boolean isDebug = TqcLogger.IS_DEBUG;
            // Mode 0 is a private preferences file, kept in AppUtils for later reads.
            SharedPreferences sharedPreferences = context.getSharedPreferences("pub_star_prefs", 0);
            AppUtils.preferences = sharedPreferences;
            SdkInfoCoroutine sdkInfo = new SdkInfoCoroutine(context, this);
            BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> sdkInfo.run(continuation));
            // A repeat init after start-up skips SDK set-up and only runs the dispose coroutine on
            // the main thread.
            if (initInProgress) {
                AdDisposeCoroutine AdDisposeCoroutine = new AdDisposeCoroutine(this, null, 1);
                BuildersKt.launch(mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, AdDisposeCoroutine);
            } else {
                // Privacy flags are applied before AppLovin is initialized.
                AppLovinPrivacySettings.setIsAgeRestrictedUser(ageRestricted, context);
                AppLovinPrivacySettings.setDoNotSell(doNotSell, context);
                AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, context);
                // AppLovin is initialized only once per process.
                if (!AppLovinSdk.getInstance(context).isInitialized()) {
                    AppLovinSdk.getInstance(context).setMediationProvider("max");
                    AppLovinSdk.getInstance(context).initializeSdk(new SuccessCoroutine(context, 18, this));
                }
                JSONObject obj = new JSONObject();
                // Flag 128 is GET_META_DATA. If the manifest has no meta-data, getString throws
                // and the inner catch skips the key update and the init request.
                BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                try {
                    String string = metaData.getString("io.weldero.key");
                    if (string != null) {
                        key = string;
                    }
                    apiKey = key;
                    obj.put("packageName", context.getPackageName());
                    obj.put("key", key);
                    UrlFetcher urlFetcher = new UrlFetcher(new AdContext(context, this));
                    // The key goes into the init request address, and the AdContext fetcher
                    // handles the reply.
                    String initUrl = System.getProperty("speedtest.adconfig.url", "https://cdn.sdk-config.example").concat("/init-apps?appId=").concat(key);
                    AdTask task = new AdTask(urlFetcher, 10, initUrl);
                    UrlFetcher.executor.submit(task);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Audience Network is started only if it is not running yet. Google Mobile Ads is
                // initialized on every call that reaches this point.
                if (!AudienceNetworkAds.isInitialized(context)) {
                    AudienceNetworkAds.buildInitSettings(context).withInitListener(new AudienceInitListener(this)).initialize();
                }
                MobileAds.initialize(context, new MobileAdsInitListener(this));
            }
        } catch (Throwable thrown) {
            // Passes checked errors, such as a missing package from getApplicationInfo, on
            // unchanged without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each setter returns this, so calls can be chained before init.
     */
    @Keep
    public final WeldeRoAd setDoNotSell(boolean doNotSell) {
        this.doNotSell = doNotSell;
        return this;
    }

    @Keep
    public final WeldeRoAd setHasUserConsent(boolean hasUserConsent) {
        this.hasUserConsent = hasUserConsent;
        return this;
    }

    @Keep
    public final WeldeRoAd setInitAdListener(InitAdListener listener) {
        initAdListener = listener;
        return this;
    }

    @Keep
    public final WeldeRoAd setIsAgeRestrictedUse(boolean ageRestricted) {
        this.ageRestricted = ageRestricted;
        return this;
    }

    @Keep
    public final WeldeRoAd setIsMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
        return this;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
