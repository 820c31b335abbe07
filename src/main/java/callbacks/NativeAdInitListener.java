/*
 * Handles the ad SDK's init result for the splash activity: an error only has its code
 * null-checked, while success builds a large native ad request that loads and shows in the
 * activity's ad container. NativeAdLoadCallback is registered as the loader listener and
 * NativeAdShowCallback as the showed listener, both with event type 0.
 */
package callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.FrameLayout;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

import app.speedtest.binding.SplashBinding;

import app.work.AdConstants;


import androidx.core.content.res.ResourcesCompat;

import io.weldero.mobile.ads.base.NativeAdRequest;
import io.weldero.mobile.ads.interfaces.InitAdListener;
import io.weldero.mobile.ads.interfaces.WeldeRoAdController;
import io.weldero.mobile.ads.model.ErrorCode;

public final class NativeAdInitListener implements InitAdListener {
    public final SplashActivityTQC activity;
    public NativeAdInitListener(SplashActivityTQC activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorCode code) {
        // A failed init builds no request, and nothing here retries it.
        Intrinsics.checkNotNullParameter(code, "code");
        return;
    }

    @Override
    public final void onDone() {
        SplashActivityTQC activity = this.activity;
        WeldeRoAdController controller = activity.getAdController();
        String adUnitId = AdConstants.idNative;
        // Event type 0 selects the consent-flow branch in both callbacks' onError.
        NativeAdRequest.Builder data = new NativeAdRequest.Builder(activity).sizeType(NativeAdRequest.Type.Big).adLoaderListener(new NativeAdLoadCallback(activity, 0));

        NativeAdShowCallback adShowedListener = new NativeAdShowCallback(activity, 0);
        NativeAdRequest.Builder data2 = data.adShowedListener(adShowedListener);
        int color = ResourcesCompat.getColor(activity.getResources(), 2131099777, null);
        NativeAdRequest.Builder data3 = data2.colorCTA(color);

        SplashBinding binding = activity.binding;
        // binding must be initialized before init completes; otherwise this throws
        // UninitializedPropertyAccessException and no ad is requested.
        if (binding != null) {
            FrameLayout loadingContainer = (FrameLayout) binding.insertAdLayout;
            NativeAdRequest.Builder data4 = data3.withView(loadingContainer);
            NativeAdRequest builder = data4.backgroundResource(2131231468).build();
            controller.loadAndShow(adUnitId, builder);

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
