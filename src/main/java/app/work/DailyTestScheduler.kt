/*
 * Builds one PendingIntent for NetworkSpeedService, cancels any alarm tied to it, and sets a daily
 * inexact repeating alarm for the next occurrence of the saved hour and minute unless the schedule
 * is off. Request code 0 and the same intent make every call address the same alarm.
 */
package app.work

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.preference.PreferenceManager
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import java.util.Calendar

/**
 * The daily scheduled test: an alarm at the saved time (TAG_SETTING_TIME_SCHEDULE_HOUR/MINUS)
 * that sends ACTION_AUTO_TEST to NetworkSpeedService.
 */
object DailyTestScheduler {
    @JvmStatic
    fun arm(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NetworkSpeedService::class.java).setAction("ACTION_AUTO_TEST")
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // From API 26 the alarm starts the service as a foreground service, because background
        // starts of plain services are restricted there.
        val pendingIntent = if (Build.VERSION.SDK_INT >= 26) {
            PendingIntent.getForegroundService(context, 0, intent, flags)
        } else {
            PendingIntent.getService(context, 0, intent, flags)
        }
        // Re-arming replaces the earlier alarm; a disabled schedule only cancels it.
        alarmManager.cancel(pendingIntent)
        if (!prefs.getBoolean("TAG_SETTING_ENABLE_SCHEDULE", true)) {
            return
        }
        val time = Calendar.getInstance()
        time.set(Calendar.HOUR_OF_DAY, prefs.getInt("TAG_SETTING_TIME_SCHEDULE_HOUR", 8))
        time.set(Calendar.MINUTE, prefs.getInt("TAG_SETTING_TIME_SCHEDULE_MINUS", 0))
        time.set(Calendar.SECOND, 0)
        time.set(Calendar.MILLISECOND, 0)
        // With the default 08:00 and a call at 09:30, today's 08:00 has passed, so the first run
        // moves to 08:00 tomorrow. A call at exactly 08:00:00.000 also moves, since the check is
        // <=.
        if (time.timeInMillis <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1)
        }
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
    }
}
