/*
 * Bundles many unrelated callback, provider and factory roles into one class: `type` picks an
 * instance's role and `delegate` holds the object that role acts on. Each method casts `delegate`
 * to the class it expects, so calling a method outside the instance's role throws
 * ClassCastException. The roles cover measurement error reporting, content-provider queries,
 * ContentInfo wrapping, ad-network load and banner callbacks, migration registration, JSON
 * encoding, settings parsing, app set ID task recovery and Glide data fetcher factories. Most
 * constructors fix `type` themselves, and the int-only constructor also allocates the container
 * that `recycle` or `addMigrations` later fills.
 */
package analytics.internal;

import tracking.AdTracker;

import app.speedtest.dialog.DialogCallback;

import di.scoped.DelegatingProvider;

import app.speedtest.ui.SettingsFragment;

import factories.InstanceFactory;
import factories.ShowParams;
import factories.ValueSource;

import checks.KotlinChecks;

import show.PendingShow;

import app.lifecycle.ErrorReporter;
import app.lifecycle.EventLogger;
import app.lifecycle.MeasurementCallback;
import app.lifecycle.MeasurementService;
import app.lifecycle.NetworkResponseCallback;
import app.lifecycle.UploadHandler;

import modelloading.AssetDataLoader;
import modelloading.AssetFetcherSource;
import modelloading.DataLoader;
import modelloading.DataLoaderFactory;
import modelloading.LoaderRegistry;
import modelloading.UriDataLoader;
import modelloading.UriFetcherSource;

import viewcompat.ContentInfoWrapper;

import fonts.ProviderQuery;

import supply.ValueSupplier;

import v4.PermissionUtils;

import migration.DatabaseMigration;

import jsonencoding.JsonEncoderConfig;
import jsonencoding.JsonObjectWriter;

import settings.Settings;
import settings.SettingsJsonTransform;

import listeners.AdShowedListener2;

import transforms.SettingsV3Transform;

import adevents.AdShownListener;

import pool.PooledEntry;

import ads.BaseAd;
import ads.mediation.adapters.PangleBannerAd;
import ads.mediation.adapters.PangleShowCallback;
import app.ads.dispatch.NetworkAdWrapper;
import app.report.AdEvent2;

import inject.Provider;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;

import com.bumptech.glide.load.data.m_2;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.internal.G_2;
import com.google.android.gms.internal.ads.L3_2;
import com.google.android.gms.internal.ads.M3_2;
import com.google.android.gms.internal.ads.Md;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g0;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import hex.HexChars;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.InitAdListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import adsetup.ShowConfig;

/**
 * Only build and toString look at `type`; every other method trusts that the caller picked the
 * matching role.
 */
