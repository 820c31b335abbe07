package app.speedtest.ui;

import androidx.fragment.app.FragmentActivity;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.rest.ApiService;

import common.LoadingDialog;
import intrinsics.KotlinChecks;
import network.Callback;
import network.Deferred;
import network.Result;

/**
 * Handles the reply to the sign-up register request.
 */
public final class LoginCallback2 implements Callback {
    public final SignUpFragment owner;

    @Override
    public final void onResponse(Deferred call, Result response) {
        KotlinChecks.checkParameterNotNull(call, "call");
        KotlinChecks.checkParameterNotNull(response, "response");

        SignUpFragment signUpFragment = this.owner;
        // The loading dialog is closed on every response, before the outcome is checked.
        LoadingDialog dialog = signUpFragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (response.rawResponse.isSuccessful()) {
            ApiService.Response registerResponse = (ApiService.Response) response.body;
            // Success needs both an HTTP success and an error code equal to the string "0". A
            // missing body counts as failure.
            if (KotlinChecks.areEqual(registerResponse != null ? registerResponse.getErrorCode() : null, "0")) { // Success
                FragmentActivity activity = signUpFragment.getActivity();
                MainActivityTQC mainActivityTQC = activity instanceof MainActivityTQC ? (MainActivityTQC) activity : null;
                if (mainActivityTQC != null) {
                    mainActivityTQC.showFragmentTwo();
                }
                return;
            }
        }

        // Request failed, had no body or returned a non-zero error code
        String errorMessage = signUpFragment.getString(R.string.common_error);
        KotlinChecks.checkValueNotNull(errorMessage, "getString(...)");
        SignUpFragment.showToast(signUpFragment, errorMessage);
    }

    @Override
    public final void onFailure(Deferred call, Throwable t) {
        KotlinChecks.checkParameterNotNull(call, "call");
        KotlinChecks.checkParameterNotNull(t, "t");

        SignUpFragment signUpFragment = this.owner;
        // On a network failure the dialog is closed only through showToast, and only while the
        // fragment has a context.
        String errorMessage = signUpFragment.getString(R.string.common_error);
        KotlinChecks.checkValueNotNull(errorMessage, "getString(...)");
        SignUpFragment.showToast(signUpFragment, errorMessage);
    }

    public LoginCallback2(SignUpFragment signUpFragment) {
        this.owner = signUpFragment;
    }
}
