/*
 * A WebViewClient with two modes, chosen by which constructor runs: mode 0 for an MRAID ad page,
 * holding the MraidBridge and its WebView, and mode 1 for the privacy screen, holding a
 * ProgressBar and the activity. host and callback are typed loosely and cast back in each mode, so
 * each branch relies on the matching constructor having set them. In ad mode, each finished page
 * gets the bridge script injected and link clicks load in the same view. In privacy mode, a
 * finished page hides the spinner and shows the content layout.
 */
package unnamed;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalravex.solution.speed.test.activity.PrivacyActivityTQC;

import app.diskcache.Editor;
import kotlin.jvm.internal.Intrinsics;
import databinding.PrivacyBinding;

public final class MraidWebViewClient extends WebViewClient {

    /**
     * Holds the ProgressBar in privacy mode and the MraidBridge in ad mode.
     */
    public final Object host;
    /**
     * Holds the privacy activity or the ad WebView. Both implement KeyEvent.Callback, so one field
     * can hold either.
     */
    public final KeyEvent.Callback callback;

    // 0: MRAID ad page, 1: privacy page
    public int mode;

    public MraidWebViewClient(PrivacyActivityTQC activity, ProgressBar progressBar) {
        super();
        this.mode = 1;
        this.callback = activity;
        // A null progress bar throws here, before host is stored.
        Intrinsics.checkNotNull(progressBar);
        Intrinsics.checkNotNullParameter(progressBar, "progressBar");
        this.host = progressBar;
        // The spinner is shown at once (0 is View.VISIBLE) and stays visible until onPageFinished
        // hides it.
        progressBar.setVisibility(0);
    }

    public MraidWebViewClient(MraidBridge bridge, WebView webViewHost) {
        super();
        // Ad mode: onPageFinished injects the script into this WebView, not into the view argument
        // it receives.
        this.mode = 0;
        this.host = bridge;
        this.callback = webViewHost;
    }

    /**
     * Runs the base onPageFinished, then hides the bar with 8 (View.GONE). It is only valid in
     * privacy mode, where host is a ProgressBar.
     */
    public void onPageLoaded(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        ((ProgressBar) this.host).setVisibility(8);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                // The controller is committed on every finished page, so a reload or redirect that
                // finishes again commits again.
                Editor adController = ((MraidBridge) this.host).adController;
                if (adController != null) {
                    adController.commit();
                }
                // The script goes to the WebView given at construction, which must be the one that
                // holds the bridge.
                WebView webViewHost = (WebView) this.callback;
                // The script needs window.mraid to exist already and the bridge exposed to the
                // page as AndroidInterface. It replaces each mraid function with a call into
                // MraidBridge. A ready listener runs as it is registered, since the page has
                // finished by now; other events are only recorded. fireReadyEvent only registers
                // a no-op ready listener, and only while getState() returns the literal "loading";
                // it runs at once, as DOMContentLoaded has already fired on a finished page.
                webViewHost.evaluateJavascript("\n            (function() {\n                var mraid = window.mraid;\n\n                mraid.addEventListener = function (event, callback) {\n                    AndroidInterface.addEventListener(event);\n                    if (callback && event === \"ready\") callback();\n                };\n\n                mraid.removeEventListener = function (event) {\n                    AndroidInterface.removeEventListener(event);\n                };\n\n                mraid.getState = function () {\n                    var state = AndroidInterface.getState();\n                    return state;\n                };\n\n                mraid.isViewable = function () {\n                    var viewable = AndroidInterface.isViewable();\n                    return viewable;\n                };\n\n                mraid.expand = function (url) {\n                    AndroidInterface.expand(url || null);\n                };\n\n                mraid.close = function () {\n                    AndroidInterface.close();\n                };\n\n                mraid.setExpandProperties = function (properties) {\n                    var jsonProperties = JSON.stringify(properties);\n                    AndroidInterface.setExpandProperties(jsonProperties);\n                };\n\n                mraid.getExpandProperties = function () {\n                    var expandProperties = JSON.parse(AndroidInterface.getExpandProperties());\n                    return expandProperties;\n                };\n\n                mraid.setResizeProperties = function (properties) {\n                    var jsonProperties = JSON.stringify(properties);\n                    AndroidInterface.setResizeProperties(jsonProperties);\n                };\n\n                mraid.getResizeProperties = function () {\n                    var resizeProperties = JSON.parse(AndroidInterface.getResizeProperties());\n                    return resizeProperties;\n                };\n\n                mraid.setOrientationProperties = function (properties) {\n                    var jsonProperties = JSON.stringify(properties);\n                    AndroidInterface.setOrientationProperties(jsonProperties);\n                };\n\n                mraid.getOrientationProperties = function () {\n                    var orientationProperties = JSON.parse(AndroidInterface.getOrientationProperties());\n                    return orientationProperties;\n                };\n\n                mraid.getPlacementType = function () {\n                    var placementType = AndroidInterface.getPlacementType();\n                    return placementType;\n                };\n\n                mraid.getCurrentAppOrientation = function () {\n                    var orientation = AndroidInterface.getCurrentAppOrientation();\n                    return orientation;\n                };\n\n                mraid.getMaxSize = function () {\n                    var maxSize = JSON.parse(AndroidInterface.getMaxSize());\n                    return maxSize;\n                };\n                \n                mraid.getScreenSize = function () {\n                    var maxSize = JSON.parse(AndroidInterface.getScreenSize());\n                    return maxSize;\n                };        \n                mraid.getCurrentPosition = function () {\n                    var currentPosition = JSON.parse(AndroidInterface.getCurrentPosition());\n                    return currentPosition;\n                };                        \n                mraid.getDefaultPosition = function () {\n                    var defaultPosition = JSON.parse(AndroidInterface.getDefaultPosition());\n                    return defaultPosition;\n                };\n                mraid.supports = function (feature) {\n                    var isSupported = AndroidInterface.supports(feature);\n                    return isSupported;\n                };\n\n                mraid.fireReadyEvent = function () {\n                    if (mraid.getState() === \"loading\") {\n                        mraid.addEventListener(\"ready\", function() {\n                        });\n                    }\n                };\n\n                if (document.readyState === \"loading\") {\n                    document.addEventListener(\"DOMContentLoaded\", function () {\n                        mraid.fireReadyEvent();\n                    });\n                } else {\n                    mraid.fireReadyEvent();\n                }\n\n                window.mraid = mraid;\n            })();\n        ", null);
                break;
            default:
                // In privacy mode, a null view or url throws here, before the spinner is touched.
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                onPageLoaded(webView, url);
                // binding is read at this moment, so the activity must have set it before the page
                // finishes. If it is still null, the uninitialized-property exception is thrown
                // and the layout is not shown.
                PrivacyBinding privacyBinding = ((PrivacyActivityTQC) this.callback).binding;
                if (privacyBinding != null) {
                    ((LinearLayout) privacyBinding.contentLayout).setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both modes return true, so the WebView never navigates on its own; the new URL is loaded
        // explicitly into the same view instead.
        switch (this.mode) {
            case 0:
                if (view != null) {
                    // A null view skips loading, and a null url becomes an empty string before
                    // loadUrl.
                    if (url == null) {
                        url = "";
                    }
                    view.loadUrl(url);
                }
                return true;
            default:
                // Privacy mode throws on a null view or url instead.
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                loadUrlInView(view, url);
                return true;
        }
    }

    /**
     * Loads url into the given view and always returns true; the caller above ignores the result.
     */
    public boolean loadUrlInView(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        view.loadUrl(url);
        return true;
    }
}
