package app.speedtest.callbacks;

import android.os.Bundle;

import app.work.AdConstants;

import core.Lazy;
import coroutines.CompletableJob;
import coroutines.CoroutineLauncher;
import coroutines.Dispatchers;
import scheduling.DefaultScheduler;
import scopes.MainDispatcherLoader;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

/**
 * Base for activities that preload an interstitial in onCreate and may show it on back press.
 */
public abstract class AdActivityBase extends compat.CompatActivity {

    public final CompletableJob scope;
    public final scopes.ContextScope ioScope;

    public final scopes.ContextScope mainScope;

    public boolean adLoaded;

    /**
     * Provider index 7 falls to LazyProvider's default branch, so the controller comes from
     * WeldeRoAdManager on first access.
     */
    public final Lazy adController = lazyinit.LazyFactory.lazy(LazyProvider.defaultAdControllerProvider);

    public static final int defaultValue = 0;
    /**
     * Static, so one interval is shared by every subclass. Starting at -1 makes now minus -1
     * larger than any interval, so the first back press can show an ad.
     */
    public static long lastAdShownTime = -1L;

    public AdActivityBase() {
        // One job parents both scopes, so cancelling it in onDestroy stops main and IO work
        // together.
        CompletableJob coroutineScope = CoroutineLauncher.newJob();
        this.scope = coroutineScope;
        DefaultScheduler dispatcher = Dispatchers.defaultDispatcher;
        this.mainScope = CoroutineLauncher.createScope(MainDispatcherLoader.dispatcher.plus(coroutineScope));
        this.ioScope = CoroutineLauncher.createScope(Dispatchers.ioDispatcher.plus(coroutineScope));
    }

    public final WeldeRoAdController getAdController() {
        Object value = adController.getValue();
        checks.KotlinChecks.checkNotNullExpressionValue(value, "getValue(...)");
        return (WeldeRoAdController) value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.bumptech.glide.d_2.l(this);
        WeldeRoAdController adController = getAdController();
        AdRequest request = new AdRequest.Builder(this)
                .isAllowLoadNext(true)
                .build();
        adController.load(AdConstants.INTERSTITIAL_AD, request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoroutineLauncher.cancel(scope);
    }

    @Override
    public void onBackPressed() {
        // Both checks must pass. With an interval of 30000 ms and an ad shown 10000 ms ago, the
        // press falls through to normal back.
        if (System.currentTimeMillis() - lastAdShownTime >= config.AppConfig.interstitialInterval && adLoaded) {
            WeldeRoAdController controller = getAdController();
            AdRequest adRequest = new AdRequest.Builder(this)
                    .adShowedListener(new com.bumptech.glide.f_2(this))
                    .isAllowLoadNext(true)
                    .build();
            // This branch does not call super.onBackPressed.
            controller.show(AdConstants.INTERSTITIAL_AD, adRequest);
        } else {
            super.onBackPressed();
        }
    }
}