public final class MultiDelegate implements Continuation,
        DialogCallback,
        DelegatingProvider,
        UserMessagingPlatform.OnConsentFormLoadFailureListener,
        InstanceFactory,
        ValueSupplier, ErrorReporter,
        NetworkResponseCallback, DataLoaderFactory,
        AssetFetcherSource,
        UriFetcherSource,
        ProviderQuery,
        ContentInfoWrapper,
        L3_2,
        PAGBannerAdInteractionListener,
        IUnityAdsInitializationListener {
    // Selects which role this instance plays and how `delegate` is interpreted.
    public final int type;
    /**
     * Only the constructors assign it in this class; it is public because other classes, such as
     * EventForwarder, read it directly.
     */
    public Object delegate;

    /**
     * General constructor: nothing checks that the delegate's class matches the given type, so a
     * mismatch only shows up when a role method casts it.
     */
    public MultiDelegate(Object obj, int i) {
        this.type = i;
        this.delegate = obj;
    }

    /**
     * Leaves `delegate` null, so it suits only roles that cope with that: close and query return
     * early on null, obtain throws IllegalStateException, and the fetcher and loader builders
     * other than type 15 never read it.
     */
    public MultiDelegate(int i, boolean flag) {
        this.type = i;
    }

    @Override
    public void reportError(String origin, String name, Bundle params) {
        EventLogger logger = (EventLogger) this.delegate;
        // TextUtils.isEmpty treats null as empty, so only a null or empty origin gets past this
        // check; any other origin throws before anything is logged.
        if (!TextUtils.isEmpty(origin)) {
            ((MeasurementService) logger.service).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementService) logger.service).clock.getClass();
        // Logs an `_err` event under origin "auto" with the caller's params, timestamped with the
        // current wall-clock time.
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis());
    }

    @Override
    public void onConfirm() {
    }

    /**
     * The ContentInfo accessors forward straight to the platform ContentInfo held in `delegate`.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public void onCancel() {
        SettingsFragment fragment = (SettingsFragment) this.delegate;
        // Cancelling the dialog asks for fine-location and Wi-Fi-state permissions through the
        // fragment, with request code 1234 and the fragment's string as the rationale.
        PermissionUtils.requestPermissions(fragment,
                fragment.getString(R.string.msg_storage_permission_required),
                1234,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_WIFI_STATE");
    }

    @Override
    public void close() {
        ContentProviderClient providerClient = (ContentProviderClient) this.delegate;
        // The client is null when acquireUnstableContentProviderClient found no provider for the
        // URI, so closing then does nothing.
        if (providerClient != null) {
            providerClient.release();
        }
    }

    @Override
    public void d(M3_2 value) {
        ((Md) this.delegate).c(value);
    }

    @Override
    public Object create() {
        ShowParams params = (ShowParams) this.delegate;
        // Builds a new PendingShow on every call from the config and callback stored in the
        // ShowParams delegate; nothing is cached.
        return (new PendingShow((ShowConfig) params.config, (PangleShowCallback) params.callback));
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public Object get() {
        // Resolves the Context from the wrapped provider on each call and returns its package
        // name.
        final Context context = ((Context) ((Provider) this.delegate).get());
        final String packageName = context.getPackageName();
        // A null package name throws NullPointerException instead of being returned.
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    public void setLoadedAd(BaseAd baseAd, boolean isLoaded) {
        // Stores the new loader first, then notifies the current request's listener only if the
        // wrapper was already marked loaded: a null ad sends LOADED_ERROR and a non-null ad sends
        // onLoaded.
        NetworkAdWrapper networkAdWrapper = (NetworkAdWrapper) this.delegate;
        networkAdWrapper.loader = baseAd;
        // The flag is read before it is overwritten at the end. Example: with loaded false,
        // setLoadedAd(ad, true) notifies nobody and sets loaded to true; a following
        // setLoadedAd(null, false) then sends onError(LOADED_ERROR) and sets loaded back to false.
        if (networkAdWrapper.loaded) {
            if (baseAd == null) {
                AdRequest request = networkAdWrapper.currentRequest;
                if (request != null) {
                    AdLoaderListener callback;

                    if ((callback = request.getAdLoaderListener()) != null) {
                        callback.onError(ErrorCode.LOADED_ERROR);
                    }
                }
            } else {
                AdRequest request = networkAdWrapper.currentRequest;
                if (request != null) {
                    AdLoaderListener callback = request.getAdLoaderListener();
                    if (callback != null) {
                        callback.onLoaded();
                    }
                }
            }

        }

        // Written last so that the next call sees this call's isLoaded value.
        networkAdWrapper.loaded = isLoaded;
    }


    /**
     * Indexes migrations by start version, with each start mapped to a TreeMap keyed by end
     * version, so end versions stay sorted while start versions keep insertion order.
     */
    public void addMigrations(DatabaseMigration... migrations) {
        KotlinChecks.checkNotNullParameter(migrations, "migrations");
        int length = migrations.length;
        int i = 0;
        while (i < length) {
            DatabaseMigration migration = migrations[i];
            Integer startVersion = migration.startVersion;
            // The delegate must be a LinkedHashMap, which the int-only constructor creates for
            // every type other than 19, 23 and 28.
            LinkedHashMap migrationsByStart = ((LinkedHashMap) this.delegate);
            Object obj = migrationsByStart.get(startVersion);
            // The first migration from a given start version creates that version's inner map.
            if (obj == null) {
                obj = new TreeMap();
                migrationsByStart.put(startVersion, obj);
            }

            TreeMap<Integer, DatabaseMigration> migrationsByEnd = (TreeMap) obj;
            int endVersion = migration.endVersion;

            // A repeated start/end pair replaces the earlier migration after a ROOM warning; for
            // example, adding 1→2 twice keeps the second one.
            if (migrationsByEnd.containsKey(endVersion)) {
                DatabaseMigration old = (DatabaseMigration) migrationsByEnd.get(endVersion);
                Log.w("ROOM", "Overriding migration " + old + " with " + migration);
            }

            migrationsByEnd.put(endVersion, migration);
            ++i;
        }
    }


    @Override
    public Object obtain() {
        ValueSource source = (ValueSource) this.delegate;
        // A missing source fails with IllegalStateException; otherwise each call asks the source
        // afresh.
        if (source == null) {
            throw new IllegalStateException();
        }

        return source.obtain();
    }

    public String toJson(Object value) {
        // The writer is built from the encoders and null-handling flag of the JsonEncoderConfig
        // delegate, and the result is whatever text reached the StringWriter.
        StringWriter stringWriter = new StringWriter();

        try {
            JsonEncoderConfig config = (JsonEncoderConfig) this.delegate;


            JsonObjectWriter writer = new JsonObjectWriter(
                    stringWriter,
                    config.objectEncoders,
                    config.valueEncoders,
                    config.fallbackEncoder,
                    config.ignoreNullValues
            );

            writer.write(value);

            // finish runs before the flush, so anything it writes also reaches the StringWriter
            // before it is read.
            writer.finish();
            writer.jsonWriter.flush();
        } catch (IOException ignored) {

        }

        // After an IOException, the text written up to that point is returned.
        return stringWriter.toString();
    }


    public Settings parseSettings(JSONObject json) throws JSONException {
        // A missing settings_version makes getInt throw JSONException.
        int version = json.getInt("settings_version");
        SettingsJsonTransform transform;
        // Only version 3 uses SettingsV3Transform; any other version logs an error and builds with
        // AdShowedListener2 instead, which the log text calls default settings values.
        if (version != 3) {
            Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version "
                            + version
                            + ". Using default settings values.",
                    (Throwable) null
            );

            transform = new AdShowedListener2(14);
        } else {
            transform = new SettingsV3Transform(15);
        }

        // The AdShownListener delegate is passed to the transform together with the JSON.
        return transform.buildFromJson((AdShownListener) this.delegate, json);
    }


    public void registerEventListener(EventForwarder listener) {
        e0_2 service = (e0_2) this.delegate;
        service.getClass();
        ArrayList listeners = service.e;
        c0_2 wrapper;
        // The duplicate check and the insertion share the lock on the service's listener list, so
        // a listener is stored at most once as a (listener, wrapper) pair; a repeat only logs a
        // warning.
        synchronized (listeners) {
            for (int i = 0; i < service.e.size(); i++) {
                if (listener.equals(((Pair) service.e.get(i)).first)) {
                    Log.w(service.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new c0_2(listener);
            service.e.add(new Pair(listener, wrapper));
        }
        // When service.i is set, registration is tried directly on the calling thread; if
        // service.i is null or any of the listed exceptions is thrown, the registration is queued
        // as a g0 task through service.f.
        if (service.i != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                service.i.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        service.f(new g0(service, wrapper, 2));
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.delegate;
        if (client == null) {
            return null;
        } else {
            try {

                // The selection has one placeholder that the caller's selectionArgs fill; the last
                // two nulls pass no sort order and no cancellation signal.
                return client.query(uri, projection, "query = ?", selectionArgs, null, null);

            } catch (RemoteException e) {
                Log.w("FontsProvider", "Unable to query the content provider", e);
                return null;
            }
        }
    }

    /**
     * Banner clicks are reported as a Click event with no extra data, dismissals go to the ad's
     * dismiss handling, and the showed callback takes no action.
     */
    @Override
    public void onAdClicked() {
        ((PangleBannerAd) this.delegate).reportEvent(AdEvent2.Click, null);
    }

    @Override
    public void onAdDismissed() {
        ((PangleBannerAd) this.delegate).handleDismiss();
    }

    @Override
    public void onAdShowed() {

    }

    /**
     * A load failure is handed to the dismissed listener, so one callback receives both outcomes,
     * with the FormError in the failure case.
     */
    @Override
    public void onConsentFormLoadFailure(final FormError error) {
        ((ConsentForm.OnConsentFormDismissedListener) this.delegate).onConsentFormDismissed(error);
    }

    @Override
    public void onInitializationComplete() {
        WeldeRoAd initializer = (WeldeRoAd) this.delegate;
        initializer.f++;
        initializer.b(initializer.k);
    }

    /**
     * Only the stored init listener is told, with INIT_ERROR; the Unity error and message are not
     * passed on.
     */
    @Override
    public void onInitializationFailed(final UnityAds.UnityAdsInitializationError error, final String message) {
        InitAdListener callback = ((WeldeRoAd) this.delegate).k;
        if (callback != null) {
            callback.onError(ErrorCode.INIT_ERROR);
        }
    }

    /**
     * Always passes true as the first argument and uses neither the URL nor the headers.
     */
    @Override
    public void onResponse(String url, int status, Throwable error, byte[] body, Map headers) {
        ((UploadHandler) this.delegate).handleResponse(true, status, error, body);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildUriFetcher(Uri uri) {
        // A new fetcher is built for each URI over the ContentResolver held in `delegate`.
        return new m_2(1, uri, (ContentResolver) this.delegate);
    }

    /**
     * Clears key and value so a pooled entry holds no references, then returns it to the
     * ArrayDeque pool of a type-19 instance; synchronized on this instance so that concurrent
     * recycles cannot interleave on the deque.
     */
    public synchronized void recycle(PooledEntry entry) {
        entry.key = null;
        entry.value = null;
        ((ArrayDeque) this.delegate).offer(entry);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildAssetFetcher(AssetManager assets, String path) {
        return new com.bumptech.glide.load.data.j_2(assets, path, 1);
    }

    @Override
    public DataLoader build(LoaderRegistry registry) {
        // Type 15 builds an AssetDataLoader over the AssetManager delegate; every other type
        // builds a UriDataLoader. Both are given this instance.
        switch (this.type) {
            case 15:
                return new AssetDataLoader((AssetManager) this.delegate, 0, this);
            default:
                return new UriDataLoader(this);
        }
    }

    @Override
    public Object then(Task task) {
        // Successful and cancelled tasks pass through unchanged; only a failed task is examined.
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception error = task.getException();
            if (error instanceof h_2) {
                int statusCode = ((h_2) error).b.d;
                // For an h_2 failure, status 15 and 43000 become new failed tasks with readable
                // messages, 43001 to 43003 and 17 are replaced by a fresh getAppSetIdInfo call on
                // the delegate's client, and any other code keeps the original failure.
                switch (statusCode) {
                    case 15:
                        task = Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                        break;
                    case 43000:
                        task = Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                        break;
                    case 43001:
                    case 43002:
                    case 43003:
                    case 17:
                        task = ((AdTracker) ((AdTracker) this.delegate).client).getAppSetIdInfo();
                        break;
                    default:
                        break;
                }
            }
        }

        return task;
    }

    @Override
    public String toString() {
        // Only type 20 prints as ContentInfoCompat around the ContentInfo; other roles use
        // Object's default.
        switch (this.type) {
            case 20:
                return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
            default:
                return super.toString();
        }
    }


    public MultiDelegate(MeasurementCallback callback) {
        type = 11;
        // G_2.i receives the callback before it is stored as the type-11 delegate.
        G_2.i(callback);
        delegate = callback;
    }

    /**
     * Type 13 holds the UploadHandler that onResponse calls; the name argument is not stored.
     */
    public MultiDelegate(UploadHandler params, String name) {
        super();
        type = 13;
        delegate = params;
    }

    /**
     * Type 18 acquires an unstable provider client when it is constructed; close must be called
     * later to release it. The delegate is null when no provider matches the URI.
     */
    public MultiDelegate(Uri uri, Context context) {
        type = 18;
        delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiDelegate(ContentInfo contentInfo) {
        type = 20;
        // The getClass call makes a null ContentInfo fail here with NullPointerException instead
        // of later.
        contentInfo.getClass();
        delegate = (ContentInfo) contentInfo;
    }

    /**
     * Allocates the container that the role needs: 19 gets an empty ArrayDeque pool for recycle,
     * 23 an ArrayList, 28 a HashMap, and any other value the LinkedHashMap that addMigrations
     * expects.
     */
    public MultiDelegate(int i) {
        type = i;
        switch (i) {
            case 19:
                char[] hexDigits = HexChars.DIGITS;
                delegate = new ArrayDeque(0);
                break;
            case 23:
                delegate = new ArrayList();
                break;
            case 28:
                delegate = new HashMap();
                break;
            default:
                delegate = new LinkedHashMap();
        }
    }
}
