/*
 * Handles the three clicks of TimeScheduleDialog by mode: 0 only dismisses, 1 dismisses and saves
 * the dialog's hour and minute, and any other mode opens a TimePickerDialog on the current values.
 * The save path reads the time back from AppSettings.settings, writes it in 12-hour form to the
 * settings screen's scheduleTimeText and passes the context to DailyTestScheduler.arm.
 */
package app.speedtest.dialog;

import app.work.DailyTestScheduler;
import kotlin.jvm.internal.Intrinsics;
import app.speedtest.signals.SettingsBinding;
import app.speedtest.ui.SettingsFragment;
import prefs.AppSettings;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.internal.ads.SettingsScreenRef;

import java.util.Arrays;

public final class TimeScheduleClickListener implements View.OnClickListener {
   public final int mode;
   public final TimeScheduleDialog dialog;

   public TimeScheduleClickListener(TimeScheduleDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      TimeScheduleDialog scheduleDialog = this.dialog;
      switch(this.mode) {
      case 0:
         Intrinsics.checkNotNullParameter(scheduleDialog, "this$0");
         scheduleDialog.dismiss();
         return;
      case 1:
         Intrinsics.checkNotNullParameter(scheduleDialog, "this$0");
         scheduleDialog.dismiss();
         // hour and minute are the dialog's working copy: loaded in its onCreate and changed by
         // TimeSetListener when a time is picked; each is written with its own commit.
         int value = scheduleDialog.hour;
         SharedPreferences.Editor editor = AppSettings.editor;
         if(editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            throw null;
         }

         editor.putInt("TAG_SETTING_TIME_SCHEDULE_HOUR", value).commit();
         value = scheduleDialog.minute;
         editor = AppSettings.editor;
         if(editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            throw null;
         }

         editor.putInt("TAG_SETTING_TIME_SCHEDULE_MINUS", value).commit();
         // Everything after this needs settingsRef. When it is null, the time is saved but the
         // settings screen text is not refreshed.
         SettingsScreenRef callback = scheduleDialog.settingsRef;
         if(callback != null) {
            SharedPreferences prefs = AppSettings.settings;
            if(prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("settings");
               throw null;
            }

            // The text is built from the values just saved; the defaults 8 and 0 apply only if a
            // key is absent.
            int savedHour = prefs.getInt("TAG_SETTING_TIME_SCHEDULE_HOUR", 8);
            prefs = AppSettings.settings;
            if(prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("settings");
               throw null;
            }

            int savedMinute = prefs.getInt("TAG_SETTING_TIME_SCHEDULE_MINUS", 0);
            SettingsBinding settingsBinding = ((SettingsFragment)callback.settingsFragment).binding;
            if(settingsBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            String period;
            // Example: saved 0:05 gives "AM", 0 % 12 = 0, shown as 12, so "12:05 AM"; 13:30 gives
            // "PM" and 1, so "01:30 PM"; 12:00 gives "12:00 PM".
            if(savedHour < 12) {
               period = "AM";
            } else {
               period = "PM";
            }

            savedHour %= 12;
            String formatted = String.format("%02d:%02d %s", Arrays.copyOf(new Object[]{Integer.valueOf(savedHour + (savedHour == 0?12:0)), Integer.valueOf(savedMinute), period}, 3));
            settingsBinding.scheduleTimeText.setText(formatted);
            Context context = (Context)callback.context;
            Intrinsics.checkNotNullExpressionValue(context, "$it");
            DailyTestScheduler.arm(context);
         }
         return;
      default:
         // The picker starts at the dialog's current hour and minute in 24-hour view and reports
         // the choice to TimeSetListener, which only updates the dialog; nothing is saved until
         // the save click.
         Intrinsics.checkNotNullParameter(scheduleDialog, "this$0");
         (new TimePickerDialog(scheduleDialog.getContext(), new TimeSetListener(scheduleDialog), scheduleDialog.hour, scheduleDialog.minute, true)).show();
      }
   }
}
