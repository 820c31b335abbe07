/*
 * Click handler for ResendCodeFragment, one instance per button. The action number fixed at
 * construction picks what a click does: 0 goes back, 1 resends the code and starts a countdown,
 * and any other value sends the typed code for verification. It reads and writes the owner's
 * countDownTimer, loadingDialog, binding and userEmail, so the owner's view must be created before
 * a click arrives.
 */
package app.speedtest.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalravex.solution.speed.test.model.OtpInfo;
import com.zalravex.solution.speed.test.model.VerifyAccount;
import com.zalravex.solution.speed.test.rest.ApiService;

import app.speedtest.ProfileProvider;
import androidx.fragment.app.FragmentActivity;

import app.speedtest.dialog.AppCountDownTimer;
import common.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import widget.ImageTextBinding;

public final class ButtonClickListener implements View.OnClickListener {
  public final int action;
  public final ResendCodeFragment owner;
  public ButtonClickListener(ResendCodeFragment owner, int into) {
    this.action = into;
    this.owner = owner;
  }
  @Override public final void onClick(View view) {
    switch (action) {
      case 0:
    var resendCodeFragment2 = this;
    var it2 = (ResendCodeFragment) resendCodeFragment2.owner;
    Intrinsics.checkNotNullParameter(it2, "this$0");FragmentActivity activity = it2.getActivity();
    // A detached fragment has no activity, so the click does nothing.
    if (activity != null) {
      activity.onBackPressed();
      return;
            }
    return;
              case 1:
    var resendCodeFragment1 = this;
    var it1 = (ResendCodeFragment) resendCodeFragment1.owner;
    Intrinsics.checkNotNullParameter(it1, "this$0");Context context;
    if ((context = it1.getContext()) != null) {
      CountDownTimer countDownTimer = it1.countDownTimer;
      // A running timer blocks a resend. The new timer is stored on the owner before the request
      // goes out, so a second tap during the countdown lands in the toast branch.
      if (countDownTimer == null) {
        if (countDownTimer == null) {
          it1.countDownTimer = new AppCountDownTimer(it1).start();
        }
        // The code goes out again to the saved email; the countdown spaces the resends.
        ProfileProvider.getApiService(context).verifyOtp(new OtpInfo((String) it1.userEmail.getValue())).enqueue(new ResendCodeCallback(context, it1));
        // The binding check runs after the request is queued, so an unset binding throws with the
        // request already sent; otherwise the resend view is disabled.
        ImageTextBinding imageTextBinding1 = (ImageTextBinding) it1.binding;
        if (imageTextBinding1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((TextView) imageTextBinding1.resendView).setEnabled(false);
      } else {
        // The toast fills the string's placeholder with whole seconds, for example timeoutMillis
        // 60000 gives "60"; duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context,
            it1.getString(2131952529,
            String.valueOf(it1.timeoutMillis / 1000)), 0).show();
      }
    }
    return;
              default:
    var resendCodeFragment0 = this;
    var it0 = (ResendCodeFragment) resendCodeFragment0.owner;
    Intrinsics.checkNotNullParameter(it0, "this$0");Context context2;
    if ((context2 = it0.getContext()) != null) {
      // Any earlier loading dialog is dismissed before the field is replaced, so this path never
      // leaves two of them on screen.
      LoadingDialog loadingDialog = it0.loadingDialog;
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
      it0.loadingDialog =
          new LoadingDialog(context2,3);
      var loadingDialog2 = it0.loadingDialog;
      if (loadingDialog2 != null) {
        loadingDialog2.show();
      }
      ApiService apiService = ProfileProvider.getApiService(context2);
      // The saved email is paired with the code exactly as typed, even when empty.
      String useName = (String) it0.userEmail.getValue();
      ImageTextBinding imageTextBinding = (ImageTextBinding)it0.binding;
      if (imageTextBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      String code =
          ((EditText) imageTextBinding.inputField).getText().toString();
      // The reply goes to UserActivationCallback, which gets both the context and the owning
      // fragment.
      apiService.verifyAccount(new VerifyAccount(useName, code)).enqueue(
          new UserActivationCallback(context2,it0));
        }
      }
  }
}
