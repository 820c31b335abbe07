/*
 * Checks the usage-monitor tab while the DeviceTraffic shadows supply the installed apps and their
 * per-uid byte counts, with usage access turned on or off through AppOpsManager. Each test builds
 * its own MainActivityTQC in openTab with tab 1 selected, and closeMain destroys that activity
 * after the test. The tab's total and visible app list are read only after await has run the main
 * looper until the formatted total matches, because the loading finishes later. Other tests check
 * a picked date range in a zone west of UTC and the permission flow that leads to the usage-access
 * settings.
 */
package app.speedtest.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import app.layout.SingleTextBinding;
import app.speedtest.dialog.InfoDialog;
import host.DeviceTraffic;
import app.traffic.TrafficStats2;
import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.model.AppInfoTQC;
import format.SpeedFormatter;
import host.AppHostRunner;
import localserver.LocalServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The usage-monitor tab (tab 1 of the main screen): usage access, the per-app traffic list of a day or a range, totals. */
@RunWith(AppHostRunner.class)
@Config(shadows = {DeviceTraffic.class, DeviceTraffic.Stats.class})
public class UsageMonitorFragmentTest {
    // 1 << 20 bytes, so counts such as 50 * MB read as mebibytes.
    private static final long MB = 1 << 20;
    private static LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    // Set by openTab and destroyed by closeMain after each test, so every test must call openTab.
    private ActivityController<MainActivityTQC> main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeMain() {
        main.pause().stop().destroy();
    }

    // An installed app with a launcher entry, as the package manager lists it.
    private void install(String label, int uid, boolean system) {
        // The package name is the lowercased label under com.example., the prefix that names()
        // filters on.
        DeviceTraffic.installApp("com.example." + label.toLowerCase(), label, uid, system);
    }

