package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.ads.banner.AdType;
import app.ads.banner.BannerBinder;
import io.weldero.mobile.ads.directad.FullDirectAdActivity;

/**
 * Starts the full-screen direct ad: the binder goes to FullDirectAdActivity through its weak
 * static reference, the unit id and the ad type through the intent.
 */
public abstract class SpeedFormatter {

    public static void launch(Context context, BannerBinder binder, AdType adType, String unitId) {
        FullDirectAdActivity.cachedAdRef = new WeakReference(binder);
        Intent intent = new Intent(context, FullDirectAdActivity.class);
        intent.putExtra("TAG_ID", unitId);
        intent.putExtra("type", adType.name().toLowerCase(Locale.ROOT));
        if (!(context instanceof Activity)) {
            // Needed to start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
