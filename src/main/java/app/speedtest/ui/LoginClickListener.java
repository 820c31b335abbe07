/*
 * Handles clicks on the Google login screen, with type choosing the action. Type 0 checks the
 * trimmed email and password fields, hashes the password with Utils.hashPassword and posts a login
 * request, with a LoadingDialog shown while LoginCallback waits for the reply. Type 1 toggles the
 * password field's masking and eye icon, and types 2 and 3 ask MainActivityTQC to show another
 * fragment. Any other type starts the Google sign-in activity with request code 9001. Branches
 * that read the fragment's binding or signInClient throw if those fields are still null.
 */
package app.speedtest.ui;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.model.LoginInfo;
import com.zalravex.solution.speed.test.model.ResponseData;

import app.speedtest.ProfileProvider;
import app.speedtest.utils.Utils;
import app.speedtest.views.ChangePasswordBinding;
import common.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import retrofit2.Call;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value other than 0 to 3 takes the Google sign-in branch.
     */
    public final int type;
    public final GoogleLoginFragment fragment;

    public LoginClickListener(GoogleLoginFragment googleLoginFragment, int type) {
        this.type = type;
        this.fragment = googleLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GoogleLoginFragment googleLoginFragment = this.fragment;
                Intrinsics.checkNotNullParameter(googleLoginFragment, "this$0");
                Context context = googleLoginFragment.getContext();
                if (context != null) {
                    ChangePasswordBinding changePasswordBinding = googleLoginFragment.binding;
                    if (changePasswordBinding != null) {
                        String email = StringsKt.trim(((EditText) changePasswordBinding.emailValue).getText().toString()).toString();
                        ChangePasswordBinding changePasswordBinding2 = googleLoginFragment.binding;
                        if (changePasswordBinding2 != null) {
                            String password = StringsKt.trim(((EditText) changePasswordBinding2.curPassValue).getText().toString()).toString();
                            // Both fields are trimmed first, so input made only of spaces counts
                            // as empty. For example, a password of three spaces trims to an empty
                            // string and gets the toast instead of a request.
                            if (email.length() == 0 || password.length() == 0) {
                                Toast.makeText(context, googleLoginFragment.getString(2131952476), 0).show();
                                return;
                            }
                            // The context is read a second time. If it is null now, the method
                            // returns after validation without sending anything or showing a
                            // dialog.
                            Context context2 = googleLoginFragment.getContext();
                            if (context2 != null) {
                                // The plain password goes only to Utils.hashPassword; LoginInfo
                                // receives the hash.
                                String hashedPassword = Utils.hashPassword(password);
                                Call<ResponseData> login = ProfileProvider.getApiService(context2).login(new LoginInfo(email, hashedPassword));
                                // Dismissing any earlier dialog before storing the new one leaves
                                // a single loading dialog for the fragment.
                                LoadingDialog loadingDialog = googleLoginFragment.progressDialog;
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                LoadingDialog loadingDialog2 = new LoadingDialog(context2, 3);
                                googleLoginFragment.progressDialog = loadingDialog2;
                                loadingDialog2.show();
                                // The call is queued asynchronously; the reply goes to the same callback
                                // as the Google login.
                                login.enqueue(new LoginCallback(googleLoginFragment));
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 1:
                GoogleLoginFragment googleLoginFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(googleLoginFragment2, "this$0");
                ChangePasswordBinding changePasswordBinding3 = googleLoginFragment2.binding;
                if (changePasswordBinding3 != null) {
                    ImageView imageView = (ImageView) changePasswordBinding3.imageView;
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivEyePasswordInput");
                    ChangePasswordBinding changePasswordBinding4 = googleLoginFragment2.binding;
                    if (changePasswordBinding4 != null) {
                        EditText editText = (EditText) changePasswordBinding4.curPassValue;
                        Intrinsics.checkNotNullExpressionValue(editText, "passwordInput");
                        // Same flip as AccountFragment.togglePasswordVisibility: masked text
                        // becomes plain, any other transformation becomes masked, and the icon
                        // follows.
                        if (Intrinsics.areEqual(editText.getTransformationMethod(), PasswordTransformationMethod.getInstance())) {
                            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            imageView.setImageResource(2131231249);
                        } else {
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            imageView.setImageResource(2131231248);
                        }
                        CharSequence text = editText.getText();
                        // Puts the cursor after the last character once the masking has changed.
                        editText.setSelection(text != null ? text.length() : 0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                GoogleLoginFragment googleLoginFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(googleLoginFragment3, "this$0");
                // The value of loadingDialogProvider is cast to MainActivityTQC, so it must be one
                // or be null; null makes the click do nothing.
                MainActivityTQC mainActivity = (MainActivityTQC) googleLoginFragment3.loadingDialogProvider.getValue();
                if (mainActivity != null) {
                    mainActivity.showFragmentTwo();
                    return;
                }
                return;
            case 3:
                GoogleLoginFragment googleLoginFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(googleLoginFragment4, "this$0");
                MainActivityTQC mainActivity2 = (MainActivityTQC) googleLoginFragment4.loadingDialogProvider.getValue();
                if (mainActivity2 != null) {
                    mainActivity2.showFragmentThree();
                    return;
                }
                return;
            default:
                GoogleLoginFragment googleLoginFragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(googleLoginFragment5, "this$0");
                // signInClient must be set before this click, or
                // UninitializedPropertyAccessException is thrown.
                GoogleSignInClient googleSignInClient = googleLoginFragment5.signInClient;
                if (googleSignInClient != null) {
                    // The sign-in result comes back to the fragment's onActivityResult under
                    // request code 9001.
                    googleLoginFragment5.startActivityForResult(googleSignInClient.getSignInIntent(), 9001);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                throw null;
        }
    }
}
