package app.speedtest.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callbacks.MaxReviewCallback;
import runnable.SpeedometerResetRunnable;
import app.speedtest.ConsentManager;
import app.speedtest.signals.FragmentSpeedTestBinding;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.ServerTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;
import com.zalravex.solution.speed.test.ui.SpeedTestViewTQC;

import java.util.Iterator;
import java.util.List;

import holder.FragmentHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppSettings;
import pub.devrel.easypermissions.EasyPermissions;
import unnamed.CooldownTracker;

/**
 * The speed-test tab: the gauge, the start button, the server and unit rows. It starts tests
 * through ConsentManager and follows them as one of its listeners (SpeedTestCallbacks kind 0).
 * The view-bound fields are valid only between onCreateView and onDestroyView.
 */
public final class SpeedTestFragment extends BaseFragment {
    public FragmentSpeedTestBinding binding;
    /**
     * Set when a run has begun on screen (onUploadStart), cleared when it ends or fails.
     */
    public boolean testStarted;
    // MainActivityTQC sets it; .b is the activity, used for its stop button
    public com.bumptech.glide.MainActivityHolder activityHolder;
    // Views shown while a test runs: server container, direction icon, ad frame
    public final Lazy statusLazy = LazyKt.lazy(new ViewListProvider(this, 0));
    // Views of the idle screen that the schedule/units toggle shows and hides
    public final Lazy viewListLazy = LazyKt.lazy(new ViewListProvider(this, 1));
    public final SpeedTestCallbacks testListener = new SpeedTestCallbacks(this, 0);
    public final DispatchReceiver monitorReceiver = new DispatchReceiver(this, 2);

    public final List getViewList() {
        return (List) this.viewListLazy.getValue();
    }

    // The test-count store that gates how many tests run before the cooldown
    public final CooldownTracker getStorage() {
        return (CooldownTracker) SpeedTestAppTQC.instance.lazyTimerTask.getValue();
    }

    public static ResultSpeedTest getSpeedTestResult() {
        return SpeedTestAppTQC.instance.speedTestResult;
    }

    // 0 Mbps, 1 KB/s, 2 MB/s
    public static int getSpeedUnit() {
        return AppSettings.settings.getInt("TAG_SETTING_UNIT", 0);
    }

    public static String getUnitLabel() {
        int unit = getSpeedUnit();
        if (unit == 0) {
            return "Mbps";
        }
        return unit == 1 ? "KB/s" : "MB/s";
    }

