/*
 * Handles the buttons of the change-password dialog: kind 0 closes it, and kind 1 validates the
 * fields and starts the change request. Kinds 2, 3 and any other value toggle visibility of the
 * current, new and confirm password fields. The submit path reads text from the dialog's
 * ChangePasswordBinding and checks it. It then passes both passwords through the MultiDelegate
 * listener to an AccountFragment, which shows a LoadingDialog while the Retrofit call runs in the
 * background. The binding is cast from the dialog's generic field on each read, and a read throws
 * when it was never set.
 */
package app.speedtest.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.speedtest.ProfileProvider;
import app.binding.ChangePasswordBinding;
import analytics.internal.MultiDelegate;
import app.speedtest.utils.Utils;
import kotlin.jvm.internal.Intrinsics;
import app.speedtest.ui.AccountFragment;
import app.speedtest.ui.UserDeactivationCallback;
import common.LoadingDialog;
import retrofit2.Call;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.ChangePassword;
import com.zalravex.solution.speed.test.model.ResponseData;
import com.zalravex.solution.speed.test.rest.ApiService;

public final class PasswordDialogListener implements View.OnClickListener {
    public final int kind;
    /**
     * Every kind acts on this one dialog; its binding field must hold a ChangePasswordBinding,
     * since each branch casts it to that type.
     */
    public final InfoDialog owner;

