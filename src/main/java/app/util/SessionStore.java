package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.Auth;
import com.zalravex.solution.speed.test.model.ResponseData;

/**
 * Saves the signed-in account: user_prefs/ACCOUNT_SAVE holds it as JSON (SpeedTestAppTQC.onCreate
 * reads it back), access_token holds its bearer token, and SpeedTestAppTQC.responseData holds it
 * for this run.
 */
public final class SessionStore {
    private SessionStore() {
    }

    /**
     * With announce set, "account_login_success" goes out on the local broadcast manager, so
     * screens that show the account (SettingsFragment) refresh.
     */
    public static void saveUser(Context context, ResponseData responseData, boolean announce) {
        SharedPreferences.Editor editor = context.getSharedPreferences("user_prefs", 0).edit();
        editor.putString("ACCOUNT_SAVE", new Gson().toJson(responseData));
        Auth auth = responseData.getData().getAuth();
        if (auth != null) {
            editor.putString("access_token", auth.getAccessToken());
        }
        editor.apply();
        SpeedTestAppTQC.responseData = responseData;
        if (announce) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("account_login_success"));
        }
    }
}
