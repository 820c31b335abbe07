/*
 * Opens an ad overlay and, through a second constructor, prepares state for reading assets and
 * posting events to an executor. The eight-argument constructor fills the untyped fields with ad
 * objects, and y reads them back by cast. y resolves overlay options from the optional volume
 * state, picks an orientation and hands a parcel to OverlayOpener.open. The five-argument
 * constructor stores a host, a callback, a string, a file and a byte array chosen by SDK level.
 * openAssetStream and postEvent cast those same fields, so each method works only if the fields
 * hold the types it casts to.
 */
package app.overlay;

import app.ads.AppContainer;
import ads.OverlayOptions;

import adclient.TargetingInfo;

import adutil.AdLogger;
import adutil.VersionInfo;

import profile.ProfileListenerHost;

import launch.OverlayOpener;

import callback.ProfileCallback;

import signals.AdSignal;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.Jf;
import com.google.android.gms.internal.ads.Md;
import com.google.android.gms.internal.ads.Se;
import com.google.android.gms.internal.ads.Tv;
import com.google.android.gms.internal.ads.Uj;
import com.google.android.gms.internal.ads.Wj;
import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.ri;
import com.google.android.gms.internal.ads.w9;
import com.google.android.gms.internal.ads.wo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class OverlayLauncher implements Wj {
    /**
     * When false, y skips the volume state entirely and builds options with c true, b false and a
     * 0.
     */
    public boolean checkVolume;
    /**
     * The fields are typed Object because the two constructors store different kinds of value in
     * them; what each holds depends on which constructor ran, and every reader casts it back.
     */
    public final Object context;
    public final Object listener;
    public final Object settings;
    public final Object fileHolder;
    public final Object assetsHolder;
    public Object activity;
    public Object extras;

    /**
     * Fills all fields for the overlay path; extras and activity stay mutable, and y passes
     * activity on only when the settings flag i0 is set.
     */
    public OverlayLauncher(VersionInfo versionInfo, Md md, bt btVar, Se se, mt mtVar, boolean checkVolume, w9 w9Var, wo woVar) {
        this.context = versionInfo;
        this.listener = md;
        this.settings = btVar;
        this.extras = se;
        this.fileHolder = mtVar;
        this.checkVolume = checkVolume;
        this.assetsHolder = w9Var;
        this.activity = woVar;
    }

    @Override
    public void y(boolean enabled, Context context, ri riVar) {
        // Casts listener to AdSignal, so this throws ClassCastException on an instance built by
        // the five-argument constructor.
        Jf jf = (Jf) Tv.d0((AdSignal) this.listener);
        ((Se) this.extras).M0(true);
        w9 volumeState = (w9) this.assetsHolder;
        boolean useVolume = this.checkVolume;
        // With checkVolume set, the three volume-derived option values come from w9, and b is read
        // under the object's own lock so the read lines up with code that synchronizes on it.
        boolean c = useVolume ? volumeState.c(true) : true;
        boolean b;
        if (useVolume) {
            synchronized (volumeState) {
                b = volumeState.b;
            }
        } else {
            b = false;
        }
        float a = useVolume ? volumeState.a() : 0.0f;
        bt btVar = (bt) this.settings;
        OverlayOptions options = new OverlayOptions(c, true, b, a, enabled, btVar.O, false);
        // riVar is optional; it is signalled before the parcel is built and is then passed into
        // the parcel as well.
        if (riVar != null) {
            riVar.c();
        }
        OverlayOpener opener = AppContainer.instance.overlayOpener;
        Uj uj = (Uj) jf.O.h();
        int orientation = btVar.Q;
        mt mtVar = (mt) this.fileHolder;
        // A value of -1 in btVar.Q asks for the orientation from mtVar's targeting info: 1 becomes
        // 7 and 2 becomes 6, while any other value or missing targeting logs a warning and keeps
        // -1. For example, targeting orientation 2 yields 6.
        if (orientation == -1) {
            TargetingInfo targeting = mtVar.j;
            if (targeting != null) {
                int targetOrientation = targeting.orientation;
                if (targetOrientation == 1) {
                    orientation = 7;
                } else if (targetOrientation == 2) {
                    orientation = 6;
                } else {
                    AdLogger.warn("Error setting app open orientation; no targeting orientation available.");
                    orientation = btVar.Q;
                }
            } else {
                AdLogger.warn("Error setting app open orientation; no targeting orientation available.");
                orientation = btVar.Q;
            }
        }
        String str = btVar.B;
        et etVar = btVar.s;
        // Opens the overlay with the resolved orientation and options; the activity object is
        // included only when btVar.i0 is true and is null otherwise.
        OverlayOpener.open(context, new AdOverlayInfoParcel(uj, (Se) this.extras, orientation, (VersionInfo) this.context, str, options, etVar.b, etVar.a, mtVar.f, riVar, btVar.i0 ? (wo) this.activity : null), true);
    }

    /**
     * Sets checkVolume to false and keeps the assetManager argument out of the fields; settings
     * gets the byte array that matches the running SDK level.
     */
    public OverlayLauncher(AssetManager assetManager, ProfileListenerHost profileListenerHost, ProfileCallback profileCallback, String str, File file) {
        byte[] bArr;
        this.checkVolume = false;
        this.context = profileListenerHost;
        this.listener = profileCallback;
        this.assetsHolder = str;
        this.fileHolder = file;
        int i = Build.VERSION.SDK_INT;
        // SDK levels below 24 get null; 24 and 25 share one array, 26 and 27 each have their own,
        // 28 to 30 share the api28 array, and 31 and later use the api31 array. For example, SDK
        // 29 selects versionForApi28.
        if (i >= 24) {
            if (i >= 31) {
                bArr = ProfileVersions.versionForApi31;
            } else {
                switch (i) {
                    case 24:
                    case 25:
                        bArr = ProfileVersions.versionForApi24;
                        break;
                    case 26:
                        bArr = ProfileVersions.versionForApi26;
                        break;
                    case 27:
                        bArr = ProfileVersions.versionForApi27;
                        break;
                    case 28:
                    case 29:
                    case 30:
                        bArr = ProfileVersions.versionForApi28;
                        break;
                    default:
                        bArr = null;
                        break;
                }
            }
        } else {
            bArr = null;
        }
        this.settings = bArr;
    }

    /**
     * Returns a stream over the asset's file descriptor, or null when openFd throws
     * FileNotFoundException. openFd fails that way for assets stored compressed, and the listener
     * is told through onClosed only when the message mentions compressed. Other IOExceptions reach
     * the caller.
     */
    public FileInputStream openAssetStream(AssetManager assetManager, String str) throws IOException {
        try {
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((OverlayListener) this.listener).onClosed();
            }
            return null;
        }
    }

    /**
     * Wraps the event code and payload in a VpnServiceTask bound to this launcher and runs it on
     * the executor held in context; the cast fails unless context is an Executor.
     */
    public void postEvent(int what, Serializable obj) {
        Executor executor = (Executor) this.context;
        VpnServiceTask runnable = new VpnServiceTask(this, what, obj, 0);
        executor.execute(runnable);
    }
}
