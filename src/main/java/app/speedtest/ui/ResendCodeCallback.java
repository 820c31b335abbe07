/*
 * Sends every unsuccessful outcome of the resend-code request to onFailure, which shows one short
 * toast. onResponse gathers a bad HTTP status, an empty body and an error code other than "0" into
 * that single path, so the toast logic sits in one place.
 */
package app.speedtest.ui;

import android.content.Context;
import android.widget.Toast;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.rest.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to sending the verification code again (ButtonClickListener 1). The running countdown
 * already answers a sent code, so only a failure is shown.
 */
public final class ResendCodeCallback implements Callback<ApiService.Response> {
    public final Context context;
    public final ResendCodeFragment fragment;

    public ResendCodeCallback(Context context, ResendCodeFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<ApiService.Response> call, Response<ApiService.Response> response) {
        ApiService.Response body = response.body();
        // A reply counts as sent only when all three checks pass. For example, an HTTP 200 whose
        // body carries error code "1" still shows the failure toast.
        if (!response.raw().isSuccessful() || body == null || !"0".equals(body.getErrorCode())) {
            onFailure(call, null);
        }
    }

    @Override
    public final void onFailure(Call<ApiService.Response> call, Throwable t) {
        // The throwable is never read here, so onResponse can pass null.
        Toast.makeText(this.context, this.fragment.getString(R.string.request_failed_try_again), Toast.LENGTH_SHORT).show();
    }
}