    private UsageMonitorFragment openTab(boolean usageAccess) {
        // Granted by default; the permission test later denies it to reach the explainer dialog.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The usage-stats app op for this app's uid and package decides whether the tab shows data
        // or the permission panel.
        shadowOf(ops).setMode("android:get_usage_stats", Process.myUid(), app.getPackageName(),
                usageAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        main = Robolectric.buildActivity(MainActivityTQC.class).setup();
        // Selects tab 1 before applyCurrentTab(true), so the usage-monitor fragment is the one
        // shown.
        main.get().currentTab = 1;
        main.get().applyCurrentTab(true);
        return (UsageMonitorFragment) main.get().usageMonitorFragment.getValue();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of 50 ms looper time and 20 ms real sleep, about 12 seconds at most;
        // unlike waitFor it returns without failing, and the assertions after it report a timeout.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    // Keeps only the apps the test installed, recognized by package prefix, in the tab's order.
    private static List<String> names(List<AppInfoTQC> apps) {
        List<String> out = new ArrayList<>();
        for (AppInfoTQC a : apps) {
            if (a.getPackageName().startsWith("com.example.")) {
                out.add(a.getNameApp());
            }
        }
        return out;
    }

    @Test
    public void listsTodaysMobileTrafficHeaviestFirstWithTheTotal() throws Exception {
        DeviceTraffic.install();
        install("Maps", 10101, false);
        install("Video", 10102, false);
        install("Updater", 10103, true);
        // The first two counts are Wi-Fi bytes and the last two mobile bytes, as the totals show:
        // without system apps, Video 8+1 plus Maps 2+1 gives 12 MB.
        DeviceTraffic.give(10101, 50 * MB, 0, 2 * MB, 1 * MB);
        DeviceTraffic.give(10102, 0, 0, 8 * MB, 1 * MB);
        DeviceTraffic.give(10103, 0, 0, 5 * MB, 0);
        UsageMonitorFragment tab = openTab(true);
        // Formatted with SpeedFormatter, so the string matches the tab's own formatting exactly.
        String total = SpeedFormatter.formatSize(12 * MB);
        await(() -> total.equals(tab.binding.tvTotal.getText().toString()));

        assertEquals(View.VISIBLE, tab.binding.layoutData.getVisibility());
        assertEquals(total, tab.binding.tvTotal.getText().toString());
        // system apps stay hidden until the switch shows them
        assertEquals(List.of("Video", "Maps"), names(tab.visibleApps));
        tab.binding.swSystemApps.setChecked(true);
        String withSystem = SpeedFormatter.formatSize(17 * MB);
        await(() -> withSystem.equals(tab.binding.tvTotal.getText().toString()));
        // Heaviest first on mobile: Video 9 MB, Updater 5 MB, Maps 3 MB, for a total of 17 MB.
        assertEquals(List.of("Video", "Updater", "Maps"), names(tab.visibleApps));

        // the Wi-Fi tab lists Wi-Fi bytes, the Mobile tab mobile bytes again
        tab.binding.tvWifi.performClick();
        String wifi = SpeedFormatter.formatSize(50 * MB);
        await(() -> wifi.equals(tab.binding.tvTotal.getText().toString()));
        // Only Maps has Wi-Fi bytes (50 MB), so it leads the Wi-Fi list.
        assertEquals("Maps", names(tab.visibleApps).get(0));
        tab.binding.tvMobile.performClick();
        // The switch stays on, so the mobile total comes back as 17 MB with Updater still listed.
        await(() -> withSystem.equals(tab.binding.tvTotal.getText().toString()));
        assertEquals(List.of("Video", "Updater", "Maps"), names(tab.visibleApps));
    }

    @Test
    public void aPickedRangeCoversThePickedDaysAlsoWestOfUtc() throws Exception {
        // The default zone is process-wide, so the old one is kept and restored in finally.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            DeviceTraffic.install();
            UsageMonitorFragment tab = openTab(true);
            // the range picker gives the picked days as UTC midnights
            Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            // clear drops the current time fields, so the calendar holds exact UTC midnights.
            utc.clear();
            utc.set(2024, Calendar.JUNE, 3);
            long from = utc.getTimeInMillis();
            utc.set(2024, Calendar.JUNE, 5);
            // Calls the callback the range picker would call, with the first and last picked days.
            new DateRangeCallback(tab, 0, app).invoke(new Pair<>(from, utc.getTimeInMillis()));
            assertEquals("Jun 03 - Jun 05", tab.binding.tvDateRange.getText().toString());
            // The start is New York midnight of the first picked day, not the UTC value, which in
            // this zone falls on the evening before.
            assertEquals(new GregorianCalendar(2024, Calendar.JUNE, 3).getTimeInMillis(), tab.startTime);
            // The end is one millisecond before local midnight after the last picked day, so the
            // whole of that day is included.
            assertEquals(new GregorianCalendar(2024, Calendar.JUNE, 6).getTimeInMillis() - 1, tab.endTime);
            // the list reloads for that range
            await(() -> !TrafficStats2.INSTANCE.get_loading() && tab.binding.layoutLoading.getVisibility() == View.GONE);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void withoutUsageAccessThePermissionPanelAsksForIt() throws Exception {
        UsageMonitorFragment tab = openTab(false);
        // Runs pending main-looper work, so the tab's access check has shown its panel.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, tab.binding.scrollPermission.getVisibility());
        assertEquals(View.GONE, tab.binding.layoutData.getVisibility());
        tab.binding.tvGrant.performClick();
        // Allow with the phone permission granted goes straight to the usage-access settings.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", settings.getAction());
        shadowOf(main.get()).receiveResult(settings, Activity.RESULT_CANCELED, null); // back, access still off

        // without the phone permission Allow explains it first; the explainer's button asks for it
        shadowOf(app).denyPermissions("android.permission.READ_PHONE_STATE");
        tab.binding.tvGrant.performClick();
        // Without the phone permission, the same tap shows an explainer whose text is the phone
        // rationale.
        InfoDialog explainer = (InfoDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rationale_phone), ((TextView) explainer.findViewById(R.id.textPingValue)).getText().toString());
        ((SingleTextBinding) explainer.binding).actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The explainer's button makes the activity request the permission; the shadow records
        // that request.
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        assertEquals(List.of("android.permission.READ_PHONE_STATE"), List.of(request.requestedPermissions));
        // granted, the tab goes on to the usage-access settings (EasyPermissions reports it to onPermissionsGranted)
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Reports the result as granted; 0 is PackageManager.PERMISSION_GRANTED.
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        shadowOf(Looper.getMainLooper()).idle();
        // After the grant, the tab again opens the usage-access settings.
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }
}
