/*
 * Retrofit callback for the loginWithGoogle request sent by GoogleLoginFragment. It dismisses that
 * fragment's progressDialog and reports errors through its showToast. On a 2xx reply with a body,
 * the user is saved and the main activity is asked to switch screens; every other outcome ends in
 * the same login-failed toast.
 */
package app.speedtest.ui;

import androidx.fragment.app.FragmentActivity;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.model.ResponseData;

import app.util.SessionStore;
import common.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to the Google or email login request for one fragment; both callbacks dismiss
 * the loading dialog first.
 */
public final class LoginCallback implements Callback<ResponseData> {
    public final GoogleLoginFragment fragment;
    public LoginCallback(GoogleLoginFragment fragment) {this.fragment = fragment;}
    @Override public final void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
        Intrinsics.checkNotNullParameter(call, "call");Intrinsics.checkNotNullParameter(response, "response");var fragment = this.fragment;var it = fragment;
        LoadingDialog loadingDialog = it.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only an HTTP success that carries the account leaves early. A null body or a failed
        // status falls through to the error toast.
        if (response.raw().isSuccessful()) {
            ResponseData responseBody = response.body();
            if (responseBody != null) {
                GoogleLoginFragment googleLoginFragment = it;
                FragmentActivity activity = googleLoginFragment.getActivity();
                // The account is saved and announced, so the settings screen shows it.
                if (activity != null) {
                    // Saving needs the activity as context, so a detached fragment skips it but
                    // still returns without a toast.
                    SessionStore.saveUser(activity, responseBody, true);
                }
                // Only a MainActivityTQC host can switch screens; any other host leaves the screen
                // unchanged.
                MainActivityTQC mainActivityTQC = activity instanceof MainActivityTQC ? (MainActivityTQC) activity : null;
                if (mainActivityTQC != null) {
                    mainActivityTQC.showFragmentTwo();
                    return;
                }
                return;
            }
        }

        // For example, a 401 reply, or a 200 with an empty body, ends here.
        GoogleLoginFragment googleLoginFragment2 = it;
        // getString needs an attached fragment and would throw otherwise, so a detached fragment
        // gets no message.
        if (!googleLoginFragment2.isAdded()) {
            return;
        }
        String string = googleLoginFragment2.getString(2131952247);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        GoogleLoginFragment.showToast(googleLoginFragment2, string);
    }
    @Override public final void onFailure(Call<ResponseData> call, Throwable t) {
    // Retrofit calls this when no HTTP reply arrived, such as on a network error; it ends the same
    // way as a failed reply.
    Intrinsics.checkNotNullParameter(call, "call");Intrinsics.checkNotNullParameter(t, "t");var fragment = this.fragment;var it = fragment;
    LoadingDialog loadingDialog = it.progressDialog;
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    GoogleLoginFragment googleLoginFragment2 = it;
    if (!googleLoginFragment2.isAdded()) {
      return;
    }
    String string = googleLoginFragment2.getString(2131952247);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    GoogleLoginFragment.showToast(googleLoginFragment2, string);
  }
}
