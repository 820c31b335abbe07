/*
 * Shows a cached banner ad full screen for a fixed countdown. onCreate takes the ad's BannerBinder
 * from the static weak reference, uses its container as the whole screen, may replace the title,
 * and builds a TimerState for the ad's time. onResume starts a timer and onPause cancels it.
 * onDestroy clears the shared reference and the adActive flag, so the same binder is not shown
 * twice. The back key does nothing here.
 */
package io.weldero.mobile.ads.directad;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import timer.TimerState;
import app.speedtest.dialog.AppCountDownTimer;
import app.speedtest.dialog.DispatchLambda;
import app.ads.banner.BannerBinder;
import app.ads.banner.FullDirectAdViews;
import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zalravex.solution.speed.test.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class FullDirectAdActivity extends AppCompatActivity {
    /**
     * Holds the duration and the running timer. It stays null when onCreate finds no ad, and every
     * lifecycle method checks for that null.
     */
    public TimerState countdown;
    public final Lazy messageView = LazyKt.lazy(new FullDirectAdViews(this, 0));
    public final Lazy titleView = LazyKt.lazy(new FullDirectAdViews(this, 2));
    public final Lazy appName = LazyKt.lazy(new FullDirectAdViews(this, 1));
    /**
     * This activity only reads and clears this reference. A caller must fill it before starting
     * the activity, or onCreate finishes at once.
     */
    public static WeakReference cachedAdRef;
    /**
     * True from the moment a cached ad is bound until onDestroy runs.
     */
    public static boolean adActive;

    /**
     * Static, so code that holds only the activity can reach the lazily built message view. The
     * first call builds it.
     */
    public static final TextView getMessageView(FullDirectAdActivity fullDirectAdActivity) {
        return (TextView) fullDirectAdActivity.messageView.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Unit kotlinUnit;
        String str;
        String string;
        super.onCreate(bundle);
        Reference reference = cachedAdRef;
        BannerBinder bannerBinder;
        // The ad is shown only when the reference exists and still holds a binder. A reference
        // cleared by an earlier onDestroy counts as no ad.
        if (reference == null || (bannerBinder = (BannerBinder) reference.get()) == null) {
            kotlinUnit = null;
        } else {
            adActive = true;
            // The binder's container becomes the content view, so the findViewById calls below
            // search the ad's own layout.
            setContentView(bannerBinder.container);
            String stringExtra = getIntent().getStringExtra("TAG_ID");
            if (stringExtra != null) {
                // Only these three tag ids replace the title with the enjoy_inapp text, formatted
                // with the app name. A missing or other id keeps the title from the layout.
                switch (stringExtra) {
                    case "1233/99228313582":
                        str = (String) this.appName.getValue();
                        string = getString(R.string.enjoy_inapp, new Object[]{str});
                        TextView textView = (TextView) findViewById(R.id.ad_title);
                        textView.setText(string);
                        break;
                    case "1233/99228313583":
                        str = (String) this.appName.getValue();
                        string = getString(R.string.enjoy_inapp, new Object[]{str});
                        TextView textView2 = (TextView) findViewById(R.id.ad_title);
                        textView2.setText(string);
                        break;
                    case "1233/99228313584":
                        str = (String) this.appName.getValue();
                        string = getString(R.string.enjoy_inapp, new Object[]{str});
                        TextView textView3 = (TextView) findViewById(R.id.ad_title);
                        textView3.setText(string);
                        break;
                }
            }
            // The countdown is only created here, for the ad's time in milliseconds. onResume starts
            // its timer, and onPause stops it.
            this.countdown = new TimerState(bannerBinder.adData.time, new DispatchLambda(this, 8), new FullDirectAdViews(this, 3));
            // kotlinUnit only marks that the ad branch ran, so the check below can tell it from
            // the no-ad case.
            kotlinUnit = Unit.INSTANCE;
        }
        // Without a cached ad there is nothing to show.
        if (kotlinUnit == null) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        Reference reference = cachedAdRef;
        if (reference != null) {
            // Clearing the reference makes a later launch without a new binder finish at once
            // instead of reusing these views.
            reference.clear();
        }
        // Reset before the timer is stopped, so adActive is false by the time super.onDestroy
        // runs.
        adActive = false;
        TimerState countdownController = this.countdown;
        if (countdownController != null) {
            CountDownTimer countDownTimer = (AppCountDownTimer) countdownController.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Nulling the timer stops ticks from reaching a destroyed activity.
            countdownController.timer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        TimerState countdownController = this.countdown;
        if (countdownController != null) {
            CountDownTimer countDownTimer = (AppCountDownTimer) countdownController.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The timer is nulled as well as cancelled, because onResume builds a new timer only
            // when this field is null.
            countdownController.timer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        TimerState countdownController = this.countdown;
        // A timer is created only when none exists, so repeated onResume calls never stack timers.
        // Each new timer runs for the stored duration.
        if (countdownController != null && ((AppCountDownTimer) countdownController.timer) == null) {
            long j = countdownController.duration;
            AppCountDownTimer appCountDownTimer = new AppCountDownTimer(j, countdownController);
            appCountDownTimer.start();
            countdownController.timer = appCountDownTimer;
        }
    }

    /**
     * Left empty without calling super, so the back key cannot close the ad.
     */
    @Override
    public final void onBackPressed() {
    }
}
