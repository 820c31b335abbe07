/*
 * Runs the account screen. onCreateView inflates the layout and gathers its views into an
 * AccountBinding. onViewCreated builds a Google sign-in client, attaches an AccountClickListener
 * to each control and fills the screen through updateAccountInfo, which reads the signed-in user
 * from the static SpeedTestAppTQC.responseData. A Google sign-in result reaching onActivityResult
 * sends the account's ID token to the server through linkGoogleAccount, with a LoadingDialog shown
 * while UpdateUserCallback waits for the reply. binding must be set by onCreateView before any
 * later method reads it, and progressDialog refers to at most one open dialog, because each new
 * dialog is stored only after the previous one is dismissed.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.LoginWithGoogleInfo;
import com.zalravex.solution.speed.test.model.ResponseData;
import com.zalravex.solution.speed.test.rest.ApiService;

import app.speedtest.ProfileProvider;
import app.speedtest.signals.AccountBinding;
import common.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class AccountFragment extends BaseFragment {
    /**
     * Set once in onCreateView. Every later read checks it and throws
     * UninitializedPropertyAccessException while it is still null, so no method that touches views
     * may run before the view exists.
     */
    public AccountBinding binding;
    /**
     * Built in onViewCreated only when the fragment has an activity; otherwise it stays null.
     */
    public GoogleSignInClient googleSignInClient;
    /**
     * The loading dialog this fragment last showed, if any. onActivityResult replaces it and
     * showMessage dismisses it.
     */
    public LoadingDialog progressDialog;

    // An account overlay like the others: back (and the back arrow) removes it instead of closing the activity.
    @Override
    public final boolean isGoogleLogin() {
        return true;
    }

    /**
     * Shows message as a short toast (duration 0 is Toast.LENGTH_SHORT) and then closes any
     * pending loading dialog. When the fragment has no context, for example because it is not
     * attached, both steps are skipped and the dialog stays open.
     */
    public static void showMessage(AccountFragment accountFragment, String message) {
        Context context = accountFragment.getContext();
        if (context != null) {
            Toast.makeText(context, message, 0).show();
            LoadingDialog loadingDialog = accountFragment.progressDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Flips one field between masked and plain text and swaps the eye icon to match. A field using
     * PasswordTransformationMethod becomes plain, and any other transformation, including none,
     * becomes masked. Afterwards the cursor is put after the last character; a null text gives
     * position 0.
     */
    public static void togglePasswordVisibility(ImageView imageView, EditText editText) {
        if (Intrinsics.areEqual(editText.getTransformationMethod(), PasswordTransformationMethod.getInstance())) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(2131231249);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(2131231248);
        }
        CharSequence text = editText.getText();
        editText.setSelection(text != null ? text.length() : 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results carrying request code 9001 are handled here; every other result goes only
        // to the superclass.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            Intrinsics.checkNotNullExpressionValue(task, "getSignedInAccountFromIntent(...)");
            try {
                // getResult throws ApiException when the sign-in did not succeed, which sends
                // control to the catch block below.
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) task.getResult(ApiException.class);
                Context context = getContext();
                if (context != null) {
                    String email = googleSignInAccount.getEmail();
                    String displayName = googleSignInAccount.getDisplayName();
                    String idToken = googleSignInAccount.getIdToken();
                    // With no context or no ID token, nothing is sent, no dialog appears and no
                    // message is shown, so the screen stays as it was.
                    if (idToken != null) {
                        LoginWithGoogleInfo loginWithGoogleInfo = new LoginWithGoogleInfo(idToken);
                        // This only builds the server call; the request is made when enqueue runs
                        // below.
                        Call<ApiService.Response> linkGoogleAccount = ProfileProvider.getApiService(context).linkGoogleAccount(loginWithGoogleInfo);
                        // The earlier dialog is dismissed before the new one is stored, so only
                        // one loading dialog from this fragment is on screen and the field points
                        // at it.
                        LoadingDialog loadingDialog = this.progressDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        LoadingDialog loadingDialog2 = new LoadingDialog(context, 3);
                        this.progressDialog = loadingDialog2;
                        loadingDialog2.show();
                        // The request carries only the ID token; the display name and email read
                        // from the account go to the callback instead.
                        linkGoogleAccount.enqueue(new UpdateUserCallback(context, this, displayName, email));
                    }
                }
            } catch (ApiException e) {
                // A failed Google sign-in is reported.
                showMessage(this, getString(R.string.account_update_failed));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it to the container (false), because the fragment
        // manager attaches a fragment's view itself.
        View inflate = layoutInflater.inflate(2131558519, viewGroup, false);
        // id always holds the ID of the lookup being tried. When a lookup returns null, the nested
        // checks fall through to the throw at the end, which names that view. For example, if the
        // first two lookups succeed and the third returns null, id still holds the third ID when
        // the exception is built.
        int id = 2131362077;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362077);
        if (linearLayout != null) {
            id = 2131362092;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362092);
            if (linearLayout2 != null) {
                id = 2131362095;
                // Some views, like this one, only have to exist and are not kept in the binding.
                if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362095)) != null) {
                    id = 2131362176;
                    EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362176);
                    if (editText != null) {
                        id = 2131362178;
                        EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131362178);
                        if (editText2 != null) {
                            id = 2131362341;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362341);
                            if (imageView != null) {
                                id = 2131362353;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362353);
                                if (imageView2 != null) {
                                    id = 2131362354;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362354);
                                    if (imageView3 != null) {
                                        id = 2131362356;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362356);
                                        if (imageView4 != null) {
                                            id = 2131362360;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362360);
                                            if (imageView5 != null) {
                                                id = 2131362399;
                                                if (((LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362399)) != null) {
                                                    id = 2131362748;
                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362748)) != null) {
                                                        id = 2131362807;
                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362807);
                                                        if (appCompatTextView != null) {
                                                            id = 2131362810;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362810)) != null) {
                                                                id = 2131362826;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362826);
                                                                if (textView != null) {
                                                                    id = 2131362834;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362834);
                                                                    if (textView2 != null) {
                                                                        id = 2131362835;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362835);
                                                                        if (textView3 != null) {
                                                                            id = 2131362861;
                                                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362861)) != null) {
                                                                                id = 2131362862;
                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131362862)) != null) {
                                                                                    id = 2131362863;
                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362863)) != null) {
                                                                                        id = 2131362864;
                                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362864)) != null) {
                                                                                            id = 2131362875;
                                                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362875);
                                                                                            if (appCompatTextView2 != null) {
                                                                                                // The root is cast to ConstraintLayout, so a layout
                                                                                                // with any other root type fails here with
                                                                                                // ClassCastException.
                                                                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                                                                // The binding is assigned only after every required
                                                                                                // view was found, so binding stays null whenever
                                                                                                // this method throws.
                                                                                                this.binding = new AccountBinding(root, linearLayout, linearLayout2, editText, editText2, imageView, imageView2, imageView3, imageView4, imageView5, appCompatTextView, textView, textView2, textView3, appCompatTextView2);
                                                                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                return root;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the numeric ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The options ask Google Sign-In for an ID token for the server client ID held in a string
        // resource, plus the email. onActivityResult sends nothing when that token is absent.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(2131951994)).requestEmail().build();
        FragmentActivity activity = getActivity();
        // With no activity the client is not built and googleSignInClient stays null.
        if (activity != null) {
            this.googleSignInClient = GoogleSignIn.getClient(activity, options);
        }
        // Every access to binding below repeats this check; it only throws if onCreateView did not
        // set the field.
        AccountBinding accountBinding = this.binding;
        if (accountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each control gets an AccountClickListener with its own type number, 0 to 6 in this
        // method; what each number does is decided in that class.
        accountBinding.logoutButton.setOnClickListener(new AccountClickListener(this, 0));
        AccountBinding accountBinding2 = this.binding;
        if (accountBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        accountBinding2.googleLayout.setOnClickListener(new AccountClickListener(this, 1));
        AccountBinding accountBinding3 = this.binding;
        if (accountBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) accountBinding3.changePasswordText).setOnClickListener(new AccountClickListener(this, 2));
        AccountBinding accountBinding4 = this.binding;
        if (accountBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) accountBinding4.deleteAccountText).setOnClickListener(new AccountClickListener(this, 3));
        AccountBinding accountBinding5 = this.binding;
        if (accountBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        accountBinding5.actionButton.setOnClickListener(new AccountClickListener(this, 4));
        AccountBinding accountBinding6 = this.binding;
        if (accountBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView eyePasswordIcon = accountBinding6.ivEyePasswordInput;
        Intrinsics.checkNotNullExpressionValue(eyePasswordIcon, "ivEyePasswordInput");
        AccountBinding accountBinding7 = this.binding;
        if (accountBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText passwordInput = (EditText) accountBinding7.edtPasswordInput;
        Intrinsics.checkNotNullExpressionValue(passwordInput, "edtPasswordInput");
        // Calling the toggle once here, before any tap, flips each password field from its
        // starting state. A field that starts masked is shown in plain text after this call, and
        // one that starts with any other transformation becomes masked, with the icon set to
        // match.
        togglePasswordVisibility(eyePasswordIcon, passwordInput);
        AccountBinding accountBinding8 = this.binding;
        if (accountBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView eyeConfirmPasswordIcon = accountBinding8.ivEyeConfirmPasswordInput;
        Intrinsics.checkNotNullExpressionValue(eyeConfirmPasswordIcon, "ivEyeConfirmPasswordInput");
        AccountBinding accountBinding9 = this.binding;
        if (accountBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText confirmPasswordInput = (EditText) accountBinding9.edtConfirmPasswordInput;
        Intrinsics.checkNotNullExpressionValue(confirmPasswordInput, "edtConfirmPasswordInput");
        togglePasswordVisibility(eyeConfirmPasswordIcon, confirmPasswordInput);
        AccountBinding accountBinding10 = this.binding;
        if (accountBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Later taps on the two eye icons use listener types 5 and 6.
        accountBinding10.ivEyePasswordInput.setOnClickListener(new AccountClickListener(this, 5));
        AccountBinding accountBinding11 = this.binding;
        if (accountBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        accountBinding11.ivEyeConfirmPasswordInput.setOnClickListener(new AccountClickListener(this, 6));
        // Runs last, after binding and every listener are in place, so the screen shows the stored
        // account state as soon as it is wired.
        updateAccountInfo();
    }

    /**
     * Sets the screen from the static responseData in one of three ways. With no data, the
     * password layout is shown, the account layout is hidden and the action button is left as it
     * was. With data, the email field is filled and the Google row shows either the linked Google
     * email with one icon or a placeholder string with another. getUserDefault then picks the
     * layout: true shows the account layout and hides the password layout and action button, and
     * false does the reverse, showing the action button.
     */
    public final void updateAccountInfo() {
        // unit and unit2 only record whether a branch ran. Each stays null when its value was
        // missing, and that null selects the fallback branch further down.
        kotlin.Unit unit;
        ResponseData responseData = SpeedTestAppTQC.responseData;
        kotlin.Unit unit2 = null;
        if (responseData != null) {
            AccountBinding accountBinding = this.binding;
            if (accountBinding != null) {
                accountBinding.emailInput.setText(responseData.getData().getUser().getEmail());
                String googleEmail = responseData.getData().getUser().getGoogleEmail();
                if (googleEmail != null) {
                    AccountBinding accountBinding2 = this.binding;
                    if (accountBinding2 != null) {
                        accountBinding2.googleEmailText.setText(googleEmail);
                        AccountBinding accountBinding3 = this.binding;
                        if (accountBinding3 != null) {
                            ((ImageView) accountBinding3.googleIcon).setImageResource(2131231292);
                            unit = kotlin.Unit.INSTANCE;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    unit = null;
                }
                // Reached when there is no Google email, because unit is set only in the branch
                // above.
                if (unit == null) {
                    AccountBinding accountBinding4 = this.binding;
                    if (accountBinding4 != null) {
                        ((ImageView) accountBinding4.googleIcon).setImageResource(2131231362);
                        AccountBinding accountBinding5 = this.binding;
                        if (accountBinding5 != null) {
                            accountBinding5.googleEmailText.setText(getString(2131952408));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (responseData.getData().getUser().getUserDefault()) {
                    AccountBinding accountBinding6 = this.binding;
                    if (accountBinding6 != null) {
                        // Visibility 8 is View.GONE and 0 is View.VISIBLE.
                        accountBinding6.layoutPassword.setVisibility(8);
                        AccountBinding accountBinding7 = this.binding;
                        if (accountBinding7 != null) {
                            ((LinearLayout) accountBinding7.layoutAccount).setVisibility(0);
                            AccountBinding accountBinding8 = this.binding;
                            if (accountBinding8 != null) {
                                accountBinding8.actionButton.setVisibility(8);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    AccountBinding accountBinding9 = this.binding;
                    if (accountBinding9 != null) {
                        ((LinearLayout) accountBinding9.layoutAccount).setVisibility(8);
                        AccountBinding accountBinding10 = this.binding;
                        if (accountBinding10 != null) {
                            accountBinding10.layoutPassword.setVisibility(0);
                            AccountBinding accountBinding11 = this.binding;
                            if (accountBinding11 != null) {
                                accountBinding11.actionButton.setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                unit2 = kotlin.Unit.INSTANCE;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // unit2 is still null only when responseData was null.
        if (unit2 == null) {
            AccountBinding accountBinding12 = this.binding;
            if (accountBinding12 != null) {
                accountBinding12.layoutPassword.setVisibility(0);
                AccountBinding accountBinding13 = this.binding;
                if (accountBinding13 != null) {
                    ((LinearLayout) accountBinding13.layoutAccount).setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
