package common;

import android.content.Context;

import com.zalravex.solution.speed.test.model.ResponseData;

import app.speedtest.ui.SettingsFragment;
import app.util.SessionStore;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to the Google login started from the settings screen: the account is saved
 * and the screen switches to its account row.
 */
public final class LoginCallback implements Callback<ResponseData> {
    public final SettingsFragment fragment;
    public final Context context;
    /**
     * Passed on to SessionStore.saveUser. The settings screen refreshes itself, so it passes false.
     */
    public final boolean announce;

    public LoginCallback(SettingsFragment fragment, Context context, boolean announce) {
        this.fragment = fragment;
        this.context = context;
        this.announce = announce;
    }

    @Override
    public final void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ResponseData responseData = response.body();
        // Only an HTTP success that carries the account counts.
        if (response.raw().isSuccessful() && responseData != null) {
            SessionStore.saveUser(this.context, responseData, this.announce);
            this.fragment.updateLoginState();
            LoadingDialog loadingDialog = this.fragment.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        SettingsFragment.showToast(this.fragment, this.context.getString(2131952247));
    }

    @Override
    public final void onFailure(Call<ResponseData> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        SettingsFragment.showToast(this.fragment, this.context.getString(2131952247));
    }
}
