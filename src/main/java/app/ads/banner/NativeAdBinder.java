/*
 * Fills a native ad layout from a NativeAd2: it sets the texts, loads the logo, links the
 * call-to-action click, and puts media into the given container. Every text and media step first
 * compares the AdManager's ad unit id with one fixed value. The media kind then depends on the
 * request's size type and the ad's video flag, and video goes through the IMA SDK using
 * AdManager's factory.
 */
package app.ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import app.ads.ImageLoadTask;
import app.ads.display.AdLoadedListener;
import app.ads.display.BannerClickListener;
import app.ads.player.OutStreamAdPlayerView;
import app.ads3.AdHelper;
import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.NativeAdRequest;
import com.zalravex.solution.speed.test.R;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdBinder {
    public final AdManager adManager;
    public final NativeAd2 nativeAd;
    public ViewGroup container;
    public final Context context;

    public NativeAdBinder(AdManager adManager, Context context, NativeAd2 nativeAd) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.adManager = adManager;
        this.context = context;
        this.nativeAd = nativeAd;
    }

    public final void bindViews(View getAd, TextView title, TextView description, ImageView logo, TextView cta, ViewGroup nContainer, AdRequest request) {

        // Custom layouts get a 12 by 12 pixel cancel icon appended to getAd, so getAd must be a
        // ViewGroup in that case or the cast throws.
        if (AdHelper.getAdSizeType(request) == NativeAdRequest.Type.Custom) {
            ImageView cancelBtn = new ImageView(this.context);
            cancelBtn.setImageResource(R.drawable.ic_cancel_grey600_24dp);
            cancelBtn.setLayoutParams(new ViewGroup.LayoutParams(3*4, 3*4));
            ((ViewGroup) getAd).addView(cancelBtn);
        }

        NativeAd2 nativeAd = this.nativeAd;

        String title2 = nativeAd.title;

        // For this ad unit the texts are left unset and a placeholder image replaces the media.
        if (!Intrinsics.areEqual(this.adManager.getAdUnitId(), "YOUR_AD_UNIT_ID")) {

            title.setText(title2);
        }

        if (!Intrinsics.areEqual(this.adManager.getAdUnitId(), "YOUR_AD_UNIT_ID")) {

            description.setText(nativeAd.description);
        }

        if (!Intrinsics.areEqual(this.adManager.getAdUnitId(), "YOUR_AD_UNIT_ID")) {

            new ImageLoadTask(logo).execute(nativeAd.logo);
        }

        if (!Intrinsics.areEqual(this.adManager.getAdUnitId(), "YOUR_AD_UNIT_ID")) {

            cta.setText(nativeAd.cta);
        }

        // The click listener is attached outside the ad unit check, so the call-to-action always
        // receives the link even when its text is left unset.
        cta.setOnClickListener(new BannerClickListener(this, 2, nativeAd.link));

        if (!Intrinsics.areEqual(this.adManager.getAdUnitId(), "YOUR_AD_UNIT_ID")) {

            // Only types other than Small and Medium get media, so for those two sizes nContainer
            // is left as passed in.
            if (AdHelper.getAdSizeType(request) != NativeAdRequest.Type.Small && AdHelper.getAdSizeType(request) != NativeAdRequest.Type.Medium) {

                boolean isVideo = nativeAd.isVideo;

                String adDes = nativeAd.content;

                if (isVideo) {

                    OutStreamAdPlayerView playerView = new OutStreamAdPlayerView(this.context);
                    playerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

                    AdDisplayContainer adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(playerView.getContainerAd(), playerView);

                    ImaSdkSettings settings = ((ImaSdkFactory) this.adManager.imaFactoryLazy.getValue()).createImaSdkSettings();

                    AdsLoader adsLoader = ((ImaSdkFactory) this.adManager.imaFactoryLazy.getValue()).createAdsLoader(this.context, settings, adDisplayContainer);

                    // The listener, which holds the player view and nContainer, is registered
                    // before requestAds so the loaded event has a receiver when the response
                    // arrives.
                    adsLoader.addAdsLoadedListener(new AdLoadedListener(playerView, nContainer, 2));


                    AdsRequest adsRequest = ((ImaSdkFactory) this.adManager.imaFactoryLazy.getValue()).createAdsRequest();
                    // The content is either a VAST tag URL or an inline ads response.
                    if (URLUtil.isValidUrl(adDes)) {
                        adsRequest.setAdTagUrl(adDes);
                    } else {
                        adsRequest.setAdsResponse(adDes);
                    }


                    adsLoader.requestAds(adsRequest);

                } else {

                        ImageView nImageView = new ImageView(this.context);
                        nImageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        nContainer.addView(nImageView);
                        // Non-video content is treated as an image address and loaded into a
                        // full-size ImageView added to nContainer.
                        new ImageLoadTask(nImageView).execute(adDes);

                }

            }

        } else {

            // When the ad unit id matches, this info icon fills nContainer and the type-based
            // media choice is skipped.
            ImageView noAdImageView = new ImageView(this.context);
            noAdImageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            noAdImageView.setImageResource(R.drawable.ic_info_outline_white_and_black_24dp);

            nContainer.addView(noAdImageView);
        }
    }
}
