/*
 * Routes every click on the settings screen through one listener class whose kind, fixed at
 * construction, picks the action. Navigation kinds start other activities, while sharing and
 * feedback go through system choosers. The unit kinds pass a unit code to
 * SettingActivityTQC.updateUnit, and that code differs from the kind number.
 */
package base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.LanguageActivityTQC;
import com.zalravex.solution.speed.test.activity.PrivacyActivityTQC;
import com.zalravex.solution.speed.test.activity.SettingActivityTQC;

/**
 * Clicks of the setting screen: 0 back, 1 language, 2 share the app, 3 privacy policy, 4 rate the
 * app, 5/6/7 the KB/s, Mbps and MB/s units, any other value feedback by mail.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivityTQC activity;
    public final int kind;

    public SettingClickListener(SettingActivityTQC activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SettingActivityTQC activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.startActivity(new Intent(activity, LanguageActivityTQC.class));
                return;
            case 2: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + ": "
                        + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                intent.setType("text/plain");
                // createChooser shows the app picker every time instead of using a remembered
                // default app.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.txt_share_app)));
                return;
            }
            case 3:
                activity.startActivity(new Intent(activity, PrivacyActivityTQC.class));
                return;
            case 4:
                try {
                    // The store app's URI is tried first. When no activity can handle it, the same
                    // listing opens in a browser through the web URI.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                return;
            case 5:
                // Kind 5 (KB/s) passes 1 and kind 6 (Mbps) passes 0, so the codes follow the unit
                // order 0 Mbps, 1 KB/s, 2 MB/s, not the kind order.
                activity.updateUnit(1);
                return;
            case 6:
                activity.updateUnit(0);
                return;
            case 7:
                activity.updateUnit(2);
                return;
            default: {
                // Any kind outside 0 to 7 lands here. ACTION_SENDTO with a mailto URI limits the
                // chooser to mail apps, and the subject is prefilled from the app name.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + ": " + activity.getString(R.string.txt_feedback));
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.txt_feedback)));
            }
        }
    }
}
