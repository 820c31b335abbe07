/*
 * Handles clicks for RatingDialog buttons, and the action code picks the branch. Codes 0 and 1
 * dismiss. Codes 2 to 6 set the dialog's level to the code minus one, so 1 to 5. Any other code
 * submits: it dismisses the dialog, logs the level and, for levels of 3 or more, records the
 * rating and opens the store page through the dialog's controller.
 */
package app.speedtest.dialog;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;

import presenters.SettingsPresenter;
import prefs.AppSettings;


public final class ResultClickListener implements View.OnClickListener {
    public final int action;
    public final RatingDialog owner;

    public ResultClickListener(RatingDialog ratingDialog, int i) {
        this.action = i;
        this.owner = ratingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RatingDialog ratingDialog = this.owner;
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                ratingDialog.dismiss();
                return;
            case 1:
                RatingDialog ratingDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(ratingDialog2, "this$0");
                ratingDialog2.dismiss();
                return;
            case 2:
                RatingDialog ratingDialog3 = this.owner;
                Intrinsics.checkNotNullParameter(ratingDialog3, "this$0");
                ratingDialog3.updateLevel(1);
                return;
            case 3:
                RatingDialog ratingDialog4 = this.owner;
                Intrinsics.checkNotNullParameter(ratingDialog4, "this$0");
                ratingDialog4.updateLevel(2);
                return;
            case 4:
                RatingDialog ratingDialog5 = this.owner;
                Intrinsics.checkNotNullParameter(ratingDialog5, "this$0");
                ratingDialog5.updateLevel(3);
                return;
            case 5:
                RatingDialog ratingDialog6 = this.owner;
                Intrinsics.checkNotNullParameter(ratingDialog6, "this$0");
                ratingDialog6.updateLevel(4);
                return;
            case 6:
                RatingDialog ratingDialog7 = this.owner;
                Intrinsics.checkNotNullParameter(ratingDialog7, "this$0");
                ratingDialog7.updateLevel(5);
                return;
            default:
                RatingDialog ratingDialog8 = this.owner;
                Intrinsics.checkNotNullParameter(ratingDialog8, "this$0");
                ratingDialog8.dismiss();
                // The event name carries the current level; for example, level 4 logs rate_app_4.
                Analytics.logEvent("rate_app_" + ratingDialog8.level);
                // Levels 3 to 5 go to the store, and lower levels only show the toast. When the
                // level qualifies but controller is null, nothing more happens, not even the
                // toast.
                if (ratingDialog8.level >= 3) {
                    SettingsPresenter settingsPresenter2 = ratingDialog8.controller;
                    if (settingsPresenter2 != null) {
                        ResultActivityTQC resultActivityTQC2 = (ResultActivityTQC) settingsPresenter2.owner;
                        SharedPreferences.Editor editor2 = AppSettings.editor;
                        if (editor2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editor");
                            throw null;
                        }
                        // commit writes the IS_RATE flag synchronously, before the store is
                        // opened. AppSettings.editor must be initialised, or this throws.
                        editor2.putBoolean("IS_RATE", true).commit();
                        try {
                            // The market URI is tried first. If no installed app handles it,
                            // ActivityNotFoundException leads to the web store page instead, and a
                            // failure of that second start is not caught.
                            resultActivityTQC2.startActivity(ResultActivityTQC.Companion.prepareStartStore(resultActivityTQC2, "market://details"));
                        } catch (ActivityNotFoundException e) {
                            resultActivityTQC2.startActivity(ResultActivityTQC.Companion.prepareStartStore(resultActivityTQC2, "https://play.google.com/store/apps/details"));
                        }
                        // 1 is Toast.LENGTH_LONG. The same string resource is shown on both the
                        // store and low-level paths.
                        Toast.makeText(resultActivityTQC2, resultActivityTQC2.getString(2131952674), 1).show();
                        return;
                    }
                    return;
                }
                Toast.makeText(ratingDialog8.getContext(), ratingDialog8.getContext().getString(2131952674), 1).show();
                return;
        }
    }
}
