/*
 * A holder whose final type field decides what source, delegate and paused mean, so each method's
 * casts only hold for the types whose constructor stored matching objects. The int constructor's
 * default branch builds a weak set of tracked requests and a strong pending set, which cancel and
 * clearRequests move requests between. Type 2 builds the Glide registry on demand behind a
 * recursion guard. Type 4 guards a lazily created P5_2 with a lock object. Type 6 reports at most
 * one error to an Md. Type 7 hands a Zt back to a du. The a_2 constructor serves the Unity load
 * callbacks.
 */
package app.requests;

import app.lifecycle.ContextProvider;

import adsclient.AdErrorInfo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Trace;

import com.google.android.gms.internal.ads.A3_2;
import com.google.android.gms.internal.ads.A7_2;
import com.google.android.gms.internal.ads.D7_2;
import com.google.android.gms.internal.ads.FA;
import com.google.android.gms.internal.ads.Fg;
import com.google.android.gms.internal.ads.Fo;
import com.google.android.gms.internal.ads.Go;
import com.google.android.gms.internal.ads.Ky;
import com.google.android.gms.internal.ads.Md;
import com.google.android.gms.internal.ads.P5_2;
import com.google.android.gms.internal.ads.Q5;
import com.google.android.gms.internal.ads.Zt;
import com.google.android.gms.internal.ads.du;
import com.google.android.gms.internal.ads.k4_2;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import app.report.AdEvent2;
import adsclient.AdsSettings;
import adsutil.AdExecutors;
import adsutil.AdLogger;
import cache.CachedValue;
import app.diskcache.Editor;
import format.SpeedFormatter;
import registry.AppConfig;
import request.TrackedRequest;
import unityads.UnityBannerAdapter;
import unityads.UnityInterstitialAdapter;
import unityads.UnityRewardAdapter;
import util.Snapshots;
import util.ValueSupplier;
import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

/**
 * Each interface is meaningful only for some types: get for type 2, b and q for type 7, and the
 * banner and Unity load callbacks for instances built from an a_2 and an AdRequest.
 */
public final class RequestRegistry implements ValueSupplier, Ky, BannerView.IListener, IUnityAdsLoadListener {
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    public static volatile RequestRegistry instance;

    /**
     * Holds whatever the type needs: a request set, a lock object, a Glide instance, an Fo, a du
     * or an ad adapter.
     */
    public Object source;
    public Object delegate;
    /**
     * A per-type boolean: the pause state for request tracking, the recursion guard in get, the
     * report-once guard for errors, the done marker in registerLifecycle, or a value passed
     * through to the adapters' onAdLoaded.
     */
    public boolean paused;


    public RequestRegistry(Context context, int type) {
        this.type = type;
        switch (type) {
            case 5: {
                Executor executor = AdExecutors.shared;
                delegate = executor;
                // The task gets this and the context and runs on the shared executor, so it may
                // run before or after the constructor returns.
                executor.execute(new A3_2(2, this, context, false));
                break;
            }
            default: {
                this.delegate = new HashSet();
                ContextProvider contextProvider = new ContextProvider(context, false);
                CachedValue onceFactory = new CachedValue(contextProvider);
                RegistryCallback activityDisconnectedCallback = new RegistryCallback(this);
                // API 24 and above get an Editor and older versions a LegacyDelegate; both receive
                // the same CachedValue and callback.
                if (Build.VERSION.SDK_INT >= 24) {
                    this.source = new Editor(onceFactory, activityDisconnectedCallback);
                } else {
                    this.source = new LegacyDelegate(context, onceFactory, activityDisconnectedCallback);
                }
                break;
            }
        }
    }

    /**
     * Fixes type 3: source holds the ad unit id and delegate comes from k4_2.z().
     */
    public RequestRegistry(String adUnitId, boolean istrue) {
        this.type = 3;
        this.source = adUnitId;
        this.paused = istrue;
        this.delegate = k4_2.z();
    }

    /**
     * Here the caller chooses the type; in the Unity load callbacks 10 selects the interstitial
     * adapter and any other value selects the reward adapter.
     */
    public RequestRegistry(a_2 ad, boolean istrue, AdRequest request, int type) {
        this.type = type;
        this.source = ad;
        this.paused = istrue;
        this.delegate = request;
    }

    /**
     * paused starts false, so the first fail or onError call is the one that gets reported.
     */
    public RequestRegistry(Fo fo, Md md) {
        this.type = 6;
        this.source = fo;
        this.delegate = md;
        this.paused = false;
    }

    public RequestRegistry(du du, Zt zt, boolean z) {
        this.type = 7;
        this.source = du;
        this.delegate = zt;
        this.paused = z;
    }

    /**
     * paused keeps its default of false, so the first call to get proceeds.
     */
    public RequestRegistry(com.bumptech.glide.b glide, ArrayList arrayList, SpeedFormatter speedFormatter) {
        this.type = 2;
        this.source = glide;
        this.delegate = arrayList;
    }

