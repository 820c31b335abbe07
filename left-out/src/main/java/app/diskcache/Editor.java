/*
 * Bundles several unrelated helpers into one class: each constructor fixes the final kind field
 * and decides what primary, secondary and tertiary hold, and the methods meant for that role cast
 * those slots back. The roles include a disk-cache edit, per-index counters that report state
 * changes, a cached preference string, a network callback holder, track entries built by e, a
 * spatializer wrapper, a task-backed report sender, MAX ad callbacks and an ad-load commit.
 * Calling a method on an Editor built by another constructor hits the wrong slot types and fails
 * with ClassCastException. The static sessionCount is shared by every instance and is copied into
 * each report that sendReport builds.
 */
package app.diskcache;

import checks.KotlinChecks;

import app.ads.display.AdLoader;
import lifecycle.PreferenceHolder;
import app.report.AdEvent2;
import requests.ConnectivityListener;
import requests.MonitorHandle;
import requests.NetworkCallbackImpl;

import ads.max.MaxAppOpenAd2;
import ads.mediation.adapters.InterstitialAdWrapper;
import analytics.internal.MultiDelegate;

import suppliers.ServiceSupplier;

import dialogs.BaseDialog;

import binding.OutStreamAdPlayerBinding;

import metadata.BoundedStore;

