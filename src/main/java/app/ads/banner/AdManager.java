/*
 * Builds a house native ad from the JSON held in adUnitId and shows it in the request's container.
 * showInternal parses the JSON, inflates a layout picked by the request's size, binds the fields
 * through a NativeAdBinder kept in binder and reports the load. load then moves binder's container
 * into the request's view, marks the ad shown and, when the request allows it, runs showInternal
 * again with a new request. onReset launches AdDisposeCoroutine on WeldeRoAd's main scope.
 */
package app.ads.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravex.solution.speed.test.R;

import org.json.JSONObject;

import analytics.internal.MultiDelegate;

import app.ads.display.AdDisposeCoroutine;
import app.ads3.AdHelper;
import app.report.AdEvent2;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BannerAd;
import io.weldero.mobile.ads.base.NativeAdRequest;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Direct (house) ad in a native layout: the partner unit id carries the ad as JSON
 * ({"title","des","logo","content","isVideo","cta","link"}), bound by NativeAdBinder into the
 * layout of the request's size; a video content plays through IMA.
 */
public final class AdManager extends BannerAd {
    public NativeAdBinder binder;
    /**
     * The IMA factory is created only on first use, from ImaSdkProvider.defaultInstance.
     */
    public final Lazy imaFactoryLazy = LazyKt.lazy(ImaSdkProvider.defaultInstance);

    public AdManager(String id, long timeout, long interval, long expiration) {
        super(id, timeout, interval, expiration);
    }

    @Override
    public final String getPartnerName() {
        return AdHelper.md5Hex("DirectNative");
    }

    @Override
    public final void showInternal(AdRequest request, boolean autoShow) {
        if (!shouldShowAd()) {
            handleFrequencyRejection(request, true);
            return;
        }
        // A binder that already exists counts as loaded, so the JSON is not parsed again and
        // handleLoadResult acts on autoShow.
        if (this.binder != null) {
            handleLoadResult(autoShow, request, false);
            return;
        }
        Context context = request.getContext();
        NativeAd2 nativeAd;
        try {
            // Every key must be present with the right type: a missing key or a non-boolean
            // isVideo throws, and the load fails through onLoadFailed.
            JSONObject json = new JSONObject(this.adUnitId);
            nativeAd = new NativeAd2(json.getString("title"), json.getString("des"), json.getString("logo"), json.getString("content"),
                    json.getBoolean("isVideo"), json.getString("cta"), json.getString("link"));
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed(request);
            return;
        }
        int layoutId;
        // Custom shares the big layout, and Small or any other type gets the small one.
        switch (AdHelper.getAdSizeType(request)) {
            case Medium:
                layoutId = R.layout.layout_preloaded_native_medium;
                break;
            case Big:
            case Custom:
                layoutId = R.layout.layout_preloaded_native_big;
                break;
            default:
                layoutId = R.layout.layout_preloaded_native_small;
                break;
        }
        // Inflated with no parent, so the container can later be added to whatever view load is
        // given.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        NativeAdBinder nativeAdBinder = new NativeAdBinder(this, context, nativeAd);
        nativeAdBinder.container = (ViewGroup) view;
        this.binder = nativeAdBinder;
        nativeAdBinder.bindViews((RelativeLayout) view.findViewById(R.id.layout_main), (TextView) view.findViewById(R.id.text_title),
                (TextView) view.findViewById(R.id.text_body), (ImageView) view.findViewById(R.id.image_icon),
                (TextView) view.findViewById(R.id.button_cta), (ViewGroup) view.findViewById(R.id.media_content), request);
        // Binding happens synchronously, so success is reported at once with no network request
        // before it.
        onAdLoadResult(autoShow, request, false);
        trackEvent(AdEvent2.Pa_Requests, null);
    }

    @Override
    public final void load(AdRequest request) {
        ViewGroup view = request.getView();
        this.showedListener = request.getAdShowedListener();
        NativeAdBinder nativeAdBinder = this.binder;
        // There are three cases: no bound ad or over the limit clears the view and reports an
        // error, a given view receives the ad, and no view reports NO_VIEW_TO_ATTACH.
        if (!shouldShowAd() || nativeAdBinder == null || nativeAdBinder.container == null) {
            if (view != null) {
                view.removeAllViews();
            }
            // REJECT_BY_FREQUENCY when the limit blocks, otherwise SHOW_ERROR because nothing is
            // bound.
            notifyShowError(this.showedListener, shouldShowAd() ? ErrorCode.SHOW_ERROR : ErrorCode.REJECT_BY_FREQUENCY);
        } else if (view != null) {
            ViewGroup container = nativeAdBinder.container;
            // A view can have only one parent, so the container is detached from its previous host
            // before it is added here.
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent != null) {
                parent.removeView(container);
            }
            view.removeAllViews();
            view.addView(container);
            // A Custom size keeps the layout's own background, and other sizes take the request's
            // background unless it is -1.
            if (AdHelper.getAdSizeType(request) != NativeAdRequest.Type.Custom && AdHelper.getAdBackgroundResource(request) != -1) {
                container.setBackgroundResource(AdHelper.getAdBackgroundResource(request));
            }
            addDebugLabel(request.getContext(), view);
            onShown(request);
            MultiDelegate multiDelegate = this.loader;
            if (request.isAllowLoadNext()) {
                // binder is still set, so this call goes straight to handleLoadResult with
                // autoShow false instead of building a new ad.
                showInternal(new AdRequest(new AdRequest.Builder(request.getContext())), false);
                if (multiDelegate != null) {
                    multiDelegate.setLoadedAd(null, true);
                }
            } else if (multiDelegate != null) {
                multiDelegate.setLoadedAd(null, false);
            }
        } else {
            AdShowedListener adShowedListener = this.showedListener;
            if (adShowedListener != null) {
                adShowedListener.onError(ErrorCode.NO_VIEW_TO_ATTACH);
            }
        }
        // The viewability timer starts whenever a view was given, including after the error branch
        // emptied it.
        if (view != null) {
            startViewabilityTimer(view, request);
        }
    }

    @Override
    public final void onReset() {
        // Disposal runs as a coroutine launched on the main scope, not inside this call.
        BuildersKt.launch(WeldeRoAd.instance.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdDisposeCoroutine(this, null, 4));
    }
}