    public RequestRegistry(int type) {
        this.type = type;
        switch (type) {
            case 4:
                this.source = new Object();
                this.delegate = null;
                this.paused = false;
                break;
            case 5:
                this.delegate = AdExecutors.shared;
                break;
            case 8:
                this.source = new ArrayList();
                this.delegate = FA.b;
                this.paused = false;
                break;
            default:
                // Weak keys let requests that nothing else references drop out of the set, while
                // the strong pending set keeps paused requests alive until they are begun.
                this.source = Collections.newSetFromMap(new WeakHashMap());
                this.delegate = new HashSet();
                break;
        }
    }

    // Selects which role the shared fields and callbacks play for this instance
    public final int type;

    /**
     * Only the first caller's context is used, and it is converted to the application context so
     * that no Activity is retained; later contexts are ignored.
     */
    public static RequestRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestRegistry.class) {
                if (instance == null) {
                    instance = new RequestRegistry(context.getApplicationContext(), 0);
                }
            }
        }
        return instance;
    }

    /**
     * A null request counts as cancelled. A request is cleared only if it was found in at least
     * one set. For example, a request held only in the pending set returns true and is cleared,
     * while one held in neither set returns false and is left untouched.
     */
    public boolean cancel(TrackedRequest request) {
        boolean removed = true;
        if (request == null) {
            return true;
        }

        // This removal runs first so that the short-circuit in the next condition can never skip
        // it.
        boolean removedFromSet = ((Set) this.source).remove(request);
        if (!((HashSet) this.delegate).remove(request) && !removedFromSet) {
            removed = false;
        }
        if (removed) {
            request.clear();
        }
        
        return removed;
    }

    /**
     * The type 7 callback marks the Zt with t(true), hands it to du.a, and also calls du.h() when
     * paused was set at construction.
     */
    @Override
    public void b(Object obj) {
        Zt zt = (Zt) this.delegate;
        zt.t(true);
        du du = (du) this.source;
        du.a(zt);
        if (this.paused) {
            du.h();
        }
    }



    /**
     * Iterates over a snapshot because clear and begin may change the live set. Requests that are
     * already complete or cleared are skipped. The rest are cleared and then restarted at once, or
     * parked in the pending set while paused.
     */
    public void clearRequests() {
        List<TrackedRequest> requests = Snapshots.snapshotOf((Set) this.source);
        for (TrackedRequest request : requests) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();

                if (!this.paused) {
					request.begin();
                } else {
                    ((HashSet)this.delegate).add(request);
                }
            }
        }
    }

    /**
     * Locks on the type 4 lock object and returns null until addListener or registerLifecycle has
     * created the P5_2.
     */
    public final Activity getActivity() {    
        synchronized (this.source) {
            P5_2 p5 = (P5_2) this.delegate;
            if (p5 == null) {
                return null;
            } else {
                return p5.b;
            }
        }
    }

    /**
     * The first failure sets paused, so every later fail or onError call is dropped. For example,
     * code 3 yields "Error from: " followed by the Fo's a field and ", code: 3".
     */
    public final synchronized void fail(int code) {
        if (this.paused) return;
        this.paused = true;
        
        String message = "Error from: " + ((Fo) this.source).a + ", code: " + code;        
        reportError(new AdErrorInfo(code, message, "undefined", null, null));
    }

    /**
     * Returns null until the P5_2 exists, and its c field stays unset until registerLifecycle
     * stores the Application there.
     */
    public final Application getApplication() {        
        synchronized (this.source) {
            P5_2 p5 = (P5_2) this.delegate;
            if(p5 == null) {
                return null;
            } else {
                return p5.c;
            }
        }
    }

    /**
     * paused marks an initialization in progress, so a re-entrant call throws instead of
     * recursing. The finally block clears the flag and ends the trace section even when
     * AppConfig.initialize throws, so a later call can retry.
     */
    @Override
    public Object get() {
        if (this.paused) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        } else {
            Trace.beginSection("Glide registry");
            this.paused = true;
            try {
                com.bumptech.glide.b glide = (com.bumptech.glide.b) this.source;
                List list = (List) this.delegate;
                return AppConfig.initialize(glide, list);
            } finally {
                this.paused = false;
                Trace.endSection();
            }
        }
    }  

    /**
     * Shares the report-once guard with both fail overloads.
     */
    public synchronized void onError(AdErrorInfo errorCode) {
        if (this.paused) return;
        this.paused = true;
        reportError(errorCode);
    }

    /**
     * A null message falls back to the same text that fail(int) builds.
     */
    public synchronized void fail(int code, String message) {
        if (this.paused) return;
        this.paused = true;

        String formatted = message != null ? message : 
            "Error from: " + ((Fo) this.source).a + ", code: " + code;        
        reportError(new AdErrorInfo(code, formatted, "undefined", null, null));
    }

    /**
     * Creates the P5_2 under the lock if needed, so listeners can be added before
     * registerLifecycle runs.
     */
    public final void addListener(Q5 listener) {        
        synchronized (this.source) {
            if ((P5_2) this.delegate == null)
                this.delegate = new P5_2();
            ((P5_2) this.delegate).a(listener);
        }
    }

    public final synchronized void clearListener() {
        ((Md)this.delegate).b(null);
    }

    /**
     * Runs at most once: paused is set only at the end. If no Application can be obtained, the
     * method logs and returns with paused still false, so a later call can try again.
     */
    public final void registerLifecycle(Context context) {    
        synchronized (this.source) {
            if (this.paused) return;
            
            Context appContext = context.getApplicationContext();
            // getApplicationContext can return null, in which case the context that was passed in
            // is checked instead.
            if (appContext == null) appContext = context;
            Application app = appContext instanceof Application ? (Application) appContext : null;
            if (app == null) {
                AdLogger.log("Can not cast Context to Application");
                return;
            }
            if ((P5_2) this.delegate == null) 
                this.delegate = new P5_2();
            P5_2 p5 = (P5_2) this.delegate;
            // j guards against registering the callbacks twice on the same P5_2, even when
            // addListener created it.
            if (!p5.j) {
                app.registerActivityLifecycleCallbacks(p5);
                // A context that is an Activity is passed to p5.c before the Application is stored
                // in p5.c.
                if (context instanceof Activity) {
                    p5.c((Activity) context);
                }
                p5.c = app;
                A7_2 flag = D7_2.W0;
                final AdsSettings settings = AdsSettings.instance;
                p5.k = (Long) settings.flags.a(flag);
                p5.j = true;
            }
            this.paused = true;
        }
    }

    /**
     * Wraps the error in a Go built with 3 when flag m5 is on and with 1 otherwise, then passes it
     * to the Md's c.
     */
    public synchronized void reportError(AdErrorInfo error) {
        A7_2 flag = D7_2.m5;
        final AdsSettings settings = AdsSettings.instance;
        
        int value = true == ((Boolean) settings.flags.a(flag)) ? 3 : 1;
        Go log = new Go(value, error);
        ((Md) this.delegate).c(log);
    }

    /**
     * Unlike addListener, this does nothing when no P5_2 exists yet.
     */
    public final void setListener(Fg listener) {
        synchronized (this.source) {
            P5_2 p5 = (P5_2) this.delegate;
            if (p5 != null) {
                p5.b(listener);
            }
        }
    }

    public void onBannerClick(BannerView bannerAdView) {
        ((UnityBannerAdapter)this.source).onAdEvent(AdEvent2.Click, null);
    }


    /**
     * Only the stored request is forwarded; errorInfo is not passed on.
     */
    public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        ((UnityBannerAdapter)this.source).onAdLoadFailed((AdRequest)this.delegate);
    }

    public void onBannerLeftApplication(BannerView bannerView) {
        ((UnityBannerAdapter)this.source).onReset();
    }

    /**
     * Passes paused and the stored request, with true as the third argument.
     */
    public void onBannerLoaded(BannerView bannerAdView) {
        AdRequest request = (AdRequest)this.delegate;
        ((UnityBannerAdapter)this.source).onAdLoaded(this.paused, request, true);
    }

    public void onUnityAdsAdLoaded(String placementId) {
        switch (this.type) {
            case 10:
                ((UnityInterstitialAdapter)this.source).onAdLoaded(this.paused, (AdRequest)this.delegate, true);
                break;
            default:
                ((UnityRewardAdapter)this.source).onAdLoaded(this.paused, (AdRequest)this.delegate, true);
                break;
        }
    }

    /**
     * The placement id, error and message are all dropped; the adapter receives only the stored
     * request.
     */
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        switch (this.type) {
            case 10:
                ((UnityInterstitialAdapter)this.source).onAdLoadFailed((AdRequest)this.delegate);
                break;
            default:
                ((UnityRewardAdapter)this.source).onAdLoadFailed((AdRequest)this.delegate);
                break;
        }
    }

    /**
     * Acts only when i() is true. It records the error, sets t(false) and re-adds the Zt to du,
     * calling h() when paused, much as b does with t(true).
     */
    @Override
    public void q(Throwable error) {
        Zt request = (Zt)delegate;
        if (request.i()) {
            request.s(error);
            request.t(false);
            du queue = (du)source;
            queue.a(request);
            if (this.paused) {
                queue.h();
            }
        }
    }

    /**
     * Only type 1 reports the set size and paused, which relies on source being a Set.
     */
    public String toString() {
        switch (type) {
            case 1:
                return super.toString() + "{numRequests=" + ((Set)source).size() + ", isPaused=" + this.paused + "}";
            default:
                return super.toString();
        }
    }
}
