/*
 * Routes click navigation either to the ad configuration or to URL templates held in options, and
 * tells callers when a click should be ignored.
 */
package app.ads;

import app.store.LinkSpan;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.cd;
import com.google.android.gms.internal.ads.gc;

import java.util.Collections;
import java.util.List;

public final class ClickHandler {
    public final gc options;
    public final Context context;
    public boolean consumed;
    public final cd adConfig;

    public ClickHandler(Context context, cd adConfig) {
        this.context = context;
        this.adConfig = adConfig;
        this.options = new gc(Collections.emptyList(), false);
    }

    /**
     * Does nothing unless config's g.i or options.d is set, and a null url becomes empty. The
     * config takes precedence; otherwise each non-empty template has {NAVIGATION_URL} replaced by
     * the encoded url and is opened. For example, "x?u={NAVIGATION_URL}" with "a b" becomes
     * "x?u=a%20b".
     */
    public final void navigate(String url) {
        cd config = adConfig;
        gc options = this.options;

        if ((config != null && ((ad)config).g.i) || options.d) {
            if (url == null) url = "";

            if (config != null) {
                ((ad)config).a(url, 3, null);
            } else if (options.d) {
                List<String> urls = options.e;
                if (urls != null) {
                    for (String favoritedUrl : urls) {
                        if (!TextUtils.isEmpty(favoritedUrl)) {
                            String encodedUrl = favoritedUrl.replace("{NAVIGATION_URL}", Uri.encode(url));
                            Context ctx = context;
                            AdServices services = AdServices.instance;
                            LinkSpan linkSpan = services.links;
                            LinkSpan.openUrl(ctx, "", encodedUrl);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when neither navigate path is enabled; because && binds before ||, consumed
     * being set alone also makes it true.
     */
    public final boolean shouldIgnoreClick() {
        return (adConfig == null || !((ad)adConfig).g.i) && !options.d || consumed;
    }
}
