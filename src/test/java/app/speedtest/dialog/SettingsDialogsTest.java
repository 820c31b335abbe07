/*
 * Tests the settings tab's daily-schedule time dialog and its data-usage dialog on a
 * MainActivityTQC that is built fresh before each test, with a LocalServer running for the whole
 * class. Each test drives the real views through their bindings. It then reads the stored values
 * back from AppSettings and, for the schedule, reads the alarm registered with Robolectric's
 * AlarmManager shadow. Dialogs are found as the latest one shown after the main looper has been
 * idled, so each helper idles before it reads a dialog. pickTime opens a TimePickerDialog on top
 * of the schedule dialog and confirms it, which leaves the schedule dialog open to be saved or
 * cancelled.
 */
package app.speedtest.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Switch;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import java.util.Calendar;

import app.speedtest.ui.SettingsFragment;
import host.AppHostRunner;
import localserver.LocalServer;
import prefs.AppSettings;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab's daily test time and data-usage warning/limit dialogs. */
@RunWith(AppHostRunner.class)
public class SettingsDialogsTest {
    private static LocalServer server;
    private MainActivityTQC main;
    private SettingsFragment settings;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openSettings() {
        // setup() runs create, start and resume, so the settings fragment and its bindings exist
        // before any test touches them.
        main = Robolectric.buildActivity(MainActivityTQC.class).setup().get();
        settings = (SettingsFragment) main.settingsFragment.getValue();
    }

    @Test
    public void dailyTestTimeIsSavedShownAndArmed() {
        // With nothing stored, the default 8:00 shows in 12-hour form; the getInt defaults of 8
        // and 0 used below match it.
        assertEquals("08:00 AM", settings.binding.scheduleTimeText.getText().toString());
        TimeScheduleDialog dialog = openTimeDialog();
        pickTime(dialog, 19, 30);
        // The dialog already shows the picked 19:30 as "07:30 PM", but only the save button writes
        // it to storage.
        assertEquals("07:30 PM", dialog.binding.timeText.getText().toString());
        dialog.binding.saveButton.performClick();
        idle();

        // After saving, the hour and the minute are stored under separate keys.
        assertEquals(19, AppSettings.settings.getInt("TAG_SETTING_TIME_SCHEDULE_HOUR", 8));
        assertEquals(30, AppSettings.settings.getInt("TAG_SETTING_TIME_SCHEDULE_MINUS", 0));
        assertEquals("07:30 PM", settings.binding.scheduleTimeText.getText().toString());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // Saving leaves exactly one alarm: 19:30 local time, repeating every INTERVAL_DAY, whose
        // pending intent carries ACTION_AUTO_TEST.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals("ACTION_AUTO_TEST", shadowOf(alarm.operation).getSavedIntent().getAction());

        // a picked time that is cancelled is not kept
        dialog = openTimeDialog();
        // 06:05 is picked and then cancelled, so storage and the row must still show 19:30.
        pickTime(dialog, 6, 5);
        dialog.binding.cancelButton.performClick();
        assertEquals(19, AppSettings.settings.getInt("TAG_SETTING_TIME_SCHEDULE_HOUR", 8));
        assertEquals("07:30 PM", settings.binding.scheduleTimeText.getText().toString());

        // the schedule switch takes the alarm away and back at once
        settings.binding.scheduleSwitch.setChecked(false);
        // Unchecking cancels the alarm right away and rechecking arms it again, with no save step
        // in between.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        settings.binding.scheduleSwitch.setChecked(true);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void dataUsageWarningAndLimitAreSavedWithinTheirBounds() {
        // The POST_NOTIFICATIONS grant is made before the warning switch is turned on; the rest of
        // the test relies on the dialog then opening.
        shadowOf(main.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // turning the warning on opens the dialog with the stored amounts (2 Gb at first)
        settings.binding.dataWarningSwitch.setChecked(true);
        DataUsageDialog dialog = (DataUsageDialog) latestDialog();
        assertEquals("2 Gb", dialog.binding.warningValueText.getText().toString());
        // Two taps on the warning's second control take it from 2 Gb to 4 Gb, one gigabyte per
        // tap, as the stored 4 below confirms.
        dialog.binding.warningSecondControl.performClick();
        dialog.binding.warningSecondControl.performClick();
        ((Switch) dialog.binding.limitSwitch).setChecked(true);
        // Two taps on the limit's first control bring the shown limit to 1 Gb, the lower end of
        // the bounds the test's name refers to.
        dialog.binding.limitFirstControl.performClick();
        dialog.binding.limitFirstControl.performClick();
        assertEquals("1 Gb", dialog.binding.limitValueText.getText().toString());
        // The second action button saves: the dialog closes, both amounts and the limit flag are
        // stored, and the settings row shows the new warning.
        dialog.binding.secondActionButton.performClick();

        assertFalse(dialog.isShowing());
        assertEquals(4L, AppSettings.settings.getLong("TAG_DATA_WARNING", 2L));
        assertEquals(1L, AppSettings.settings.getLong("TAG_DATA_LIMIT", 2L));
        assertTrue(AppSettings.settings.getBoolean("IS_ENABLE_DATA_LIMIT", false));
        assertEquals("4 Gb", settings.binding.secondLinkText.getText().toString());

        // reopened from its row: a closed dialog keeps nothing of what was changed
        settings.binding.secondLinkText.performClick();
        dialog = (DataUsageDialog) latestDialog();
        assertEquals("4 Gb", dialog.binding.warningValueText.getText().toString());
        ((Switch) dialog.binding.warningSwitch).setChecked(false);
        dialog.binding.warningFirstControl.performClick();
        // The first action button closes without saving, so both the switch-off and the tap are
        // dropped and the stored 4 Gb stays enabled.
        dialog.binding.firstActionButton.performClick();
        assertTrue(AppSettings.settings.getBoolean("IS_ENABLE_DATA_WARNING", false));
        assertEquals(4L, AppSettings.settings.getLong("TAG_DATA_WARNING", 2L));
    }

    @Test
    public void schedulingWithDataMonitoringOnShowsTheMonitorSwitchOn() {
        shadowOf(main.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The schedule is switched off first, so turning it on later is a real change that the
        // switch's listener reacts to.
        settings.binding.scheduleSwitch.setChecked(false);
        AppSettings.putBoolean("TAG_SETTING_MONITOR", false);
        // The monitor is off while data monitoring is on; turning the schedule on is then expected
        // to switch the monitor on, both in storage and on its switch.
        AppSettings.putBoolean("TAG_SETTING_DATA_MONITOR", true);
        assertFalse(settings.binding.monitorSwitch.isChecked());

        settings.binding.scheduleSwitch.setChecked(true);
        assertTrue(AppSettings.settings.getBoolean("TAG_SETTING_MONITOR", false));
        assertTrue(settings.binding.monitorSwitch.isChecked());
    }

    private TimeScheduleDialog openTimeDialog() {
        settings.binding.scheduleTimeText.performClick();
        return (TimeScheduleDialog) latestDialog();
    }

    private static void pickTime(TimeScheduleDialog dialog, int hour, int minute) {
        // Tapping the dialog's time text opens a TimePickerDialog over it, so the latest dialog is
        // now that picker.
        dialog.binding.timeText.performClick();
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        // updateTime sets the picker directly, and the positive button hands the time to the
        // schedule dialog; idling then runs whatever that posts.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Dialog latestDialog() {
        // Idling first lets a posted show() run; otherwise getLatestDialog could still return the
        // dialog that was shown before.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, which Robolectric keeps paused,
        // without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
