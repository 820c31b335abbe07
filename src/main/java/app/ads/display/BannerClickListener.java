package app.ads.display;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import app.ads.banner.BannerBinder;
import app.filter.ResultHistoryAdapter;
import app.report.AdEvent2;

/**
 * Click listener, one role per kind: 0 the CTA of an ORTB native ad (display.NativeAdBinder, link),
 * 1 a direct full-screen ad (context, BannerBinder), 2 the CTA of a direct native ad
 * (banner.NativeAdBinder, link), 3 a row of the result history (adapter, result) and 4 a direct
 * banner (BaseDialog, link). The ad kinds open the ad's link in the browser; the ad kinds with an
 * adapter also report the click.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object target;

    public BannerClickListener(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                NativeAdBinder binder = (NativeAdBinder) owner;
                binder.controller.trackEvent(AdEvent2.Click, null);
                openLink(binder.context, ((AdLink) target).url);
                return;
            }
            case 1: {
                openLink((Context) owner, ((BannerBinder) target).adData.link);
                return;
            }
            case 2: {
                app.ads.banner.NativeAdBinder binder = (app.ads.banner.NativeAdBinder) owner;
                binder.adManager.trackEvent(AdEvent2.Click, null);
                openLink(binder.context, (String) target);
                return;
            }
            case 4: {
                app.ads.banner.BaseDialog ad = (app.ads.banner.BaseDialog) owner;
                ad.trackEvent(AdEvent2.Click, null);
                openLink(ad.holder.context, (String) target);
                return;
            }
            default: {
                ResultHistoryAdapter adapter = (ResultHistoryAdapter) owner;
                adapter.listener.onResultClick((ResultSpeedTest) target);
                return;
            }
        }
    }

    private static void openLink(Context context, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
