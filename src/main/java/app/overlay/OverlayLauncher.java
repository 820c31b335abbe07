package app.overlay;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

/**
 * Startup-profile helper: the untyped fields hold the executor, the listener, the asset name, the
 * target file and the profile version bytes for this API level. Results reach the listener on the
 * executor.
 */
public final class OverlayLauncher {
    public boolean checkVolume;
    public final Object context;
    public final Object listener;
    public final Object settings;
    public final Object fileHolder;
    public final Object assetsHolder;
    public Object activity;
    public Object extras;

    public OverlayLauncher(AssetManager assetManager, Executor profileListenerHost, OverlayListener profileCallback, String str, File file) {
        byte[] bArr;
        this.checkVolume = false;
        this.context = profileListenerHost;
        this.listener = profileCallback;
        this.assetsHolder = str;
        this.fileHolder = file;
        // The byte array is picked by API level, with one each for 24–25, 26, 27, 28–30 and 31 or
        // above. Below 24, settings stays null.
        int i = Build.VERSION.SDK_INT;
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
     * openFd works only on uncompressed assets. A compressed asset also triggers onClosed on the
     * listener. Any FileNotFoundException returns null, so callers must handle null, and other
     * IOExceptions propagate.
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
     * The task runs on the Executor stored in context, not inline in this call.
     */
    public void postEvent(int what, Serializable obj) {
        Executor executor = (Executor) this.context;
        VpnServiceTask runnable = new VpnServiceTask(this, what, obj, 0);
        executor.execute(runnable);
    }
}
