/*
 * Builds a dialog for choosing the daily schedule time. onCreate inflates the layout, checks seven
 * child views, passes the root and three of them to an ImageTextBinding, and wires cancel, save
 * and time-text clicks to TimeScheduleClickListener modes 0, 1 and 2. It then loads the saved hour
 * and minute and shows them as 12-hour text. hour and minute are shared state: TimeSetListener
 * changes them when a time is picked and the save click writes them to AppSettings.
 */
package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;
import prefs.AppSettings;
import common.ImageTextBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.ads.SettingsScreenRef;

import java.util.Arrays;

public final class TimeScheduleDialog extends BaseDialog {
   /**
    * Not assigned in this class; the save click uses it to refresh the settings screen, and when
    * it is null the time is still saved.
    */
   public SettingsScreenRef settingsRef;
   public ImageTextBinding binding;
   /**
    * Hour of day as stored and as given by the picker, 0 to 23; 8 when nothing is saved.
    */
   public int hour;
   /**
    * Minute of the hour; 0 when nothing is saved.
    */
   public int minute;

   /**
    * Views are not built here; onCreate does that when the dialog is first shown.
    */
   public TimeScheduleDialog(Context context) {
      super(context);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Taps outside the dialog window do not cancel it.
      this.setCanceledOnTouchOutside(false);
      View view = LayoutInflater.from(this.getContext()).inflate(2131558494, null, false);
      // missingId tracks the lookup in progress, so the error at the end names the view that was
      // not found.
      int missingId = 2131362014;
      Button firstButton = (Button)ViewBindings.findChildViewById(view, 2131362014);
      if(firstButton != null) {
         missingId = 2131362016;
         Button secondButton = (Button)ViewBindings.findChildViewById(view, 2131362016);
         if(secondButton != null) {
            missingId = 2131362334;
            ImageView image = (ImageView)ViewBindings.findChildViewById(view, 2131362334);
            if(image != null) {
               missingId = 2131362780;
               // The same text variable serves three lookups; of the TextViews only timeText goes
               // into the binding.
               TextView text = (TextView)ViewBindings.findChildViewById(view, 2131362780);
               if(text != null) {
                  missingId = 2131362788;
                  text = (TextView)ViewBindings.findChildViewById(view, 2131362788);
                  if(text != null) {
                     missingId = 2131362790;
                     TextView timeText = (TextView)ViewBindings.findChildViewById(view, 2131362790);
                     if(timeText != null) {
                        missingId = 2131362791;
                        text = (TextView)ViewBindings.findChildViewById(view, 2131362791);
                        if(text != null) {
                           // The root must be a LinearLayout or this cast throws
                           // ClassCastException.
                           LinearLayout root = (LinearLayout)view;
                           this.binding = new ImageTextBinding(root, firstButton, secondButton, timeText);
                           this.setContentView(root);
                           ImageTextBinding currentBinding = this.binding;
                           if(currentBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                           }

                           Intrinsics.checkNotNullExpressionValue((LinearLayout)currentBinding.root, "getRoot(...)");
                           currentBinding = this.binding;
                           if(currentBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                           }

                           ((Button)currentBinding.cancelButton).setOnClickListener(new TimeScheduleClickListener(this, 0));
                           currentBinding = this.binding;
                           if(currentBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                           }

                           ((Button)currentBinding.saveButton).setOnClickListener(new TimeScheduleClickListener(this, 1));
                           // AppSettings.settings must already be set; if it is null this throws
                           // before hour and minute are assigned.
                           SharedPreferences prefs = AppSettings.settings;
                           if(prefs == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("settings");
                              throw null;
                           }

                           this.hour = prefs.getInt("TAG_SETTING_TIME_SCHEDULE_HOUR", 8);
                           prefs = AppSettings.settings;
                           if(prefs == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("settings");
                              throw null;
                           }

                           this.minute = prefs.getInt("TAG_SETTING_TIME_SCHEDULE_MINUS", 0);
                           ImageTextBinding labelBinding = this.binding;
                           if(labelBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                           } else {
                              // Example: stored 8:00 gives "AM", 8 % 12 = 8, text "08:00 AM";
                              // 20:15 gives "PM" and 8, text "08:15 PM"; hour 0 becomes 12.
                              int hourValue = this.hour;
                              String label;
                              if(hourValue < 12) {
                                 label = "AM";
                              } else {
                                 label = "PM";
                              }

                              int hour12 = hourValue % 12;
                              label = String.format("%02d:%02d %s", Arrays.copyOf(new Object[]{Integer.valueOf(hour12 + (hour12 == 0?12:0)), Integer.valueOf(this.minute), label}, 3));
                              ((TextView)labelBinding.timeText).setText(label);
                              // The time text opens the picker through mode 2, attached only after
                              // its text has been set.
                              labelBinding = this.binding;
                              if(labelBinding == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                                 throw null;
                              } else {
                                 ((TextView)labelBinding.timeText).setOnClickListener(new TimeScheduleClickListener(this, 2));
                                 return;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; the message carries that view's resource name.
      String message = "Missing required view with ID: ";
      String resourceName = view.getResources().getResourceName(missingId);
      message = message.concat(resourceName);
      throw new NullPointerException(message);
   }

   @Override
   public final void onStart() {
      super.onStart();
      Window window = this.getWindow();
      if(window != null) {
         window.setLayout((int)(this.getContext().getResources().getDisplayMetrics().widthPixels * 0.9), -2);
      }
   }
}
