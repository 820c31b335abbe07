/*
 * Routes clicks on the account screen to one of several actions on the owning AccountFragment,
 * chosen by the integer code fixed at construction. Each branch reads the fragment's binding,
 * Google sign-in client or progress dialog, and some read the app-wide
 * SpeedTestAppTQC.responseData. The fragment must have set those up before any click arrives,
 * because a binding or googleSignInClient that is still unset makes the branch throw. Network work
 * is not done here: the unlink and password-change requests are enqueued through the ApiService
 * from ProfileProvider. Their callbacks receive the context, fragment and response data captured
 * at click time.
 */
package app.speedtest.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.ChangePassword;
import com.zalravex.solution.speed.test.model.ResponseData;
import com.zalravex.solution.speed.test.model.UnLinkInfo;
import com.zalravex.solution.speed.test.rest.ApiService;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import analytics.internal.MultiDelegate;
import common.LoadingDialog;
import app.speedtest.signals.AccountBinding;
import app.speedtest.dialog.InfoDialog;
import app.speedtest.ProfileProvider;
import app.speedtest.utils.Utils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 goes back, 1 links or unlinks Google, 2 changes the
     * password, 3 opens the password form, 4 shows an info dialog, 5 toggles the password field,
     * and every other value toggles the confirm field.
     */
    public final int action;
    public final AccountFragment fragment;

    /**
     * One class serves several views, so each view gets its own instance with a distinct action
     * code and the same fragment.
     */
    public AccountClickListener(AccountFragment accountFragment, int action) {
        this.action = action;
        this.fragment = accountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Fragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The activity is null once the fragment is detached, and then the click does
                // nothing.
                FragmentActivity activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                AccountFragment owner2 = this.fragment;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                ResponseData responseData = SpeedTestAppTQC.responseData;
                // A null responseData means no signed-in user, and the click is ignored.
                if (responseData != null) {
                    // unit stays null unless the unlink request was actually enqueued, and a null
                    // unit below means sign-in starts instead. So with no Google email, or with a
                    // linked email but no context, the flow reaches the sign-in branch.
                    Unit unit = null;
                    if (responseData.getData().getUser().getGoogleEmail() != null) {
                        GoogleSignInClient signInClient = owner2.googleSignInClient;
                        if (signInClient != null) {
                            // The local sign-out runs before the server unlink is enqueued, so the
                            // client is already signed out whatever that request later returns.
                            signInClient.signOut();
                            Context context = owner2.getContext();
                            if (context != null) {
                                ProfileProvider.getApiService(context).unlinkSocialAccount(new UnLinkInfo("google")).enqueue(new ClearUserCallback(context, owner2, responseData));
                                unit = Unit.INSTANCE;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                            throw null;
                        }
                    }
                    if (unit == null) {
                        GoogleSignInClient signInClient2 = owner2.googleSignInClient;
                        if (signInClient2 != null) {
                            // The sign-in result is delivered to the fragment with request code
                            // 9001, the same code the settings screen's sign-in button uses.
                            owner2.startActivityForResult(signInClient2.getSignInIntent(), 9001);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 2:
                AccountFragment owner3 = this.fragment;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                Context context2 = owner3.getContext();
                if (context2 != null) {
                    AccountBinding binding = owner3.binding;
                    if (binding != null) {
                        // The password is read exactly as typed, with no trimming, so leading or
                        // trailing spaces count toward both the match and the length check.
                        String string = binding.edtPasswordInput.getText().toString();
                        AccountBinding binding2 = owner3.binding;
                        if (binding2 != null) {
                            // The checks run in order, mismatch first and then length. For
                            // example, 'abcd1234' against 'abcd1234' passes both. 'abcd123'
                            // against itself fails only the length check. 'abcd1234' against
                            // 'abcd1235' is rejected as a mismatch before its length is looked at.
                            if (!Intrinsics.areEqual(string, binding2.edtConfirmPasswordInput.getText().toString())) {
                                Toast.makeText(context2, context2.getString(2131952456), 0).show();
                                return;
                            } else if (string.length() < 8) {
                                Toast.makeText(context2, context2.getString(2131952455), 0).show();
                                return;
                            } else {
                                // Without a signed-in user, input that passed both checks is
                                // dropped without any toast.
                                ResponseData responseData2 = SpeedTestAppTQC.responseData;
                                if (responseData2 != null) {
                                    ApiService service = ProfileProvider.getApiService(context2);
                                    AccountBinding binding3 = owner3.binding;
                                    if (binding3 != null) {
                                        // Only the hashed password is sent, and the first
                                        // ChangePassword argument is null. The text is read again
                                        // from the binding rather than reusing string.
                                        Call<ApiService.Response> request = service.changePassword(new ChangePassword(null, Utils.hashPassword(binding3.edtPasswordInput.getText().toString())));
                                        // A dialog still showing from an earlier click is
                                        // dismissed before the field is replaced, so
                                        // progressDialog keeps only the newest dialog.
                                        LoadingDialog progressDialog = owner3.progressDialog;
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        owner3.progressDialog = new LoadingDialog(context2, 3);
                                        owner3.progressDialog.show();
                                        // The request runs asynchronously, and
                                        // ClearUserPartialCallback receives its outcome together
                                        // with the context, fragment and response data.
                                        request.enqueue(new ClearUserPartialCallback(context2, owner3, responseData2));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                return;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 3:
                AccountFragment owner4 = this.fragment;
                Intrinsics.checkNotNullParameter(owner4, "this$0");
                AccountBinding binding4 = owner4.binding;
                if (binding4 != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the password form replaces the
                    // account layout rather than sitting beside it.
                    binding4.layoutPassword.setVisibility(0);
                    AccountBinding binding5 = owner4.binding;
                    if (binding5 != null) {
                        binding5.layoutAccount.setVisibility(8);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                Fragment owner5 = this.fragment;
                Intrinsics.checkNotNullParameter(owner5, "this$0");
                Context context3 = owner5.getContext();
                if (context3 != null) {
                    InfoDialog infoDialog = new InfoDialog(context3, 0);
                    // The listener is attached before show so that it is in place as soon as the
                    // dialog appears.
                    infoDialog.listener = new MultiDelegate(owner5, 3);
                    infoDialog.show();
                    return;
                }
                return;
            case 5:
                AccountFragment owner6 = this.fragment;
                Intrinsics.checkNotNullParameter(owner6, "this$0");
                AccountBinding binding6 = owner6.binding;
                if (binding6 != null) {
                    ImageView ivEyePassword = binding6.ivEyePasswordInput;
                    Intrinsics.checkNotNullExpressionValue(ivEyePassword, "ivEyePasswordInput");
                    AccountBinding binding7 = owner6.binding;
                    if (binding7 != null) {
                        EditText edtPassword = binding7.edtPasswordInput;
                        Intrinsics.checkNotNullExpressionValue(edtPassword, "edtPasswordInput");
                        // The password field and its eye icon are both handed to the fragment's
                        // static helper.
                        AccountFragment.togglePasswordVisibility(ivEyePassword, edtPassword);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Any action code not listed above reaches here, not only 6, and toggles the
            // confirm-password field with its own eye icon.
            default:
                AccountFragment owner7 = this.fragment;
                Intrinsics.checkNotNullParameter(owner7, "this$0");
                AccountBinding binding8 = owner7.binding;
                if (binding8 != null) {
                    ImageView ivEyeConfirmPassword = binding8.ivEyeConfirmPasswordInput;
                    Intrinsics.checkNotNullExpressionValue(ivEyeConfirmPassword, "ivEyeConfirmPasswordInput");
                    AccountBinding binding9 = owner7.binding;
                    if (binding9 != null) {
                        EditText edtConfirmPassword = binding9.edtConfirmPasswordInput;
                        Intrinsics.checkNotNullExpressionValue(edtConfirmPassword, "edtConfirmPasswordInput");
                        AccountFragment.togglePasswordVisibility(ivEyeConfirmPassword, edtConfirmPassword);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
