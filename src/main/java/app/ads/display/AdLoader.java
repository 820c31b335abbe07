package app.ads.display;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.ads3.AdHelper;
import app.diskcache.Editor;
import app.report.AdEvent2;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BannerAd;
import io.weldero.mobile.ads.base.BannerAdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;

import unnamed.CurrentAppOrientation;
import unnamed.Dimensions;
import unnamed.ExpandProperties;
import unnamed.MraidBridge;
import unnamed.MraidWebViewClient;
import unnamed.OrientationProperties;
import unnamed.Position;
import unnamed.RequestLoadListener;
import unnamed.ResizeProperties;

/**
 * ORTB banner: the partner unit id carries the ad markup (HTML with MRAID), which is loaded into a
 * WebView behind the MRAID bridge. The page's load commits the load through the Editor controller;
 * MRAID close ends the ad with LOADED_ERROR. Small is 320x50, Medium 320x100, Big 300x250.
 */
public final class AdLoader extends BannerAd {
    public WebView webView;
    /**
     * True once the markup page has loaded.
     */
    public boolean inventoriesLoaded;
    /**
     * True while the banner is attached to a container.
     */
    public boolean showing;

    public AdLoader(String id, long timeout, long interval, long expiration) {
        super(id, timeout, interval, expiration);
    }

    @Override
    public final String getPartnerName() {
        return AdHelper.md5Hex("ORTBBanner");
    }

    /**
     * The error goes to the given loader listener, as for a failed load.
     */
    public final void notifyError(AdLoaderListener listener, ErrorCode errorCode) {
        notifyLoadError(listener, errorCode);
    }

    @Override
    public final void showInternal(AdRequest request, boolean autoShow) {
        if (!shouldShowAd()) {
            handleFrequencyRejection(request, true);
            return;
        }
        if (this.inventoriesLoaded && this.webView != null) {
            handleLoadResult(autoShow, request, false);
            return;
        }
        Context context = request.getContext();
        BannerAdRequest.AdTag adTag = request instanceof BannerAdRequest ? ((BannerAdRequest) request).getTag() : null;
        if (adTag == null) {
            adTag = BannerAdRequest.AdTag.Small;
        }
        ViewGroup view = request.getView();
        if (view != null) {
            showShimmer(context, view, AdHelper.getAdColorCta(request), AdHelper.getAdBackgroundResource(request), adTag);
        }
        int width;
        int height;
        switch (adTag) {
            case Big:
                width = 300;
                height = 250;
                break;
            case Medium:
                width = 320;
                height = 100;
                break;
            default:
                width = 320;
                height = 50;
                break;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = (int) (metrics.widthPixels / metrics.density);
        int screenHeight = (int) (metrics.heightPixels / metrics.density);
        RequestLoadListener orientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? RequestLoadListener.Landscape : RequestLoadListener.Portrait;
        this.inventoriesLoaded = false;
        this.webView = new WebView(context);
        this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, metrics)));
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The controller commits the load when the page has loaded: it shows at once when autoShow
        // is set, else the ad is handed to the loader as loaded.
        Editor controller = new Editor(this, autoShow, request.getAdLoaderListener(), request, 5);
        MraidBridge bridge = new MraidBridge(new ExpandProperties(width, height, false), new ResizeProperties(width, height, "top-right", false),
                new OrientationProperties(true, "none"), new CurrentAppOrientation(orientation), new Dimensions(screenWidth, screenHeight),
                new Dimensions(screenWidth, screenHeight), new Position(width, height), new Position(width, height), controller);
        this.webView.addJavascriptInterface(bridge, "AndroidInterface");
        this.webView.setWebViewClient(new MraidWebViewClient(bridge, this.webView));
        this.webView.loadDataWithBaseURL(null, this.adUnitId, "text/html", "UTF-8", null);
        trackEvent(AdEvent2.Pa_Requests, null);
    }

    @Override
    public final void load(AdRequest request) {
        if (attachBanner(request, this.webView, this.inventoriesLoaded)) {
            this.showing = true;
        }
    }

    @Override
    public final void onReset() {
        WebView view = this.webView;
        if (view != null) {
            view.destroy();
        }
        this.webView = null;
        this.inventoriesLoaded = false;
        this.showing = false;
    }
}
