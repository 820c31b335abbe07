/*
 * Loads an ad under AdConstants.idInter when a subclass activity is created, and may show it when
 * the user presses back. One Job backs both mainScope and ioScope, so the single cancel in
 * onDestroy stops coroutines launched in either scope. onBackPressed shows the ad only when
 * adLoaded is true and at least timeShowFull milliseconds have passed since lastAdShownTime;
 * otherwise it falls through to normal back handling.
 */
package app.speedtest.callbacks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.work.AdConstants;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import java.util.concurrent.CancellationException;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

public abstract class AdActivityBase extends AppCompatActivity {

    /**
     * Parent Job shared by mainScope and ioScope; cancelling it cancels every coroutine either
     * scope launched.
     */
    public final CompletableJob scope;
    public final CoroutineScope ioScope;

    public final CoroutineScope mainScope;

    public boolean adLoaded;

    /**
     * Provider index 7 falls to LazyProvider's default branch, so the controller comes from
     * WeldeRoAdManager on first access.
     */
    public final Lazy adController = LazyKt.lazy(LazyProvider.defaultAdControllerProvider);

    public static final int defaultValue = 0;
    /**
     * Static, so the throttle is shared by all subclasses. The -1 start makes the first elapsed
     * time roughly the current epoch milliseconds, so only adLoaded can block the first show.
     */
    public static long lastAdShownTime = -1L;

    public AdActivityBase() {
        CompletableJob coroutineScope = JobKt.Job(null);
        this.scope = coroutineScope;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        this.mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(coroutineScope));
        this.ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(coroutineScope));
    }

    public final WeldeRoAdController getAdController() {
        Object value = adController.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (WeldeRoAdController) value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.bumptech.glide.LocaleApplier.apply(this);
        WeldeRoAdController adController = getAdController();
        AdRequest request = new AdRequest.Builder(this)
                .isAllowLoadNext(true)
                .build();
        adController.load(AdConstants.idInter, request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scope.cancel((CancellationException) null);
    }

    @Override
    public void onBackPressed() {
        // Example: with lastAdShownTime at 10000 and the clock at 25000, the elapsed time is
        // 15000. If timeShowFull is larger, or adLoaded is false, the press goes straight to
        // super.onBackPressed.
        if (System.currentTimeMillis() - lastAdShownTime >= config.AppConfig.timeShowFull && adLoaded) {
            WeldeRoAdController controller = getAdController();
            AdRequest adRequest = new AdRequest.Builder(this)
                    .adShowedListener(new BackAdShowedListener(this))
                    .isAllowLoadNext(true)
                    .build();
            // This branch does not call super.onBackPressed; the activity is handed to
            // BackAdShowedListener instead.
            controller.show(AdConstants.idInter, adRequest);
        } else {
            super.onBackPressed();
        }
    }
}
