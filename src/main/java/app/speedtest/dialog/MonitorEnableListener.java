/*
 * Handles clicks on an InfoDialog, choosing behaviour by the mode given at construction. Every
 * mode dismisses first; the default mode then, if the dialog's listener is set, logs
 * monitor_click, stores TAG_SETTING_MONITOR as true, and either starts NetworkSpeedService in the
 * foreground or requests the notification permission.
 */
package app.speedtest.dialog;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

import prefs.AppSettings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import results.ResultHolder;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;
import com.zalravex.solution.speed.test.service.NetworkSpeedService;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

/**
 * One click listener class for three InfoDialog buttons. Modes 0 and 1 only dismiss. Any other
 * mode also turns on the monitor setting and starts the service.
 */
public final class MonitorEnableListener implements View.OnClickListener {
   public final int mode;
   public final InfoDialog dialog;

   public MonitorEnableListener(InfoDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      InfoDialog infoDialog = this.dialog;
      switch(this.mode) {
      case 0:
         Intrinsics.checkNotNullParameter(infoDialog, "this$0");
         infoDialog.dismiss();
         return;
      case 1:
         Intrinsics.checkNotNullParameter(infoDialog, "this$0");
         infoDialog.dismiss();
         return;
      default:
         Intrinsics.checkNotNullParameter(infoDialog, "this$0");
         infoDialog.dismiss();
         // listener is cast to ResultHolder; when it is null nothing beyond the dismiss happens,
         // so the setting is not saved.
         ResultHolder holder = (ResultHolder)infoDialog.listener;
         if(holder != null) {
            Analytics.logEvent("monitor_click");
            SharedPreferences.Editor editor = AppSettings.editor;
            if(editor == null) {
               Intrinsics.throwUninitializedPropertyAccessException("editor");
               throw null;
            }

            // commit writes synchronously, so the setting is stored before the service is started
            // or the permission is requested.
            editor.putBoolean("TAG_SETTING_MONITOR", true).commit();
            int code = ResultActivityTQC.DEFAULT_CODE;
            ResultActivityTQC activity = (ResultActivityTQC)holder.activity;
            activity.getClass();
            // 0 is PERMISSION_GRANTED; without the permission the service is not started here, and
            // the request result goes to the activity with request code 1001.
            if(ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
               ContextCompat.startForegroundService(activity, new Intent(activity, NetworkSpeedService.class));
               // Duration 1 is Toast.LENGTH_LONG.
               Toast.makeText(activity, activity.getString(2131951849), 1).show();
            } else {
               ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
            }
         }
      }
   }
}