    public static void hideViews(List views) {
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setVisibility(8);
        }
    }

    public static void showViews(List views) {
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setVisibility(0);
        }
    }

    // The cooldown counts from now.
    public static void updateRemainingTime(SpeedTestFragment fragment) {
        fragment.getStorage().prefs.edit().putLong("last_used_time", SystemClock.elapsedRealtime()).apply();
    }

    /**
     * Starts at once when location and Wi-Fi state may be read (for the SSID and ISP of the
     * result); otherwise asks for them with code 1234, and the answer starts the test.
     */
    public static void checkPermissionsAndStart(SpeedTestFragment fragment) {
        Context context = fragment.requireContext();
        if (EasyPermissions.hasPermissions(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE")) {
            fragment.startSpeedTest();
        } else {
            EasyPermissions.requestPermissions(fragment, fragment.getString(2131952467), 1234, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE");
        }
    }

    /**
     * Counts the test against the cooldown, shows the connecting state and starts a run on the
     * current result (its config holds the chosen server).
     */
    public final void startSpeedTest() {
        if (ConsentManager.activeTest != null) {
            return;
        }
        SharedPreferences prefs = getStorage().prefs;
        prefs.edit().putInt("test_count", prefs.getInt("test_count", 0) + 1).apply();
        updateRemainingTime(this);
        FragmentSpeedTestBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.startView.setVisibility(8);
        binding.statusLabel.setVisibility(0);
        startPulse();
        ConsentManager.startTest(getSpeedTestResult());
    }

    // Back to the idle screen: stops the run, shows the start button and the idle views.
    public final void resetUi() {
        ConsentManager.reset();
        this.testStarted = false;
        FragmentSpeedTestBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        cancelAnimations();
        cancelAnimators();
        binding.statusLabel.setVisibility(8);
        binding.animationView.setVisibility(8);
        // The gauge is rebuilt in its idle state, as after a finished test.
        SpeedTestViewTQC speedometer = binding.speedometer;
        speedometer.removeAllViews();
        speedometer.post(new SpeedometerResetRunnable(speedometer, 7));
        binding.startView.setVisibility(0);
        hideViews((List) this.statusLazy.getValue());
        showViews(getViewList());
        refreshResults(false);
        updateServerInfo();
    }

    // The tab is shown again: refreshes the server row and the unit.
    public final void refresh() {
        if (this.binding == null) {
            return;
        }
        updateServerInfo();
        setSpeedUnit(getSpeedUnit());
    }

    // Shown again (tab switch, back from another screen): a unit picked in Settings meanwhile shows.
    @Override
    public final void onResume() {
        super.onResume();
        if (this.binding != null && !getUnitLabel().contentEquals(this.binding.speedGroup.titleLabel.getText())) {
            refresh();
        }
    }

    // Test again (retry, or "test again" from a result): replays the start animation, then the
    // start gate runs as after a tap on the start button.
    public final void restartAnimation() {
        FragmentSpeedTestBinding binding = this.binding;
        if (binding == null || this.testStarted) {
            return;
        }
        binding.speedometer.resetAndAnimate();
        new ViewListProvider(this, 6).invoke();
    }

    // The pulse shown while the test connects.
    public final void startPulse() {
        FragmentSpeedTestBinding binding = this.binding;
        binding.animationView.clearAnimation();
        binding.animationView.setVisibility(0);
        ScaleAnimation pulse = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f, 1, 0.5f, 1, 0.5f);
        pulse.setDuration(800L);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        binding.animationView.startAnimation(pulse);
    }

    public final void cancelAnimations() {
        FragmentSpeedTestBinding binding = this.binding;
        if (binding != null) {
            binding.animationView.clearAnimation();
            binding.ivStatus.clearAnimation();
        }
    }

    public final void cancelAnimators() {
        FragmentSpeedTestBinding binding = this.binding;
        if (binding != null) {
            binding.speedometer.animate().cancel();
            binding.startView.animate().cancel();
        }
    }

    /**
     * Fills the speed panel from the current result when a test is done; otherwise shows zeros
     * in the current unit.
     */
    public final void refreshResults(boolean done) {
        FragmentSpeedTestBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        ResultSpeedTest result = getSpeedTestResult();
        int unit = getSpeedUnit();
        float download = done && result != null ? (float) result.getDownload() : 0.0f;
        float upload = done && result != null ? (float) result.getUpload() : 0.0f;
        ((android.widget.TextView) binding.speedGroup.downloadGauge).setText(format.SpeedFormatter.formatSpeed(download, unit));
        ((android.widget.TextView) binding.speedGroup.uploadGauge).setText(format.SpeedFormatter.formatSpeed(upload, unit));
        ((android.widget.TextView) binding.speedGroup.statusLabel).setText(getUnitLabel());
        binding.speedGroup.titleLabel.setText(getUnitLabel());
        if (done && result != null) {
            ((android.widget.TextView) binding.speedGroup.jitterLabel).setText(String.format(java.util.Locale.US, "Ping %.1fms", result.getLatency()));
            binding.speedGroup.pingLabel.setText(String.format(java.util.Locale.US, "Jitter %.1fms", result.getJitter()));
            ((android.widget.TextView) binding.speedGroup.unitLabel).setText(String.format(java.util.Locale.US, "Drop %.2f%%", result.getDrop()));
        }
    }

    // The server row: the chosen server's sponsor and name, and the ISP.
    public final void updateServerInfo() {
        FragmentSpeedTestBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        ResultSpeedTest result = getSpeedTestResult();
        ServerTQC server = result != null ? result.getServerTQC() : null;
        binding.tvServerName.setText(server != null ? server.getSponsor() : "");
        binding.tvServerLocation.setText(server != null ? server.getName() : "");
        binding.tvIsp.setText(result != null && result.getIspConnect() != null ? result.getIspConnect() : "");
    }

    // Saves the unit and shows it on the gauge, the panel and the unit row.
    public final void setSpeedUnit(int unit) {
        AppSettings.editor.putInt("TAG_SETTING_UNIT", unit).apply();
        FragmentSpeedTestBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        binding.speedometer.setUsingUnit(unit);
        binding.unitMbps.setSelected(unit == 0);
        binding.unitKbps.setSelected(unit == 1);
        binding.unitMBps.setSelected(unit == 2);
        if (!this.testStarted) {
            refreshResults(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app reaches this screen through vpnClient (server-setup banner) and the engine
        // through its listener list.
        SpeedTestAppTQC.instance.vpnClient = new FragmentHolder(this, 7);
        if (!ConsentManager.listeners.contains(this.testListener)) {
            ConsentManager.listeners.add(this.testListener);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentSpeedTestBinding binding = FragmentSpeedTestBinding.inflate(inflater, container);
        this.binding = binding;
        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentSpeedTestBinding binding = this.binding;
        binding.switchMonitor.setChecked(AppSettings.settings.getBoolean("TAG_SETTING_MONITOR", false));
        binding.switchMonitor.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
        binding.monitorRow.setOnClickListener(new ViewClickListener(this, 0));
        binding.resetCountButton.setOnClickListener(new ViewClickListener(this, 1));
        binding.containerServerTqc.setOnClickListener(new ViewClickListener(this, 2));
        binding.settingsButton.setOnClickListener(new ViewClickListener(this, 3));
        binding.containerSpeedSchedule.setOnClickListener(new ViewClickListener(this, 4));
        binding.unitKbps.setOnClickListener(new ViewClickListener(this, 5));
        binding.unitMbps.setOnClickListener(new ViewClickListener(this, 6));
        binding.unitMBps.setOnClickListener(new ViewClickListener(this, 7));
        binding.startView.setOnClickListener(view1 -> new ViewListProvider(this, 6).invoke());
        // The gauge tells this fragment its animated values (ProgressUpdateListener kind 0).
        binding.speedometer.setSpeedometerViewTQCListener(new MaxReviewCallback(this));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.monitorReceiver, new IntentFilter("ACTION_CHANGE_SETTING_STATUS"));
        // The idle screen, as resetUi leaves it: server row, units and options shown.
        hideViews((List) this.statusLazy.getValue());
        showViews(getViewList());
        setSpeedUnit(getSpeedUnit());
        updateServerInfo();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.monitorReceiver);
        this.binding = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ConsentManager.listeners.remove(this.testListener);
        FragmentHolder holder = SpeedTestAppTQC.instance.vpnClient;
        if (holder != null && holder.fragment == this) {
            SpeedTestAppTQC.instance.vpnClient = null;
        }
    }

    // Codes 1234 (location) and 1235 (phone state): the test runs whether or not they were given.
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1234 || requestCode == 1235) {
            startSpeedTest();
        }
    }
}
