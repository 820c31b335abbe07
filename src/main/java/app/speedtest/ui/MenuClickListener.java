/*
 * Handles clicks on the settings screen, mapping each integer action code to one task on the
 * owning SettingsFragment. The tasks include sharing the app's store link, opening a schedule
 * dialog and composing feedback mail. Others post to social sites, open other activities, switch
 * the unit theme, move between main tabs, log out and start Google sign-in. Most branches first
 * get the fragment's context and do nothing when it is null, as it is once the fragment is
 * detached. The logout branch changes shared state: it removes stored account keys from the
 * user_prefs preferences and resets SpeedTestAppTQC.responseData.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.SettingsScreenRef;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.LanguageActivityTQC;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.activity.PrivacyActivityTQC;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import common.LoadingDialog;
import app.speedtest.signals.SettingsBinding;
import app.speedtest.dialog.TimeScheduleDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; codes 0 to 15 each have their own case, and any other value
     * starts Google sign-in.
     */
    public final int action;
    public final SettingsFragment fragment;

    /**
     * Each clickable settings row gets its own instance with the same fragment and a distinct
     * code.
     */
    public MenuClickListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String facebookUrl;
        String twitterUrl;
        MainActivityTQC mainActivityTQC;
        MainActivityTQC mainActivityTQC2;
        MainActivityTQC mainActivityTQC3;
        switch (this.action) {
            case 0:
                Fragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Context context = owner.getContext();
                if (context != null) {
                    String string = owner.getString(2131951745);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // A failure while starting the chooser only prints a stack trace instead of
                    // propagating out of the click.
                    try {
                        Intent intent = new Intent();
                        intent.addFlags(335544320);
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", string + ": " + ("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                        intent.setType("text/plain");
                        // createChooser shows the app picker each time instead of going straight
                        // to a saved default.
                        context.startActivity(Intent.createChooser(intent, context.getString(2131952594)));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 1:
                Fragment owner2 = this.fragment;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Context context2 = owner2.getContext();
                if (context2 != null) {
                    TimeScheduleDialog timeScheduleDialog = new TimeScheduleDialog(context2);
                    // The dialog is given hour 8 before show, and settingsRef is assigned before
                    // show so it is present the whole time the dialog is on screen.
                    timeScheduleDialog.hour = 8;
                    timeScheduleDialog.settingsRef = new SettingsScreenRef(owner2, 2, context2);
                    timeScheduleDialog.show();
                    return;
                }
                return;
            case 2:
                Fragment owner3 = this.fragment;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                Context context3 = owner3.getContext();
                if (context3 != null) {
                    String string2 = owner3.getString(2131951745);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    try {
                        // SENDTO with a mailto Uri narrows the choice to apps that handle mail
                        // addresses.
                        Intent intent2 = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@mail.example", null));
                        intent2.addFlags(335544320);
                        // The subject is the string read above, a colon and a second string, and
                        // that second string also titles the chooser.
                        intent2.putExtra("android.intent.extra.SUBJECT", string2 + ": " + context3.getString(2131952140));
                        context3.startActivity(Intent.createChooser(intent2, context3.getString(2131952140)));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 3:
                Fragment owner4 = this.fragment;
                Intrinsics.checkNotNullParameter(owner4, "this$0");
                Context context4 = owner4.getContext();
                if (context4 != null) {
                    facebookUrl = "https://www.facebook.com/sharer/sharer.php?u=" + "https://play.google.com/store/apps/details?id=" + context4.getPackageName();
                    // A VIEW intent opens the URL in an app that handles it.
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(facebookUrl));
                    context4.startActivity(intent3);
                    return;
                }
                return;
            case 4:
                Fragment owner5 = this.fragment;
                Intrinsics.checkNotNullParameter(owner5, "this$0");
                Context context5 = owner5.getContext();
                if (context5 != null) {
                    twitterUrl = "https://twitter.com/intent/tweet?text=&url=" + "https://play.google.com/store/apps/details?id=" + context5.getPackageName();
                    Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse(twitterUrl));
                    context5.startActivity(intent4);
                    return;
                }
                return;
            case 5:
                Fragment owner6 = this.fragment;
                Intrinsics.checkNotNullParameter(owner6, "this$0");
                Context context6 = owner6.getContext();
                if (context6 != null) {
                    // These explicit Intents carry no extras; the target activity is named by
                    // class only.
                    owner6.startActivity(new Intent(context6, PrivacyActivityTQC.class));
                    return;
                }
                return;
            case 6:
                Fragment owner7 = this.fragment;
                Intrinsics.checkNotNullParameter(owner7, "this$0");
                Context context7 = owner7.getContext();
                if (context7 != null) {
                    owner7.startActivity(new Intent(context7, LanguageActivityTQC.class));
                    return;
                }
                return;
            case 7:
                SettingsFragment owner8 = this.fragment;
                Intrinsics.checkNotNullParameter(owner8, "this$0");
                // Theme codes do not follow the case order: action 7 applies 1, action 8 applies 0
                // and action 9 applies 2.
                owner8.applyUnitTheme(1);
                return;
            case 8:
                SettingsFragment owner9 = this.fragment;
                Intrinsics.checkNotNullParameter(owner9, "this$0");
                owner9.applyUnitTheme(0);
                return;
            case 9:
                SettingsFragment owner10 = this.fragment;
                Intrinsics.checkNotNullParameter(owner10, "this$0");
                owner10.applyUnitTheme(2);
                return;
            case 10:
                Fragment owner11 = this.fragment;
                Intrinsics.checkNotNullParameter(owner11, "this$0");
                if (owner11.getContext() != null) {
                    // The message is a string resource, then ' : ', then a fixed version text,
                    // shown as a short toast.
                    Toast.makeText(owner11.getContext(), owner11.getString(2131951748) + " : 1.2.8", 0).show();
                    return;
                }
                return;
            case 11:
                Fragment owner12 = this.fragment;
                Intrinsics.checkNotNullParameter(owner12, "this$0");
                FragmentActivity activity = owner12.getActivity();
                // Tab switches go through MainActivityTQC. When the fragment is detached or hosted
                // by another activity, instanceof is false, the cast is skipped and the click does
                // nothing.
                if (activity instanceof MainActivityTQC) {
                    mainActivityTQC = (MainActivityTQC) activity;
                } else {
                    mainActivityTQC = null;
                }
                if (mainActivityTQC != null) {
                    mainActivityTQC.showFragmentOne();
                    return;
                }
                return;
            case 12:
                Fragment owner13 = this.fragment;
                Intrinsics.checkNotNullParameter(owner13, "this$0");
                FragmentActivity activity2 = owner13.getActivity();
                if (activity2 instanceof MainActivityTQC) {
                    mainActivityTQC2 = (MainActivityTQC) activity2;
                } else {
                    mainActivityTQC2 = null;
                }
                if (mainActivityTQC2 != null) {
                    mainActivityTQC2.showFragmentThree();
                    return;
                }
                return;
            case 13:
                Fragment owner14 = this.fragment;
                Intrinsics.checkNotNullParameter(owner14, "this$0");
                FragmentActivity activity3 = owner14.getActivity();
                if (activity3 instanceof MainActivityTQC) {
                    mainActivityTQC3 = (MainActivityTQC) activity3;
                } else {
                    mainActivityTQC3 = null;
                }
                if (mainActivityTQC3 != null) {
                    mainActivityTQC3.showFragmentFour();
                    return;
                }
                return;
            case 14:
                SettingsFragment owner15 = this.fragment;
                Intrinsics.checkNotNullParameter(owner15, "this$0");
                // Logout switches the layouts first, so the screen shows the login layout even
                // when the context is gone and every later step is skipped.
                SettingsBinding binding = owner15.binding;
                if (binding != null) {
                    binding.loginLayout.setVisibility(0);
                    SettingsBinding binding2 = owner15.binding;
                    if (binding2 != null) {
                        binding2.accountLayout.setVisibility(8);
                        Context context8 = owner15.getContext();
                        if (context8 != null) {
                            // An old dialog is dismissed before the field is replaced, so
                            // loadingDialog keeps only the newest dialog.
                            LoadingDialog loadingDialog = owner15.loadingDialog;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            owner15.loadingDialog = new LoadingDialog(context8, 3);
                            owner15.loadingDialog.show();
                            // ClearCacheCoroutine clears the saved results on ioScope alongside the
                            // code below, then closes the dialog. The preference removals and the
                            // responseData reset may finish before it does.
                            BuildersKt.launch(owner15.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearCacheCoroutine(owner15, context8, null));
                            // If signInClient is unset, the throw below happens after the dialog
                            // is shown and the coroutine has started.
                            GoogleSignInClient signInClient = owner15.signInClient;
                            if (signInClient != null) {
                                signInClient.signOut();
                                SharedPreferences sharedPreferences = context8.getSharedPreferences("user_prefs", 0);
                                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so later reads in this process already
                                // miss the removed key.
                                sharedPreferences.edit().remove("ACCOUNT_SAVE").apply();
                                SharedPreferences sharedPreferences2 = context8.getSharedPreferences("user_prefs", 0);
                                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                                sharedPreferences2.edit().remove("access_token").apply();
                                // A null responseData is what the account screen's click handler
                                // checks, so its unlink and password-change clicks are ignored
                                // from now on.
                                SpeedTestAppTQC.responseData = null;
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                            throw null;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 15:
                SettingsFragment owner16 = this.fragment;
                Intrinsics.checkNotNullParameter(owner16, "this$0");
                SettingsBinding binding3 = owner16.binding;
                if (binding3 != null) {
                    // For a switch, the click listener runs after the checked state has flipped,
                    // so isChecked here is the new state and the options dialog opens only when
                    // the switch is turned on.
                    if (binding3.dataWarningSwitch.isChecked()) {
                        owner16.showOptionsDialog();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Any code above 15 reaches here; the sign-in result comes back to the fragment with
            // request code 9001.
            default:
                SettingsFragment owner17 = this.fragment;
                Intrinsics.checkNotNullParameter(owner17, "this$0");
                GoogleSignInClient signInClient2 = owner17.signInClient;
                if (signInClient2 != null) {
                    owner17.startActivityForResult(signInClient2.getSignInIntent(), 9001);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                    throw null;
                }
        }
    }
}
