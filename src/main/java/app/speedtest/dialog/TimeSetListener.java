/*
 * Receives the time chosen in the picker that TimeScheduleDialog opens, stores it in the dialog's
 * hour and minute and redraws the time text in 12-hour form; nothing is saved until the save
 * click.
 */
package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;
import common.ImageTextBinding;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Arrays;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
   public final TimeScheduleDialog dialog;

   public TimeSetListener(TimeScheduleDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
      TimeScheduleDialog scheduleDialog = this.dialog;
      Intrinsics.checkNotNullParameter(scheduleDialog, "this$0");
      scheduleDialog.hour = hourOfDay;
      scheduleDialog.minute = minute;
      ImageTextBinding binding = scheduleDialog.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         String period;
         // The period is taken from the full 0 to 23 hour before it is reduced below.
         if(hourOfDay < 12) {
            period = "AM";
         } else {
            period = "PM";
         }

         // 12-hour clock text, midnight and noon shown as 12
         hourOfDay %= 12;
         // Example: 12:40 gives "PM", 12 % 12 = 0, shown as 12, so "12:40 PM".
         String formatted = String.format("%02d:%02d %s", Arrays.copyOf(new Object[]{Integer.valueOf(hourOfDay + (hourOfDay == 0?12:0)), Integer.valueOf(minute), period}, 3));
         ((TextView)binding.timeText).setText(formatted);
      }
   }
}