    public PasswordDialogListener(InfoDialog infoDialog, int i) {
        this.kind = i;
        this.owner = infoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InfoDialog infoDialog = this.owner;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                infoDialog.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                // The dialog is dismissed before validation, so it closes whatever the outcome;
                // its views keep their text, so the fields can still be read after dismissal.
                infoDialog.dismiss();
                Context context = infoDialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ChangePasswordBinding changePasswordBinding = (ChangePasswordBinding) infoDialog.binding;
                if (changePasswordBinding != null) {
                    String string = ((EditText) changePasswordBinding.edtPasswordInput).getText().toString();
                    ChangePasswordBinding changePasswordBinding2 = (ChangePasswordBinding) infoDialog.binding;
                    if (changePasswordBinding2 != null) {
                        // The new and confirm entries must match exactly, including case and
                        // spaces; on a mismatch a toast is shown and nothing is sent.
                        if (!Intrinsics.areEqual(string, ((EditText) changePasswordBinding2.edtConfirmPasswordInput).getText().toString())) {
                            Toast.makeText(context, context.getString(2131952456), 0).show();
                            break;
                        } else if (string.length() < 8) {
                            Toast.makeText(context, context.getString(2131952455), 0).show();
                            break;
                        } else {
                            MultiDelegate multiDelegate = (MultiDelegate) infoDialog.listener;
                            // Without a listener, valid input is dropped without any message.
                            if (multiDelegate == null) {
                                break;
                            } else {
                                ChangePasswordBinding changePasswordBinding3 = (ChangePasswordBinding) infoDialog.binding;
                                if (changePasswordBinding3 != null) {
                                    // The current password comes from edtPassword and the new one
                                    // from edtPasswordInput; the confirm field is used only for
                                    // the match check above.
                                    String string2 = ((EditText) changePasswordBinding3.edtPassword).getText().toString();
                                    ChangePasswordBinding changePasswordBinding4 = (ChangePasswordBinding) infoDialog.binding;
                                    if (changePasswordBinding4 != null) {
                                        String string3 = ((EditText) changePasswordBinding4.edtPasswordInput).getText().toString();
                                        Intrinsics.checkNotNullParameter(string2, "currentPassword");
                                        Intrinsics.checkNotNullParameter(string3, "newPassword");
                                        // The delegate is cast to AccountFragment, so the listener
                                        // must wrap one.
                                        AccountFragment accountFragment = (AccountFragment) multiDelegate.delegate;
                                        Context context2 = accountFragment.getContext();
                                        // If the fragment has no context, or the app's static
                                        // responseData is null, the request is skipped without any
                                        // message.
                                        if (context2 != null) {
                                            ResponseData responseData = SpeedTestAppTQC.responseData;
                                            if (responseData != null) {
                                                // Both passwords go through Utils.hashPassword before
                                                // they are sent.
                                                Call<ApiService.Response> deferredChangePassword = ProfileProvider.getApiService(context2).changePassword(new ChangePassword(Utils.hashPassword(string2), Utils.hashPassword(string3)));
                                                // Any earlier progress dialog is dismissed before
                                                // the new one is stored, so only one is on screen
                                                // and the field points at the one now shown.
                                                LoadingDialog loadingDialog = accountFragment.progressDialog;
                                                if (loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }
                                                LoadingDialog loadingDialog2 = new LoadingDialog(context2, 3);
                                                accountFragment.progressDialog = loadingDialog2;
                                                loadingDialog2.show();
                                                // enqueue runs the request asynchronously and
                                                // delivers the result to UserDeactivationCallback,
                                                // which receives the context, fragment and
                                                // responseData captured here; this branch returns
                                                // before any response arrives.
                                                deferredChangePassword.enqueue(new UserDeactivationCallback(context2, accountFragment, responseData));
                                                break;
                                            }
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
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reached only when the request was skipped because the fragment had no context or
                // responseData was null.
                break;
            case 2:
                // Each toggle branch passes an eye icon and its field to
                // InfoDialog.togglePasswordVisibility; this one pairs oldToggle with edtPassword.
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                ChangePasswordBinding changePasswordBinding5 = (ChangePasswordBinding) infoDialog.binding;
                if (changePasswordBinding5 != null) {
                    ImageView imageView = (ImageView) changePasswordBinding5.oldToggle;
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivEyeCurrentPassword");
                    ChangePasswordBinding changePasswordBinding6 = (ChangePasswordBinding) infoDialog.binding;
                    if (changePasswordBinding6 != null) {
                        EditText editText = (EditText) changePasswordBinding6.edtPassword;
                        Intrinsics.checkNotNullExpressionValue(editText, "edtPassword");
                        InfoDialog.togglePasswordVisibility(imageView, editText);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                // Pairs newToggle with edtPasswordInput.
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                ChangePasswordBinding changePasswordBinding7 = (ChangePasswordBinding) infoDialog.binding;
                if (changePasswordBinding7 != null) {
                    ImageView imageView2 = (ImageView) changePasswordBinding7.newToggle;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "ivEyePasswordInput");
                    ChangePasswordBinding changePasswordBinding8 = (ChangePasswordBinding) infoDialog.binding;
                    if (changePasswordBinding8 != null) {
                        EditText editText2 = (EditText) changePasswordBinding8.edtPasswordInput;
                        Intrinsics.checkNotNullExpressionValue(editText2, "edtPasswordInput");
                        InfoDialog.togglePasswordVisibility(imageView2, editText2);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                // Every kind other than 0 to 3, negatives included, toggles the confirm field with
                // confirmToggle.
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                ChangePasswordBinding changePasswordBinding9 = (ChangePasswordBinding) infoDialog.binding;
                if (changePasswordBinding9 != null) {
                    ImageView imageView3 = (ImageView) changePasswordBinding9.confirmToggle;
                    Intrinsics.checkNotNullExpressionValue(imageView3, "ivEyeConfirmPasswordInput");
                    ChangePasswordBinding changePasswordBinding10 = (ChangePasswordBinding) infoDialog.binding;
                    if (changePasswordBinding10 != null) {
                        EditText editText3 = (EditText) changePasswordBinding10.edtConfirmPasswordInput;
                        Intrinsics.checkNotNullExpressionValue(editText3, "edtConfirmPasswordInput");
                        InfoDialog.togglePasswordVisibility(imageView3, editText3);
                        break;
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
