/*
 * Receives the reply to the sign-up register request queued by FormClickListener. A reply that is
 * an HTTP success with a body saves the returned account and moves the host MainActivityTQC to its
 * next screen. Any other reply, or a transport failure, shows the common error toast through
 * SignUpFragment.showToast, which also dismisses the loading dialog.
 */
package app.speedtest.ui;

import androidx.fragment.app.FragmentActivity;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.model.ResponseData;

import app.util.SessionStore;
import common.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback2 implements Callback<ResponseData> {
    /**
     * The fragment whose loadingDialog and context this callback uses.
     */
    public final SignUpFragment owner;

    @Override
    public final void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        SignUpFragment signUpFragment = this.owner;
        LoadingDialog dialog = signUpFragment.loadingDialog;
        // The dialog is closed on every response, good or bad, before the outcome is handled.
        if (dialog != null) {
            dialog.dismiss();
        }

        // For example, HTTP 201 with a body takes the success path. HTTP 201 with an empty body,
        // or HTTP 409, falls through to the error toast.
        if (response.raw().isSuccessful()) {
            ResponseData registerResponse = response.body();
            // Success needs both an HTTP success and the new account in the body. A missing body
            // counts as failure.
            if (registerResponse != null) { // Success
                FragmentActivity activity = signUpFragment.getActivity();
                // The new account is saved, so the verify screen reads its email from it.
                if (activity != null) {
                    SessionStore.saveUser(activity, registerResponse, true);
                }
                MainActivityTQC mainActivityTQC = activity instanceof MainActivityTQC ? (MainActivityTQC) activity : null;
                if (mainActivityTQC != null) {
                    mainActivityTQC.showFragmentTwo();
                }
                return;
            }
        }

        // Request failed or had no body
        if (signUpFragment.getContext() == null) {
            // Without an attached context there is nothing to show a toast on, so the reply is
            // dropped.
            return;
        }
        String errorMessage = signUpFragment.getString(R.string.common_error);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(...)");
        SignUpFragment.showToast(signUpFragment, errorMessage);
    }

    @Override
    public final void onFailure(Call<ResponseData> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        SignUpFragment signUpFragment = this.owner;
        // Unlike onResponse, this does not dismiss the dialog directly; showToast does it after
        // the toast. With no context, the dialog is left as it is.
        if (signUpFragment.getContext() == null) {
            return;
        }
        String errorMessage = signUpFragment.getString(R.string.common_error);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(...)");
        SignUpFragment.showToast(signUpFragment, errorMessage);
    }

    public LoginCallback2(SignUpFragment signUpFragment) {
        this.owner = signUpFragment;
    }
}
