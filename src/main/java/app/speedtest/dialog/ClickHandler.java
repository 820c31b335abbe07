/*
 * Handles clicks for a countdown dialog, an info dialog, a results screen, a full-screen ad
 * activity, an ad player view and the privacy screen through one listener type. Each branch reads
 * state from its owner at click time rather than copying it at construction, so a presenter,
 * listener or data source set later is still seen. Branches that use a binding throw an
 * uninitialized-property exception when it was never set, instead of skipping the work.
 */
package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;


import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.activity.PrivacyActivityTQC;

import app.speedtest.signals.MainBinding;

import io.weldero.mobile.ads.directad.FullDirectAdActivity;


import main.ResultHolder;
import ref.FragmentRef;
import app.ads.banner.BannerBinder;
import app.ads.banner.BannerCallback;
import app.ads.player.BasicAdPlayerView;
import app.speedtest.ui.SpeedTestFragment;
import app.speedtest.ui.SpeedTestFragment2;
import app.speedtest.ui.ViewListProvider;

import java.lang.ref.Reference;

/**
 * Kind picks both the cast of owner and the action. Values 0, 1, 2, 8 and 14 each have their own
 * branch, and every other value is treated as the PrivacyActivityTQC close button. Owner and kind must be
 * passed as a matching pair.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.owner;
        switch (this.kind) {
            // Dismisses first, then shows an interstitial through the hosting MainActivityTQC only
            // when a presenter is attached and its fragment has such a host; a null getActivity
            // fails the instanceof test and skips the ad.
            case 0: {
                MainActivityTQC mainActivityTQCGet;
                CountdownDialog countdownDialog = (CountdownDialog) obj;
                Intrinsics.checkNotNullParameter(countdownDialog, "this$0");
                countdownDialog.dismiss();
                FragmentRef fragmentRef = countdownDialog.presenter;
                if (fragmentRef != null) {
                    SpeedTestFragment speedTestFragment = (SpeedTestFragment) fragmentRef.fragment;
                    FragmentActivity activity = speedTestFragment.getActivity();
                    if (activity instanceof MainActivityTQC) {
                        mainActivityTQCGet = (MainActivityTQC) activity;
                    } else {
                        mainActivityTQCGet = null;
                    }
                    if (mainActivityTQCGet != null) {
                        mainActivityTQCGet.showInterstitial(new ViewListProvider(speedTestFragment, 4), new ViewListProvider(speedTestFragment, 5));
                    }
                }
                return;
            }
            // The dialog is dismissed before the listener hears onCancel, and it closes even when
            // no listener is set.
            case 1: {
                InfoDialog infoDialog = (InfoDialog) obj;
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                infoDialog.dismiss();
                DialogCallback dialogCallback = (DialogCallback) infoDialog.listener;
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
                return;
            }
            // Moves the main pager to page index 2 and refreshes the lazily created speed test
            // fragment; a missing data source makes the click do nothing.
            case 2: {
                SpeedTestFragment2 resultsFragment = (SpeedTestFragment2) obj;
                Intrinsics.checkNotNullParameter(resultsFragment, "this$0");
                ResultHolder resultHolder = resultsFragment.dataSource;
                if (resultHolder != null) {
                    MainActivityTQC mainActivityTQC = (MainActivityTQC) resultHolder.activity;
                    MainBinding mainBinding = mainActivityTQC.binding;
                    if (mainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ViewPager2) mainBinding.viewPager).setCurrentItem(2);
                    ((SpeedTestFragment) mainActivityTQC.speedTestFragment.getValue()).refresh();
                }
                return;
            }
            // get can return null once the Reference is cleared; onAdClosed is then skipped, but
            // the activity is finished in every case.
            case 8: {
                Activity activity = (FullDirectAdActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Reference reference = FullDirectAdActivity.cachedAdRef;
                if (reference != null) {
                    BannerBinder fullDirectAd = (BannerBinder) reference.get();
                    if (fullDirectAd != null) {
                        BannerCallback directAdListener = fullDirectAd.banner;
                        if (directAdListener != null) {
                            directAdListener.onAdClosed();
                        }
                    }
                }
                activity.finish();
                return;
            }
            // A player view with no activity ignores the click.
            case 14: {
                BasicAdPlayerView adScreenController = (BasicAdPlayerView) obj;
                Intrinsics.checkNotNullParameter(adScreenController, "this$0");
                Activity activity = adScreenController.activity;
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            // A ClassCastException thrown here at click time means an owner of another type was
            // paired with a kind that has no branch of its own.
            default: {
                Activity activity = (PrivacyActivityTQC) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
