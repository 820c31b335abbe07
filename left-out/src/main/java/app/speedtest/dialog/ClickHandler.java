/*
 * Routes clicks from many unrelated views through one listener type. The int kind chosen at
 * construction decides both which type owner is cast to and what the click does. Owners include
 * countdown and info dialogs, a results fragment, ad views and activities, and end-icon delegates
 * of text fields. Each branch reads its owner's fields at click time and calls back into it or
 * into objects it holds. The constructor pair must therefore match, and a wrong owner only fails,
 * with a ClassCastException, when the view is clicked.
 */
package app.speedtest.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import adscreen.AdScreenController;
import adscreen.AdScreenDialog;
import adview.AdCardView;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.activity.PrivacyActivityTQC;

import app.speedtest.signals.MainBinding;
import directad.DirectAdBanner;
import directad.DirectAdListener;
import directad.FullDirectAd;
import endicon.ClearTextIconDelegate;
import endicon.DropdownIconDelegate;
import endicon.PasswordToggleIconDelegate;

import io.weldero.mobile.ads.directad.FullDirectAdActivity;
import io.weldero.mobile.testmode.TestModeActivity;

import kotlin.jvm.internal.Intrinsics;

import main.ResultHolder;
import ref.FragmentRef;
import ui.ResultsFragment;
import ui.SpeedTestFragment;
import app.speedtest.ui.ViewListProvider;

import java.lang.ref.Reference;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction, so a given handler performs the same branch on every click; kinds 0
     * to 15 have their own branches and any other value falls to the default.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch inside onClick; the listener keeps a strong reference to
     * it for as long as a view keeps this listener.
     */
    public final Object owner;

    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.owner;
        switch (this.kind) {
            // The dialog is dismissed first. Then, if a presenter fragment is attached and its
            // host is a MainActivityTQC, the activity is asked for an interstitial with two
            // callbacks built on that fragment. getActivity is null for a detached fragment, and
            // instanceof is false for null, so that case skips the ad too.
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
                        mainActivityTQCGet.showInterstitialAd(new ViewListProvider(speedTestFragment, 4), new ViewListProvider(speedTestFragment, 5));
                    }
                }
                return;
            }
            // The dialog closes even when no listener was set; the listener is read at click time,
            // so one set after construction is still used.
            case 1: {
                InfoDialog infoDialog = (InfoDialog) obj;
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                infoDialog.dismiss();
                DialogCallback dialogCallback = (DialogCallback) infoDialog.listener;
                if (dialogCallback != null) {
                    dialogCallback.onButtonClick();
                }
                return;
            }
            // Moves the main pager to page index 2, then refreshes the speed test fragment that
            // the activity holds lazily, which getValue creates on first use. Without a result
            // holder nothing happens, but a binding that was never set throws instead of being
            // skipped.
            case 2: {
                ResultsFragment resultsFragment = (ResultsFragment) obj;
                Intrinsics.checkNotNullParameter(resultsFragment, "this$0");
                ResultHolder resultHolder = resultsFragment.holder;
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
            // Kinds 3 to 5 pass the owner and the clicked view straight to static methods of the
            // ad classes, with no logic of their own here.
            case 3:
                com.applovin.impl.a.a.a_2.b((com.applovin.impl.a.a.a_2) obj, view);
                return;
            case 4:
                com.applovin.impl.a.a.b.a.c_2.a((com.applovin.impl.a.a.b.a.c_2) obj, view);
                return;
            case 5:
                MaxNativeAdView.b((MaxNativeAd) obj, view);
                return;
            // The D field flips between two values: 1 becomes 0, and any other value becomes 1.
            case 6: {
                com.google.android.material.datepicker.m_2 picker = (com.google.android.material.datepicker.m_2) obj;
                picker.Q.setEnabled(picker.o().e());
                picker.O.toggle();
                picker.D = picker.D != 1 ? 1 : 0;
                picker.v(picker.O);
                picker.t();
                return;
            }
            // resolveActivity is checked before startActivity because starting an intent that no
            // activity can handle throws ActivityNotFoundException; in that case a toast is shown
            // instead.
            case 7: {
                DirectAdBanner directAdBanner = (DirectAdBanner) obj;
                Intrinsics.checkNotNullParameter(directAdBanner, "this$0");
                String url = directAdBanner.ad.url;
                Context context = directAdBanner.context;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(url, "url");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                intent.setFlags(268435456);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "No browser found to open the link.", 0).show();
                }
                return;
            }
            // The ad is reached through a Reference whose get can return null once cleared;
            // onAdClosed is then skipped, but the activity is finished on every path.
            case 8: {
                Activity activity = (FullDirectAdActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Reference reference = FullDirectAdActivity.f;
                if (reference != null) {
                    FullDirectAd fullDirectAd = (FullDirectAd) reference.get();
                    if (fullDirectAd != null) {
                        DirectAdListener directAdListener = fullDirectAd.listener;
                        if (directAdListener != null) {
                            directAdListener.onAdClosed();
                        }
                    }
                }
                activity.finish();
                return;
            }
            case 9:
                AdCardView.onClicked((AdCardView) obj);
                return;
            // Empties the Editable in place, so the same EditText and its listeners stay attached,
            // then asks the delegate to refresh its icon. A missing EditText makes the click a
            // no-op; a null Editable skips the clearing but still refreshes.
            case 10: {
                ClearTextIconDelegate clearTextIconDelegate = (ClearTextIconDelegate) obj;
                EditText editText = clearTextIconDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextIconDelegate.refreshIconState();
                }
                return;
            }
            case 11:
                ((DropdownIconDelegate) obj).toggleDropdown();
                return;
            // Swaps between masked and plain text: a PasswordTransformationMethod is removed, and
            // anything else, including none, is replaced by it. The selection end is read before
            // the swap and put back afterwards so the cursor stays in place; -1 means there was no
            // selection and is not restored.
            case 12: {
                PasswordToggleIconDelegate passwordToggleIconDelegate = (PasswordToggleIconDelegate) obj;
                TextView textView = passwordToggleIconDelegate.editText;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleIconDelegate.editText;
                    if (textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggleIconDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleIconDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleIconDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleIconDelegate.refreshIconState();
                }
                return;
            }
            case 13:
                TestModeActivity.i((TestModeActivity) obj);
                return;
            // A controller without an activity ignores the click.
            case 14: {
                AdScreenController adScreenController = (AdScreenController) obj;
                Intrinsics.checkNotNullParameter(adScreenController, "this$0");
                Activity activity = adScreenController.activity;
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 15:
                AdScreenDialog.onCloseClicked((AdScreenDialog) obj);
                return;
            // Reached for every kind outside 0 to 15, negatives included, so the owner must then
            // be a PrivacyActivityTQC.
            default: {
                Activity activity = (PrivacyActivityTQC) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
