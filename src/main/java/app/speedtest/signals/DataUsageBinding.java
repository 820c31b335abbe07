/*
 * Holds the data-usage tab's twenty-five views as final fields that the constructor copies from
 * its arguments in order. It does no lookup and no null check of its own, so each field holds
 * exactly what the caller passed, including null.
 */
package app.speedtest.signals;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Views of the data-usage tab (layout activity_show), bound by UsageMonitorFragment.onCreateView.
 */
public final class DataUsageBinding {
    public final ConstraintLayout root;
    public final TextView tvGrant;
    public final LinearLayout layoutHeader;
    public final LinearLayout layoutData;
    public final NestedScrollView scrollPermission;
    public final LinearLayout layoutChart;
    public final LinearLayout layoutApps;
    public final ImageView ivSettings;
    public final ImageView ivShortcut;
    public final FrameLayout adContainer;
    public final LinearLayoutCompat layoutLoading;
    /**
     * A LineChart from the MPAndroidChart library, the only chart type in this binding.
     */
    public final LineChart lineChart;
    public final RecyclerView rvApps;
    /**
     * The framework android.widget.Switch is used here, not AppCompat's SwitchCompat; the two are
     * sibling CompoundButton classes and neither can be assigned to the other.
     */
    public final Switch swDataMonitor;
    public final Switch swSystemApps;
    public final TextView tvStatus;
    public final TextView tvDateRange;
    public final TextView tvInstruction;
    public final TextView tvOverlay;
    public final TextView tvPermissionHint;
    public final TextView tvTitle;
    public final TextView tvAbout;
    public final TextView tvTotal;
    // The Mobile and Wi-Fi tabs
    public final TextView tvMobile;
    public final TextView tvWifi;

    /**
     * Arguments are positional. Eleven are TextViews, four are LinearLayouts, two are ImageViews
     * and two are Switches, so exchanging two of one type still compiles but puts the wrong view
     * in a field. The TextViews run from tvStatus to tvWifi in one block, where a slip is easiest;
     * keep the call in this exact order.
     */
    public DataUsageBinding(ConstraintLayout root, TextView tvGrant, LinearLayout layoutHeader,
            LinearLayout layoutData, NestedScrollView scrollPermission, LinearLayout layoutChart,
            LinearLayout layoutApps, ImageView ivSettings, ImageView ivShortcut,
            FrameLayout adContainer, LinearLayoutCompat layoutLoading, LineChart lineChart,
            RecyclerView rvApps, Switch swDataMonitor, Switch swSystemApps, TextView tvStatus,
            TextView tvDateRange, TextView tvInstruction, TextView tvOverlay,
            TextView tvPermissionHint, TextView tvTitle, TextView tvAbout, TextView tvTotal,
            TextView tvMobile, TextView tvWifi) {
        // Plain assignments only; nothing here touches the views, so the binding can be built
        // whether or not they are attached yet.
        this.root = root;
        this.tvGrant = tvGrant;
        this.layoutHeader = layoutHeader;
        this.layoutData = layoutData;
        this.scrollPermission = scrollPermission;
        this.layoutChart = layoutChart;
        this.layoutApps = layoutApps;
        this.ivSettings = ivSettings;
        this.ivShortcut = ivShortcut;
        this.adContainer = adContainer;
        this.layoutLoading = layoutLoading;
        this.lineChart = lineChart;
        this.rvApps = rvApps;
        this.swDataMonitor = swDataMonitor;
        this.swSystemApps = swSystemApps;
        this.tvStatus = tvStatus;
        this.tvDateRange = tvDateRange;
        this.tvInstruction = tvInstruction;
        this.tvOverlay = tvOverlay;
        this.tvPermissionHint = tvPermissionHint;
        this.tvTitle = tvTitle;
        this.tvAbout = tvAbout;
        this.tvTotal = tvTotal;
        this.tvMobile = tvMobile;
        this.tvWifi = tvWifi;
    }
}
