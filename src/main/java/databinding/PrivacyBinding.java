package databinding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Views of the privacy screen (activity_privacy_tqc). contentLayout holds the page and is shown
 * once it has loaded (MraidWebViewClient).
 */
public final class PrivacyBinding {
    public final RelativeLayout root;
    /** Close. */
    public final View button;
    public final View container;
    public final View contentLayout;
    public final View progressBar;
    public final View toolbar;
    public final View webView;

    public PrivacyBinding(RelativeLayout root, View button, View container, View contentLayout, View progressBar,
                          View toolbar, View webView) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
