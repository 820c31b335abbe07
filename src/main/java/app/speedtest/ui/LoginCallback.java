package app.speedtest.ui;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.rest.ApiService;

import app.speedtest.common.LoadingDialog;

/**
 * Handles the reply to the Google login request for one fragment; both callbacks dismiss the
 * loading dialog first.
 */
public final class LoginCallback implements A7.f_2 {
    public final GoogleLoginFragment fragment;
    public LoginCallback(GoogleLoginFragment fragment) {this.fragment = fragment;}
    @Override public final void g(A7.c_2 call, A7.U_2 response) {
        F6.i_2.f(call, "call");F6.i_2.f(response, "response");var fragment = this.fragment;var it = fragment;
        LoadingDialog loadingDialog = it.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only when response.a.i() holds and the body's error code equals "0" does it leave early.
        // A null body, any other code or a false check falls through to the error toast.
        if (response.a.i()) {
            ApiService.Response responseBody = (ApiService.Response) response.b;
            if (F6.i_2.a(responseBody != null ? responseBody.getErrorCode() : null, "0")) {
                GoogleLoginFragment googleLoginFragment = it;
                androidx.fragment.app.M_2 activity = googleLoginFragment.getActivity();
                // If the host is not MainActivityTQC, or there is no activity, the login result is
                // dropped with no navigation and no toast.
                MainActivityTQC mainActivityTQC = activity instanceof MainActivityTQC ? (MainActivityTQC) activity : null;
                if (mainActivityTQC != null) {
                    mainActivityTQC.showFragmentTwo();
                    return;
                }
                return;
            }
        }

        GoogleLoginFragment googleLoginFragment2 = it;
        String string = googleLoginFragment2.getString(2131952247);
        F6.i_2.e(string, "getString(...)");
        GoogleLoginFragment.showToast(googleLoginFragment2, string);
    }
    /**
     * Called with a Throwable instead of a response. It shows the same message as a rejected
     * login.
     */
    @Override public final void m(A7.c_2 call, Throwable t) {
    F6.i_2.f(call, "call");F6.i_2.f(t, "t");var fragment = this.fragment;var it = fragment;
    LoadingDialog loadingDialog = it.progressDialog;
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    GoogleLoginFragment googleLoginFragment2 = it;
    String string = googleLoginFragment2.getString(2131952247);
    F6.i_2.e(string, "getString(...)");
    GoogleLoginFragment.showToast(googleLoginFragment2, string);
  }
}
