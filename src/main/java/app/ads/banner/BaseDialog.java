/*
 * Builds a direct banner card from the JSON in adUnitId during showInternal and keeps it in
 * holder. load later moves that card into the request's view and reports it shown. Until holder
 * has a container, load empties the view and reports an error. Both paths check shouldShowAd
 * first, and onReset hands disposal to a coroutine on the SDK's main scope.
 */
package app.ads.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravex.solution.speed.test.R;

import org.json.JSONObject;

import analytics.internal.MultiDelegate;

import app.ads.ImageLoadTask;
import app.ads.display.AdDisposeCoroutine;
import app.ads.display.BannerClickListener;
import app.ads3.AdHelper;
import app.report.AdEvent2;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Direct (house) ad as a banner card: the partner unit id carries the ad as JSON
 * ({"title","logo","content","link"}), shown as title, logo and the content image; a tap opens the
 * link.
 */
public final class BaseDialog extends io.weldero.mobile.ads.base.BannerAd {
    /**
     * Set only after the card view is fully built, so a parse failure leaves it null and the next
     * showInternal tries again; the kind 4 click listener reads its context.
     */
    public BannerAdHolder holder;

    public BaseDialog(String id, long timeout, long interval, long expiration) {
        super(id, timeout, interval, expiration);
    }

    @Override
    public final String getPartnerName() {
        return AdHelper.md5Hex("DirectBanner");
    }

    @Override
    public final void showInternal(AdRequest request, boolean autoShow) {
        if (!shouldShowAd()) {
            handleFrequencyRejection(request, true);
            return;
        }
        // A card built earlier is reused, so the JSON is parsed and the view inflated only once
        // until reset.
        if (this.holder != null) {
            handleLoadResult(autoShow, request, false);
            return;
        }
        Context context = request.getContext();
        BannerAd bannerAd;
        try {
            // Text that is not JSON, or any of the four keys missing, throws here, and the load
            // fails through onLoadFailed with holder still null.
            JSONObject json = new JSONObject(this.adUnitId);
            bannerAd = new BannerAd(json.getString("title"), json.getString("logo"), json.getString("content"), json.getString("link"));
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed(request);
            return;
        }
        BannerAdHolder bannerAdHolder = new BannerAdHolder(this, context, bannerAd);
        // Inflated with no root, so the card has no parent until load adds it to a view.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.banner_template, null);
        ((TextView) view.findViewById(R.id.title)).setText(bannerAd.title);
        new ImageLoadTask((ImageView) view.findViewById(R.id.logo)).execute(bannerAd.logo);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) view.findViewById(R.id.container)).addView(image);
        new ImageLoadTask(image).execute(bannerAd.content);
        // Kind 4 reports a Click and opens the link in the browser; a null or empty link opens
        // nothing.
        view.setOnClickListener(new BannerClickListener(this, 4, bannerAd.link));
        bannerAdHolder.container = view;
        this.holder = bannerAdHolder;
        onAdLoadResult(autoShow, request, false);
        trackEvent(AdEvent2.Pa_Requests, null);
    }

    @Override
    public final void load(AdRequest request) {
        ViewGroup view = request.getView();
        this.showedListener = request.getAdShowedListener();
        BannerAdHolder bannerAdHolder = this.holder;
        if (!shouldShowAd() || bannerAdHolder == null || bannerAdHolder.container == null) {
            if (view != null) {
                view.removeAllViews();
            }
            // With holder null and frequency allowing, this reports SHOW_ERROR; when frequency
            // rejects, it reports REJECT_BY_FREQUENCY whether or not a card exists.
            notifyShowError(this.showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
        } else if (view != null) {
            ViewGroup container = bannerAdHolder.container;
            // A view can have only one parent, so the card is detached from its earlier container
            // before being added; addView would throw otherwise.
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent != null) {
                parent.removeView(container);
            }
            view.removeAllViews();
            view.addView(container);
            addDebugLabel(request.getContext(), view);
            onShown(request);
            // Once the card is shown, the loader delegate's loaded ad is cleared.
            MultiDelegate multiDelegate = this.loader;
            if (multiDelegate != null) {
                multiDelegate.setLoadedAd(null, false);
            }
        } else {
            AdShowedListener adShowedListener = this.showedListener;
            if (adShowedListener != null) {
                adShowedListener.onError(ErrorCode.NO_VIEW_TO_ATTACH);
            }
        }
        // The viewability timer starts for any non-null view, including on the error path where
        // the view was just emptied.
        if (view != null) {
            startViewabilityTimer(view, request);
        }
    }

    @Override
    public final void onReset() {
        // Reset work runs in an AdDisposeCoroutine on the SDK's main scope rather than inline, so
        // holder is not yet cleared when this returns.
        BuildersKt.launch(WeldeRoAd.instance.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdDisposeCoroutine(this, null, 3));
    }
}
