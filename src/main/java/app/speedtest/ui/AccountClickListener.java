package app.speedtest.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.ChangePassword;
import com.zalravex.solution.speed.test.model.ResponseData;
import com.zalravex.solution.speed.test.model.UnLinkInfo;
import com.zalravex.solution.speed.test.rest.ApiService;

import analytics.internal.MultiDelegate;
import codec.ViewFinder;
import common.LoadingDialog;
import app.speedtest.signals.AccountBinding;
import app.speedtest.dialog.InfoDialog;
import app.speedtest.ProfileProvider;

/**
 * One listener serves the account screen buttons, and action selects the branch. Any value above 5
 * toggles the confirm-password field.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    public final AccountFragment fragment;

    public AccountClickListener(AccountFragment accountFragment, int action) {
        this.action = action;
        this.fragment = accountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                androidx.fragment.app.H_2 owner = this.fragment;
                F6.i_2.f(owner, "this$0");
                f.p_2 activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                AccountFragment owner2 = this.fragment;
                F6.i_2.f(owner2, "this$0");
                ResponseData responseData = SpeedTestAppTQC.responseData;
                // With no cached responseData, meaning not signed in, the click does nothing.
                if (responseData != null) {
                    r6.k_2 unit = null;
                    // If a Google email is linked, the client is signed out and an unlink request
                    // is sent. unit marks that the unlink was sent.
                    if (responseData.getData().getUser().getGoogleEmail() != null) {
                        p3.a_2 signInClient = owner2.googleSignInClient;
                        if (signInClient != null) {
                            signInClient.d();
                            Context context = owner2.getContext();
                            if (context != null) {
                                ProfileProvider.getService(context).unlinkSocialAccount(new UnLinkInfo("google")).r(new ClearUserCallback(context, owner2, responseData));
                                unit = r6.k_2.a;
                            }
                        } else {
                            F6.i_2.m("googleSignInClient");
                            throw null;
                        }
                    }
                    // unit stays null when no email is linked or the context is gone, and the
                    // sign-in flow starts instead. With a linked email and no context, the client
                    // is signed out and then sign-in starts.
                    if (unit == null) {
                        p3.a_2 signInClient2 = owner2.googleSignInClient;
                        if (signInClient2 != null) {
                            owner2.startActivityForResult(signInClient2.c(), 9001);
                            return;
                        } else {
                            F6.i_2.m("googleSignInClient");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 2:
                AccountFragment owner3 = this.fragment;
                F6.i_2.f(owner3, "this$0");
                Context context2 = owner3.getContext();
                if (context2 != null) {
                    AccountBinding binding = owner3.binding;
                    if (binding != null) {
                        String string = ((EditText) binding.edtPasswordInput).getText().toString();
                        AccountBinding binding2 = owner3.binding;
                        if (binding2 != null) {
                            // Mismatch is checked before length, so a short mismatched pair
                            // reports the mismatch.
                            if (!F6.i_2.a(string, ((EditText) binding2.edtConfirmPasswordInput).getText().toString())) {
                                Toast.makeText(context2, context2.getString(2131952456), 0).show();
                                return;
                            } else if (string.length() < 8) {
                                Toast.makeText(context2, context2.getString(2131952455), 0).show();
                                return;
                            } else {
                                ResponseData responseData2 = SpeedTestAppTQC.responseData;
                                // With no cached responseData, input that passed validation is
                                // dropped without sending or a message.
                                if (responseData2 != null) {
                                    ApiService service = ProfileProvider.getService(context2);
                                    AccountBinding binding3 = owner3.binding;
                                    if (binding3 != null) {
                                        // The password field is read again and encoded before
                                        // sending; it matches string checked above.
                                        A7.c_2<ApiService.Response> request = service.changePassword(new ChangePassword(null, ViewFinder.encode(((EditText) binding3.edtPasswordInput).getText().toString()), 1, null));
                                        // The previous loading dialog is dismissed first, so a
                                        // double tap does not stack dialogs.
                                        LoadingDialog progressDialog = owner3.progressDialog;
                                        if (progressDialog != null) {
                                            progressDialog.dismissLoading();
                                        }
                                        owner3.progressDialog = new LoadingDialog(context2, 3);
                                        owner3.progressDialog.showLoading();
                                        request.r(new ClearUserPartialCallback(context2, owner3, responseData2));
                                        return;
                                    }
                                    F6.i_2.m("binding");
                                    throw null;
                                }
                                return;
                            }
                        }
                        F6.i_2.m("binding");
                        throw null;
                    }
                    F6.i_2.m("binding");
                    throw null;
                }
                return;
            case 3:
                AccountFragment owner4 = this.fragment;
                F6.i_2.f(owner4, "this$0");
                AccountBinding binding4 = owner4.binding;
                if (binding4 != null) {
                    // Shows the password panel and hides the account layout. The two views are
                    // switched together.
                    binding4.layoutPassword.setVisibility(0);
                    AccountBinding binding5 = owner4.binding;
                    if (binding5 != null) {
                        ((LinearLayout) binding5.layoutAccount).setVisibility(8);
                        return;
                    } else {
                        F6.i_2.m("binding");
                        throw null;
                    }
                }
                F6.i_2.m("binding");
                throw null;
            case 4:
                androidx.fragment.app.H_2 owner5 = this.fragment;
                F6.i_2.f(owner5, "this$0");
                Context context3 = owner5.getContext();
                if (context3 != null) {
                    InfoDialog infoDialog = new InfoDialog(context3, 0);
                    infoDialog.listener = new MultiDelegate(owner5, 3);
                    infoDialog.show();
                    return;
                }
                return;
            case 5:
                AccountFragment owner6 = this.fragment;
                F6.i_2.f(owner6, "this$0");
                AccountBinding binding6 = owner6.binding;
                if (binding6 != null) {
                    ImageView ivEyePassword = binding6.ivEyePasswordInput;
                    F6.i_2.e(ivEyePassword, "ivEyePasswordInput");
                    AccountBinding binding7 = owner6.binding;
                    if (binding7 != null) {
                        EditText edtPassword = (EditText) binding7.edtPasswordInput;
                        F6.i_2.e(edtPassword, "edtPasswordInput");
                        // Each eye icon toggles only the field it belongs to.
                        AccountFragment.togglePasswordVisibility(ivEyePassword, edtPassword);
                        return;
                    }
                    F6.i_2.m("binding");
                    throw null;
                }
                F6.i_2.m("binding");
                throw null;
            default:
                AccountFragment owner7 = this.fragment;
                F6.i_2.f(owner7, "this$0");
                AccountBinding binding8 = owner7.binding;
                if (binding8 != null) {
                    ImageView ivEyeConfirmPassword = binding8.ivEyeConfirmPasswordInput;
                    F6.i_2.e(ivEyeConfirmPassword, "ivEyeConfirmPasswordInput");
                    AccountBinding binding9 = owner7.binding;
                    if (binding9 != null) {
                        EditText edtConfirmPassword = (EditText) binding9.edtConfirmPasswordInput;
                        F6.i_2.e(edtConfirmPassword, "edtConfirmPasswordInput");
                        AccountFragment.togglePasswordVisibility(ivEyeConfirmPassword, edtConfirmPassword);
                        return;
                    }
                    F6.i_2.m("binding");
                    throw null;
                }
                F6.i_2.m("binding");
                throw null;
        }
    }
}