import telemetry.ReportContinuation;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.google.android.gms.common.internal.G_2;
import com.google.android.gms.internal.ads.A3_2;
import com.google.android.gms.internal.ads.Av;
import com.google.android.gms.internal.ads.D3_2;
import com.google.android.gms.internal.ads.ED;
import com.google.android.gms.internal.ads.M3_2;
import com.google.android.gms.internal.ads.Rs;
import com.google.android.gms.internal.ads.cx;
import com.google.android.gms.internal.ads.iJ;
import com.google.android.gms.internal.ads.ix;
import com.google.android.gms.internal.ads.j4_2;
import com.google.android.gms.internal.ads.jJ;
import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.nJ;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.p6_2;
import com.google.android.gms.internal.ads.pJ;
import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.rJ;
import com.google.android.gms.internal.ads.sD;
import com.google.android.gms.internal.ads.u0_2;
import com.google.android.gms.internal.ads.uJ;
import com.google.android.gms.internal.ads.z3_2;
import com.google.android.gms.internal.ads.zx;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BaseAd;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class Editor implements ConnectivityListener,
        MaxAdListener, rJ {
    /**
     * Meaning follows the constructor: network reachability, whether the preference was already
     * read, whether counters changed since the last getDirtyFlags, whether reports carry data,
     * whether commit shows the ad at once, or whether the spatializer has an immersive level.
     */
    public boolean connected;
    /**
     * The MAX callbacks treat 6 as the interstitial branch and every other value as the app-open
     * branch.
     */
    public final int kind;
    /**
     * Shared by all instances. It is volatile, so a value written on one thread is seen by
     * sendReport on another. It starts at 1 in the static initializer.
     */
    public static volatile int sessionCount;

    // Shared slots whose meaning depends on kind.
    public Object primary;
    public Object secondary;
    public Object tertiary;


    static {
        sessionCount = 1;
    }

    /**
     * Kind 8 with only tertiary set. The other kind-8 constructor fills primary and secondary
     * instead, so the two forms differ only in which slots are null.
     */
    public Editor(M3_2 m32) {
        this.kind = 8;
        this.connected = false;
        this.primary = null;
        this.secondary = null;
        this.tertiary = m32;
    }

    /**
     * Kind 3: secondary starts as an empty AtomicReference, and primary pairs a BoundedStore with
     * a false mark so both can be swapped atomically. z selects 8192 over 1024 for the store and
     * is also kept in connected.
     */
    public Editor(OutStreamAdPlayerBinding streamAdPlayerBinding, boolean z) {
        this.kind = 3;
        this.tertiary = streamAdPlayerBinding;
        this.secondary = new AtomicReference(null);
        this.connected = z;
        BoundedStore store = new BoundedStore(z ? 8192 : 1024);
        this.primary = new AtomicMarkableReference(store, false);
    }

    /**
     * Caller picks kind. For the MAX callbacks, primary is the ad wrapper, secondary the
     * AdRequest, tertiary the Context, and connected is forwarded to onAdLoadResult. For commit,
     * primary is the AdLoader, secondary the listener and tertiary the request.
     */
    public Editor(BaseAd ad, boolean z, Object obj2, Object obj, int i) {
        this.kind = i;
        this.primary = ad;
        this.connected = z;
        this.secondary = obj2;
        this.tertiary = obj;
    }

    /**
     * Kind 11: e passes primary into the shared iJ, and passes secondary and connected into every
     * jJ it builds.
     */
    public Editor(uJ parameters, nJ trackParameters, boolean applied, int[] supports) {
        this.kind = 11;
        this.primary = parameters;
        this.secondary = trackParameters;
        this.connected = applied;
        this.tertiary = supports;
    }

    public Editor(Object obj, z3_2 z32) {
        this.kind = 8;
        this.connected = false;
        this.primary = obj;
        this.secondary = z32;
        this.tertiary = null;
    }

    /**
     * Kind 1: three parallel arrays of length i hold per-index counts, the active state last
     * reported, and the flags that getDirtyFlags fills. connected stays false here, so
     * getDirtyFlags returns null until something sets it.
     */
    public Editor(int i) {
        this.kind = 1;
        this.primary = new long[i];
        this.secondary = new boolean[i];
        this.tertiary = new int[i];
    }

    /**
     * Kind 12: connected is true when the immersive audio level is not zero, which is the
     * no-spatialization level. secondary and tertiary stay null until setListener fills them.
     */
    public Editor(Spatializer spatializer2) {
        this.kind = 12;
        this.primary = spatializer2;
        this.connected = spatializer2.getImmersiveAudioLevel() != 0;
    }

    /**
     * Kind 9: tertiary is a private lock object that disconnectClient synchronizes on, and primary
     * stays null until a client is stored there.
     */
    public Editor(Context context) {
        this.kind = 9;
        this.tertiary = new Object();
        this.secondary = context;
    }

    /**
     * Kind 0: secondary gets one written flag per cache value, but only when the entry is not
     * already dirty. For a dirty entry it stays null, which is why getCleanFile skips the flag in
     * that case.
     */
    public Editor(DiskLruCache diskLruCache, Entry entry) {
        this.kind = 0;
        this.tertiary = diskLruCache;
        this.primary = entry;
        this.secondary = entry.dirty ? null : new boolean[diskLruCache.valueCount];
    }

    /**
     * Kind 4: tertiary is the callback object that registerNetworkCallback registers and
     * unregisterNetworkCallback2 removes. It is built with this Editor.
     */
    public Editor(BaseDialog baseDialog, MonitorHandle monitorHandle) {
        this.kind = 4;
        this.tertiary = new NetworkCallbackImpl(this, 0);
        this.secondary = baseDialog;
        this.primary = monitorHandle;
    }

    /**
     * Kind 2: key passes through G_2.e before it is stored in primary. secondary caches the value
     * and stays unset until the first getString2 or putString.
     */
    public Editor(PreferenceHolder holder, String key) {
        this.kind = 2;
        this.tertiary = holder;
        G_2.e(key);
        this.primary = key;
    }

    /**
     * Kind 10: primary supplies the package name, secondary is the executor for continuations,
     * tertiary is the task every report chains onto, and connected decides whether reports are
     * built.
     */
    public Editor(Context context, ExecutorService executorService, Task task, boolean z) {
        this.kind = 10;
        this.primary = context;
        this.secondary = executorService;
        this.tertiary = task;
        this.connected = z;
    }

    /**
     * Submits one of two jobs that complete the task source and returns at once. The task may
     * still be pending, but sendReport chains continuations, so they wait for it. arg picks the
     * job and becomes connected, so only an Editor created with true builds report data.
     */
    public static Editor create(Context context, ExecutorService executor, boolean arg) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        if (arg) {
            executor.execute(new A3_2(25, context, taskCompletionSource, false));
        } else {
            executor.execute(new pn(taskCompletionSource, 16));
        }
        return new Editor(context, executor, taskCompletionSource.getTask(), arg);
    }

    /**
     * Under the lock in tertiary, disconnects the client in primary and clears the slot, so a
     * repeated call finds null and does nothing. Binder.flushPendingCommands then pushes this
     * thread's queued binder commands out.
     */
    public static void disconnectClient(Editor editor) {
        synchronized (editor.tertiary) {
            com.google.android.gms.common.internal.f_2 client = (p6_2) editor.primary;
            if (client != null) {
                client.disconnect();
                editor.primary = null;
                Binder.flushPendingCommands();
                return;
            }
        }
    }

    @Override
    public boolean registerNetworkCallback() {
        // The current active network is read before registering, so connected is correct even
        // before the first callback arrives.
        ServiceSupplier serviceSupplier = (ServiceSupplier) this.secondary;
        this.connected = ((ConnectivityManager) serviceSupplier.get()).getActiveNetwork() != null;
        try {
            ((ConnectivityManager) serviceSupplier.get()).registerDefaultNetworkCallback(
                    (NetworkCallbackImpl) this.tertiary);
            return true;
        } catch (RuntimeException e) {
            // A registration RuntimeException is logged only when warning level (5) is enabled for
            // the tag. Returning false tells the caller that no callback is active.
            if (Log.isLoggable(
                    "ConnectivityMonitor",
                    5)) {
                Log.w(
                        "ConnectivityMonitor",
                        "Failed to register callback",
                        e);
            }
            return false;
        }
    }

    @Override
    public void unregisterNetworkCallback2() {
        ((ConnectivityManager) ((ServiceSupplier) this.secondary).get()).
                unregisterNetworkCallback((NetworkCallbackImpl) this.tertiary);
    }

    /**
     * Tracks the inventories event and sets inventoriesLoaded before branching. When connected,
     * the listener hears onLoaded before requestAd runs with the request from tertiary. Otherwise
     * the delegate, if present, gets setLoadedAd with false before the listener is told. A null
     * listener is skipped in both branches.
     */
    public void commit() {
        AdEvent2 event = AdEvent2.Pa_Inventories;
        AdLoader loader = (AdLoader) primary;
        loader.trackEvent(event, null);
        loader.inventoriesLoaded = true;
        boolean ready = connected;
        AdLoaderListener listener = (AdLoaderListener) secondary;
        if (ready) {
            if (listener != null) {
                listener.onLoaded();
            }
            loader.requestAd((AdRequest) tertiary);
        } else {
            MultiDelegate multiDelegate = loader.delegate;
            if (multiDelegate != null) {
                multiDelegate.setLoadedAd(loader, false);
            }
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    /**
     * Finishes the edit through DiskLruCache.completeEdit with false as the flag argument. Any
     * IOException it raises propagates to the caller.
     */
    public void writeTo() throws IOException {
        DiskLruCache.completeEdit((DiskLruCache) this.tertiary, this, false);
    }

    @Override
    public zx e(int i, me group, int[] supports) {
        uJ parameters = (uJ) this.primary;
        iJ filter = new iJ(parameters);
        int rendererSupport = ((int[]) this.tertiary)[i];
        Av.p(4, "initialCapacity");
        Object[] entries = new Object[4];
        int trackIndex = 0;
        int size = 0;
        while (trackIndex < group.a) {
            int support = supports[trackIndex];
            nJ trackParameters = (nJ) this.secondary;
            boolean applied = this.connected;
            jJ track = new jJ(i, group, trackIndex, trackParameters, support, applied, filter);
            int newSize = size + 1;
            int length = entries.length;
            if (length < newSize) {
                entries = Arrays.copyOf(entries, cx.d(length, newSize));
            }
            entries[size] = track;
            trackIndex++;
            size = newSize;
        }
        return ix.w(size, entries);
    }

    /**
     * Under the cache lock, only the entry's current editor may continue; any other caller gets
     * IllegalStateException. For an entry that is not dirty, value 0 is marked written. The method
     * returns the .tmp file for index 0 after making sure the cache directory exists.
     */
    public final File getCleanFile() {
        File file;
        synchronized (this.tertiary) {
            if (((Entry) this.primary).editor != this) {
                throw new IllegalStateException();
            }
            if (!((Entry) this.primary).dirty) {
                ((boolean[]) this.secondary)[0] = true;
            }
            file = ((Entry) this.primary).dirtyFiles[0];
            ((DiskLruCache) this.tertiary).directory.mkdirs();
        }
        return file;
    }

    /**
     * Returns null if nothing was flagged since the last call. Otherwise each index compares count
     * > 0 with its stored state, giving 1 when it became active, 2 when it became inactive and 0
     * when unchanged, and the new state is stored. Example: counts {3, 0} with states {false,
     * true} yields {1, 2}, and an immediate second call returns null. A clone is returned, so
     * callers cannot change tertiary.
     */
    public final int[] getDirtyFlags() {
        int flag;
        synchronized (this) {
            if (!this.connected) {
                return null;
            }
            long[] counts = (long[]) primary;
            int length = counts.length;
            int index = 0;
            while (true) {
                boolean[] states = (boolean[]) secondary;
                if (index >= length) {
                    break;
                }
                boolean active = counts[index] > 0;
                if (active != states[index]) {
                    int[] flags = (int[]) tertiary;
                    if (active) {
                        flag = 1;
                    } else {
                        flag = 2;
                    }
                    flags[index] = flag;
                } else {
                    ((int[]) tertiary)[index] = 0;
                }
                states[index] = active;
                index++;
            }
            connected = false;
            return ((int[]) tertiary).clone();
        }
    }

    /**
     * Reads the preference only once. After that, connected stays true and the cached value is
     * returned, even when it is null because the key was missing.
     */
    public String getString2() {
        if (!this.connected) {

            this.connected = true;
            this.secondary = ((PreferenceHolder) this.tertiary).getPreferences()
                    .getString((String) this.primary, null);
        }

        return (String) this.secondary;

    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later. secondary is
     * updated too, so a getString2 after an earlier read sees the new value.
     */
    public void putString(String string) {
        SharedPreferences.Editor edit = ((PreferenceHolder) this.tertiary)
                .getPreferences().edit();
        edit.putString((String) this.primary, string);
        edit.apply();
        this.secondary = string;
    }

    /**
     * Acts only while both slots are null, so repeated calls never register a second listener. The
     * pJ and the Handler on looper are kept, and a D3_2 built from the handler is passed as the
     * listener's executor.
     */
    public void setListener(uJ internalListener, Looper looper) {
        if (this.tertiary == null && this.secondary == null) {
            this.tertiary = new pJ(internalListener);
            Handler handler = new Handler(looper);
            this.secondary = handler;
            ((Spatializer) this.primary).addOnSpatializerStateChangedListener(new D3_2(2, handler), (pJ)
                    this.tertiary);
        }
    }

    public void reportError(int i, long j, Exception exc) {
        sendReport(i, j, exc, null, null);
    }

    public void reportBatch(int i, long j) {
        sendReport(i, j, null, null, null);
    }

    /**
     * An E-AC3 JOC format with 16 channels is treated as 12 before or.n turns the count into a
     * mask. A mask of 0 returns false without asking the spatializer. The probe format uses 16-bit
     * PCM (encoding 2), and the sample rate is set only when it is not -1.
     */
    public boolean canSpatialize(u0_2 format, sD attributes) {
        int channels;
        int channelMask;
        int sampleRate;
        boolean equals = "audio/eac3-joc".equals(format.m);
        int channelCount = format.A;
        if (!equals || channelCount != 16) {
            channels = channelCount;
        } else {
            channels = 12;
        }
        channelMask = or.n(channels);
        if (channelMask == 0) {
            return false;
        }
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(channelMask);
        sampleRate = format.B;
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }
        return ((Spatializer) this.primary)
                .canBeSpatialized((AudioAttributes) attributes.a().c, builder.build());
    }

    /**
     * Kind 6 reports the click on the interstitial, and any other kind reports it on the app-open
     * wrapper. Both first check the ad parameter.
     */
    @Override
    public void onAdClicked(MaxAd ad) {
        switch (this.kind) {
            case 6: {
                KotlinChecks.checkParameterNotNull(ad, "ad");
                AdEvent2 event = AdEvent2.Click;
                InterstitialAdWrapper interstitialAd = (InterstitialAdWrapper) primary;
                interstitialAd.trackEvent(event, null);
                return;
            }
            default: {
                KotlinChecks.checkParameterNotNull(ad, "ad");
                AdEvent2 event = AdEvent2.Click;
                MaxAppOpenAd2 appOpenAdWrapper = (MaxAppOpenAd2) primary;
                appOpenAdWrapper.trackEvent(event, null);
                return;
            }
        }
    }

    /**
     * Both branches clear the wrapper's held ad before reporting. The interstitial reports with
     * the stored request, while the app-open ad notifies its showedListener with SHOW_ERROR.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        switch (this.kind) {
            case 6: {
                KotlinChecks.checkParameterNotNull(ad, "ad");
                KotlinChecks.checkParameterNotNull(error, "error");
                InterstitialAdWrapper interstitialAd = (InterstitialAdWrapper) primary;
                interstitialAd.adInstance = null;
                AdRequest adRequest = (AdRequest) secondary;
                interstitialAd.onShowFailed(adRequest);
                return;
            }
            default: {
                KotlinChecks.checkParameterNotNull(ad, "ad");
                KotlinChecks.checkParameterNotNull(error, "error");
                MaxAppOpenAd2 appOpenAdWrapper = (MaxAppOpenAd2) this.primary;
                appOpenAdWrapper.appOpenAd = null;
                appOpenAdWrapper.notifyShowError(appOpenAdWrapper.showedListener, ErrorCode.SHOW_ERROR);
                return;
            }
        }
    }

    /**
     * The order differs by branch: the interstitial opens test mode, reports shown, then clears
     * its instance. The app-open ad reports shown before test mode and keeps its instance.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
        switch (this.kind) {
            case 6: {
                KotlinChecks.checkParameterNotNull(ad, "ad");
                Context context = (Context) tertiary;
                InterstitialAdWrapper interstitialAd = (InterstitialAdWrapper) primary;
                interstitialAd.openTestMode(context);
                interstitialAd.onShown((AdRequest) secondary);
                interstitialAd.adInstance = null;
                return;
            }
            default: {
                KotlinChecks.checkParameterNotNull(ad, "ad");
                BaseAd baseAppOpenAd = (MaxAppOpenAd2) primary;
                baseAppOpenAd.onShown((AdRequest) secondary);
                baseAppOpenAd.openTestMode((Context) tertiary);
                return;
            }
        }
    }

    /**
     * Only the app-open branch clears its ad before closeAd runs.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        switch (this.kind) {
            case 6:
                KotlinChecks.checkParameterNotNull(ad, "ad");
                ((InterstitialAdWrapper) primary).closeAd((AdRequest) secondary);
                return;
            default: {
                KotlinChecks.checkParameterNotNull(ad, "ad");
                MaxAppOpenAd2 appOpenAdWrapper = (MaxAppOpenAd2) primary;
                appOpenAdWrapper.appOpenAd = null;
                appOpenAdWrapper.closeAd((AdRequest) secondary);
                return;
            }
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        switch (this.kind) {
            case 6:
                KotlinChecks.checkParameterNotNull(adUnitId, "adUnitId");
                KotlinChecks.checkParameterNotNull(error, "error");
                ((InterstitialAdWrapper) primary).onLoadFailed((AdRequest) secondary);
                return;
            default: {
                KotlinChecks.checkParameterNotNull(adUnitId, "adUnitId");
                KotlinChecks.checkParameterNotNull(error, "error");
                MaxAppOpenAd2 appOpenAdWrapper = (MaxAppOpenAd2) this.primary;
                appOpenAdWrapper.appOpenAd = null;
                appOpenAdWrapper.onLoadFailed((AdRequest) this.secondary);
                return;
            }
        }
    }

    /**
     * connected is forwarded unchanged as the first argument of onAdLoadResult in both branches.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        switch (this.kind) {
            case 6: {
                KotlinChecks.checkParameterNotNull(ad, "ad");
                AdRequest adRequest = (AdRequest) secondary;
                InterstitialAdWrapper interstitialAd = (InterstitialAdWrapper) primary;
                interstitialAd.onAdLoadResult(connected, adRequest, true);
                return;
            }
            default: {
                KotlinChecks.checkParameterNotNull(ad, "ad");
                AdRequest adRequest = (AdRequest) secondary;
                MaxAppOpenAd2 appOpenAdWrapper = (MaxAppOpenAd2) primary;
                appOpenAdWrapper.onAdLoadResult(connected, adRequest, true);
                return;
            }
        }
    }

    /**
     * When connected is false, no record is built, and the task just continues with Rs. Otherwise
     * a j4_2 record gets the package name, timestamp and sessionCount, plus the stack trace,
     * exception class, details and label when each is present. A ReportContinuation for eventType
     * then runs on the executor after the task completes. builder.d() is called before every
     * setter.
     */
    public Task sendReport(int eventType, long timestamp, Exception exception, String label, String details) {
        if (!this.connected) {
            return ((Task) this.tertiary).continueWith((Executor) this.secondary, new Rs(3, (byte) 0));
        }
        String packageName = ((Context) this.primary).getPackageName();
        ED builder = j4_2.z();
        builder.d();
        j4_2.F((j4_2) builder.c, packageName);
        builder.d();
        j4_2.A((j4_2) builder.c, timestamp);
        int count = sessionCount;
        builder.d();
        j4_2.G((j4_2) builder.c, count);
        if (exception != null) {
            // printStackTrace writes the full trace, including any causes, into the StringWriter.
            StringWriter stringWriter = new StringWriter();
            exception.printStackTrace(new PrintWriter(stringWriter));
            String stackTrace = stringWriter.toString();
            builder.d();
            j4_2.B((j4_2) builder.c, stackTrace);
            String name = exception.getClass().getName();
            builder.d();
            j4_2.C((j4_2) builder.c, name);
        }
        if (details != null) {
            builder.d();
            j4_2.D((j4_2) builder.c, details);
        }
        if (label != null) {
            builder.d();
            j4_2.E((j4_2) builder.c, label);
        }
        return ((Task) this.tertiary).continueWith((Executor) this.secondary, new ReportContinuation(builder, eventType));
    }
}
