package analytics.internal;

import app.speedtest.dialog.DialogCallback;

import app.speedtest.ui.SettingsFragment;

import com.zalravex.solution.speed.test.R;

import pub.devrel.easypermissions.EasyPermissions;

import ads.BaseAd;
import ads.mediation.adapters.PangleBannerAd;
import app.ads.dispatch.NetworkAdWrapper;
import app.report.AdEvent2;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;

/**
 * One class implements several callbacks. `type` fixes the role, and only methods matching that role
 * may be called, because each method casts `delegate` to its own type and a mismatch throws
 * ClassCastException. 3 holds the AccountFragment of the change-password dialog, 4 asks for the
 * location permissions of SettingsFragment, 24 is a NetworkAdWrapper's loader, 26 the Pangle banner
 * interaction listener of a PangleBannerAd.
 */
public final class MultiDelegate implements DialogCallback,
        PAGBannerAdInteractionListener {
    // Selects which role this instance plays and how `delegate` is interpreted.
    public final int type;
    public Object delegate;

    public MultiDelegate(Object obj, int i) {
        this.type = i;
        this.delegate = obj;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        SettingsFragment fragment = (SettingsFragment) this.delegate;
        // The permission result comes back with request code 1234.
        EasyPermissions.requestPermissions(fragment,
                fragment.getString(R.string.msg_storage_permission_required),
                1234,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_WIFI_STATE");
    }

    /**
     * Listeners are told only when the wrapper was already marked loaded. A null ad reports
     * LOADED_ERROR, otherwise onLoaded. The flag is written last so the check sees the previous
     * state.
     */
    public void setLoadedAd(BaseAd baseAd, boolean isLoaded) {
        NetworkAdWrapper networkAdWrapper = (NetworkAdWrapper) this.delegate;
        networkAdWrapper.loader = baseAd;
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

        networkAdWrapper.loaded = isLoaded;
    }

    @Override
    public void onAdClicked() {
        ((PangleBannerAd) this.delegate).trackEvent(AdEvent2.Click, null);
    }

    @Override
    public void onAdDismissed() {
        // A dismissed banner is destroyed; the next load makes a new one.
        ((PangleBannerAd) this.delegate).onReset();
    }

    @Override
    public void onAdShowed() {

    }
}
