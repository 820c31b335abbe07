/*
 * Handles taps on the sign-up screen's two buttons, choosing the branch by the action code fixed
 * at construction. Action 0 reads the three fields and checks them in a fixed order. It then
 * hashes the password and queues a register request whose reply goes to LoginCallback2. Any other
 * code asks the hosting MainActivityTQC to show another screen. The fragment's loadingDialog field
 * is shared with LoginCallback2 and SignUpFragment, which each dismiss it.
 */
package app.speedtest.ui;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.model.LoginInfo;
import com.zalravex.solution.speed.test.model.ResponseData;

import app.speedtest.ProfileProvider;
import app.speedtest.utils.Utils;
import bindings.SignUpBinding;
import common.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;

public final class FormClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 submits the form, and every other value navigates.
     */
    public final int action;
    public final SignUpFragment owner;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SignUpFragment signUpFragment = this.owner;
                Intrinsics.checkNotNullParameter(signUpFragment, "this$0");

                // Get input values
                SignUpBinding privacyBinding = signUpFragment.binding;
                // Reading the fields needs the view binding. A null one raises
                // UninitializedPropertyAccessException before anything is sent.
                if (privacyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String email = StringsKt.trim(((EditText) privacyBinding.emailInput).getText().toString()).toString();

                SignUpBinding privacyBinding1 = signUpFragment.binding;
                if (privacyBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String password = StringsKt.trim(((EditText) privacyBinding1.passwordInput).getText().toString()).toString();

                SignUpBinding privacyBinding2 = signUpFragment.binding;
                if (privacyBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String confirmPassword = StringsKt.trim(((EditText) privacyBinding2.confirmPasswordInput).getText().toString()).toString();

                Context context = signUpFragment.getContext();
                // With no attached context, no toast or request can be made, so the tap is
                // ignored.
                if (context == null) return;

                // Input validation
                if (email.length() == 0 || password.length() == 0 || confirmPassword.length() == 0) {
                    Toast.makeText(context, signUpFragment.getString(R.string.please_fill_in_all_fields), 0).show();
                    return;
                }

                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(context, signUpFragment.getString(R.string.please_enter_a_valid_email_address), 0).show();
                    return;
                }

                // The length is counted after trimming, so "abc1234" (7) is rejected and
                // "abc12345" (8) passes. The checks stop at the first failure, so the user sees
                // one message at a time.
                if (password.length() < 8) {
                    Toast.makeText(context, signUpFragment.getString(R.string.password_must_be_at_least_8_characters), 0).show();
                    return;
                }

                // Compared after trimming, so passwords that differ only in outer spaces count as
                // a match.
                if (!Intrinsics.areEqual(password, confirmPassword)) {
                    Toast.makeText(context, signUpFragment.getString(R.string.passwords_do_not_match), 0).show();
                    return;
                }

                // Proceed with registration
                String hashedPassword = Utils.hashPassword(password);
                // Only the hashed password goes into the request; the plain text stays local.
                LoginInfo loginInfo = new LoginInfo(email, hashedPassword);
                Call<ResponseData> callResults = ProfileProvider.getApiService(context).register(loginInfo);
                // A dialog still open from an earlier tap is dismissed before the new one replaces
                // it in the field. This keeps one dialog on screen, and it is the one
                // LoginCallback2 will dismiss.
                LoadingDialog previousDialog = signUpFragment.loadingDialog;
                if (previousDialog != null) {
                    previousDialog.dismiss();
                }
                LoadingDialog newDialog = new LoadingDialog(context, 3);
                signUpFragment.loadingDialog = newDialog;
                newDialog.show();
                Callback<ResponseData> c = new LoginCallback2(signUpFragment);
                // The request is queued here. The reply goes to the callback, which saves the new
                // account with its email.
                callResults.enqueue(c);
                break;
            default:
                Fragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                // The cast guards the navigation: in any other activity, or with no activity
                // (null), the tap does nothing.
                MainActivityTQC mainActivityTQC = activity instanceof MainActivityTQC ? (MainActivityTQC) activity : null;
                if (mainActivityTQC != null) {
                    mainActivityTQC.showFragmentFour();
                }
                break;
        }
    }

    /**
     * Both listeners on the screen share the fragment; only the action code differs.
     */
    public FormClickListener(SignUpFragment signUpFragment, int i) {
        this.action = i;
        this.owner = signUpFragment;
    }
}
