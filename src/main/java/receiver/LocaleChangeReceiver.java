package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalravex.solution.speed.test.activity.SettingActivityTQC;

/**
 * ACTION_CHANGE_LANGUAGE on the setting screen: the screen closes, as the main screen does, so it
 * comes back in the new language.
 */
public final class LocaleChangeReceiver extends BroadcastReceiver {
    public final SettingActivityTQC activity;

    public LocaleChangeReceiver(SettingActivityTQC activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
