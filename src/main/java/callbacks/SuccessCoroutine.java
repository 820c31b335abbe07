/*
 * Counts a finished AppLovin SDK initialisation on the WeldeRoAd that started it, then notifies
 * that ad's init listener.
 */
package callbacks;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import io.weldero.mobile.ads.pub.WeldeRoAd;

/**
 * AppLovin init listener of WeldeRoAd.init (kind 18): a finished init counts as one attempt.
 */
public final class SuccessCoroutine implements AppLovinSdk.SdkInitializationListener {
    public final Context context;
    public final int kind;
    public final WeldeRoAd ad;

    public SuccessCoroutine(Context context, int kind, WeldeRoAd ad) {
        this.context = context;
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        WeldeRoAd weldeRoAd = ad;
        // The count is raised before the listener is notified, so the listener already sees this
        // attempt.
        weldeRoAd.initAttempts++;
        weldeRoAd.notifyInitListener(weldeRoAd.initAdListener);
    }
}
