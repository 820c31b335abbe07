/*
 * Shows per-app network usage in a list and a line chart, once usage-stats access and
 * READ_PHONE_STATE are both granted. onCreateView builds the binding that every other method
 * reads. onViewCreated then wires clicks, the receiver, the ad and the countdown, and calls
 * updateUsageAccessState. That method either shows the permission panel, or runs resetTraffic off
 * the main thread and then loadAppData. loadAppData copies TrafficStats2.appInfos into allApps,
 * redraws the chart from TrafficStats2.usageBuckets and refills visibleApps for the adapter.
 * startTime and endTime bound the chart, and -1 stands for midnight today and now.
 */
package app.speedtest.ui

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.filter.AppListAdapter
import app.permission.dialog.PermissionCallbacks
import app.work.AdConstants
import app.listeners.FragmentHolder
import prefs.AppSettings
import app.speedtest.signals.DataUsageBinding
import app.speedtest.dialog.DispatchLambda
import app.tasks.TaskQueue
import app.traffic.TrafficStats2
import app.traffic.UsageBytes
import app.traffic.VpnCountdownTimer
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.activity.PrivacyActivityTQC
import com.zalravex.solution.speed.test.activity.SettingActivityTQC
import com.zalravex.solution.speed.test.model.AppInfoTQC
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import io.weldero.mobile.ads.base.NativeAdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Implements PermissionCallbacks. Of those callbacks, only request code 1235 in
 * onPermissionsGranted does any work, and onRationaleDeclined is empty.
 */
@SuppressLint("MissingPermission")
class UsageMonitorFragment : BaseFragment(), PermissionCallbacks {
    /**
     * Assigned in onCreateView. Every method that touches views reads it, so none of them may run
     * before the view is created.
     */
    lateinit var binding: DataUsageBinding
    @JvmField val helper = TaskQueue(3)
    /**
     * Unfiltered copy of TrafficStats2.appInfos, retaken on each loadAppData that is not in the
     * loading branch; visibleApps is derived from it.
     */
    @JvmField val allApps = arrayListOf<AppInfoTQC>()
    /**
     * Rebuilt from TrafficStats2.usageBuckets on every updateChart. The first element is always
     * null, the second is the bucket's timestamp in ms and the third holds its byte counts.
     */
    val chartApps = arrayListOf<Triple<Any?, Long, UsageBytes>>()
    /**
     * The list passed to AppListAdapter. loadAppData refills it in place with clear and addAll and
     * then calls notifyDataSetChanged; it is never reassigned.
     */
    @JvmField val visibleApps = arrayListOf<AppInfoTQC>()
    /**
     * Chart range bounds in epoch ms. With -1, updateChart uses midnight today for the start and
     * the current time for the end.
     */
    @JvmField var startTime = -1L
    @JvmField var endTime = -1L
    /**
     * Built on the first appListAdapter() call, which can come from updateChart reading useWifi.
     */
    val adapter by lazy { AppListAdapter(visibleApps, helper) }
    /**
     * Registered for ACTION_CHANGE_SETTING_STATUS in onViewCreated and unregistered in
     * onDestroyView.
     */
    val settingsReceiver = DispatchReceiver(this, 0)
    /**
     * Added to TrafficStats2.listeners in onViewCreated and removed in onDestroyView, so it is
     * registered while the view exists.
     */
    val dataListener = AdapterHolder(this)
    // Ticks show an ad at 60 s and 3 s; at the end the 105 s countdown restarts with an ad
    val refreshTimer = VpnCountdownTimer(DispatchLambda(this, 1), TestStateLambda(this, 1))


    /**
     * Plots one point per usage bucket. When start and end fall on the same calendar day, x is
     * whole hours since the range start; otherwise it is whole days. y is mobile or Wi-Fi bytes.
     * Both divisions are done on Long before toFloat, so x is floored: a bucket at 14:30 with a
     * midnight start gives x = 14.
     */
    fun updateChart() {
        try {
            val chart = binding.lineChart
            try {
                chartApps.clear()
                chartApps.addAll(TrafficStats2.usageBuckets.map { Triple(null, it.first, it.second) })
                val calendar = Calendar.getInstance().also {
                    // The start falls back to today's 00:00:00.000 in the default time zone.
                    it.timeInMillis = if (startTime != -1L) startTime else {
                        Calendar.getInstance().also { c ->
                            c.set(Calendar.HOUR_OF_DAY, 0)
                            c.set(Calendar.MINUTE, 0)
                            c.set(Calendar.SECOND, 0)
                            c.set(Calendar.MILLISECOND, 0)
                        }.timeInMillis
                    }
                }
                val calendar2 = Calendar.getInstance().also {
                    it.timeInMillis = if (endTime != -1L) endTime else System.currentTimeMillis()
                }
                // The test compares year and day-of-year, so a range from 23:00 to 01:00 the next
                // day counts as two days and switches to day units.
                val isSameDay = calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                        calendar.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
                // Twice the highest value, capped at 1 GiB
                val rangeMaxY = ((chartApps.maxOfOrNull { it.third.wifiBytes.toFloat() } ?: 0f) * 2f).coerceAtMost(1.0737418E9f)
                // With an empty bucket list both maxima are 0, so the Y axis maximum set below is
                // also 0.
                val otherMaxY = ((chartApps.maxOfOrNull { it.third.mobileBytes.toFloat() } ?: 0f) * 2f).coerceAtMost(1.0737418E9f)
                val entryArr =
                    listOf(*(chartApps.map { chart ->
                        Date(chart.second)
                        // Example: with a 00:00 start, a bucket at 09:59 gives 9. In day mode, a
                        // bucket 2 days 20 hours after the start gives 2.
                        val xValue = if (isSameDay) {
                            ((chart.second - calendar.timeInMillis) / (1000 * 60 * 60)).toFloat()
                        } else {
                            ((chart.second - calendar.timeInMillis) / (1000 * 60 * 60 * 24)).toFloat()
                        }
                        // The adapter's useWifi flag picks which series is plotted. Only one of
                        // mobile or Wi-Fi bytes is drawn at a time.
                        if (!appListAdapter().useWifi) Entry(xValue, (chart.third).mobileBytes.toFloat()) else Entry(
                            xValue,
                            (chart.third).wifiBytes.toFloat()
                        )
                    }.toTypedArray()))

                // One filled cubic line with no circles or value labels, bound to the right axis.
                val dataSet = LineDataSet(entryArr, getString(R.string.data_usage)).apply {
                    color = resources.getColor(R.color.yellow_500, null)
                    fillDrawable = resources.getDrawable(R.drawable.bg_chart, null)
                    setDrawCircles(false)
                    lineWidth = 1f
                    setDrawFilled(true)
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    fillAlpha = 80
                    axisDependency = YAxis.AxisDependency.RIGHT
                    setDrawValues(false)
                }
                chart.data = LineData(dataSet)

                // Cấu hình trục X
                val xAxisB = chart.xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    textColor = resources.getColor(R.color.green_400, null)
                    textSize = 12f
                    setDrawGridLines(false)
                    axisMinimum = 0f
                    if (isSameDay) { // chu thich bieu do trong ngay
                        // The axis ends at the whole hours from start to end. Midnight to 15:45
                        // gives 15, so a bucket at 15:10 lands exactly on the maximum.
                        val hoursInDay =
                            ((calendar2.timeInMillis - calendar.timeInMillis) / (1000 * 60 * 60)).toInt()
                        resetAxisMaximum()
                        axisMaximum = hoursInDay.toFloat()
                        valueFormatter = AxisLabelFormatter(calendar, 0)
                    } else { // chu thich bieu do >=1 day
                        // Whole days from start to end; a range of 3 days 5 hours gives 3.
                        val daysInRange =
                            ((calendar2.timeInMillis - calendar.timeInMillis) / (1000 * 60 * 60 * 24)).toInt()
                        resetAxisMaximum()
                        axisMaximum = daysInRange.toFloat()
                        valueFormatter = AxisLabelFormatter(calendar, 1)
                    }
                }

                // Cấu hình trục Y
                val yAxisR = chart.axisLeft.apply {
                    // The left axis is hidden; the right axis carries the labels and the data
                    // set's scale.
                    isEnabled = false
                }
                val yAxisL = chart.axisRight.apply {
                    textColor = resources.getColor(R.color.grey_400, null)
                    textSize = 12f
                    isEnabled = true
                    resetAxisMaximum()
                    // Example: a largest Wi-Fi bucket of 100 MB and a largest mobile bucket of 50
                    // MB give 200 MB and 100 MB, so the axis tops out at 600 MB. This holds
                    // whichever series is drawn.
                    axisMaximum = (rangeMaxY + otherMaxY) * 2
                    xOffset = 5f
                    axisMinimum = 0f
                    setDrawAxisLine(false)
                    valueFormatter = SpeedAxisLabelFormatter()
                }

                // Cấu hình mô tả và chú thích
                chart.description.isEnabled = false
                chart.legend.isEnabled = false
                // Touch and pinch zoom are off, so the chart is display only.
                chart.setTouchEnabled(false)
                chart.setPinchZoom(false)
                chart.invalidate() // Vẽ lại biểu đồ

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles request code 1235 only and ignores every other code. It reads the usage-stats app op
     * for this uid and package. Unless the result is MODE_ALLOWED, it opens the system
     * usage-access screen with request code 123.
     */
    override fun onPermissionsGranted(i: Int, list: ArrayList<*>) {
        if (i == 1235) {
            val c = context ?: return
            val appOps = c.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // unsafeCheckOpNoThrow takes over from checkOpNoThrow, which is deprecated from Q
            // onward.
            val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOps.unsafeCheckOpNoThrow(
                    "android:get_usage_stats",
                    Process.myUid(), c.packageName
                )
            } else {
                appOps.checkOpNoThrow(
                    "android:get_usage_stats",
                    Process.myUid(), c.packageName
                )
            }
            val granted = (mode == AppOpsManager.MODE_ALLOWED)
            if (!granted) {
                val intent = Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
                startActivityForResult(intent, 123)
            }
        }
    }

    override fun onRationaleDeclined(perms: kotlin.collections.List<*>) {
    }

    var refreshDataRequest = false
    /**
     * requestCode is ignored, so returning from any started activity, including the usage-access
     * screen, re-evaluates which panel is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        updateUsageAccessState()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // For 1002, only the first grant result is checked. On grant, the data-monitor flag is
        // saved and the monitor service is started; a denial changes nothing here.
        if (requestCode == 1002) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // commit() writes synchronously, so the flag is stored before startMonitor
                // reads settings.
                AppSettings.editor.putBoolean("TAG_SETTING_DATA_MONITOR", true).commit()
                context?.let { ctx ->
                    NetworkSpeedService.startMonitor(ctx)
                    Toast.makeText(ctx, this.getString(R.string.monitor_started), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // Every result is forwarded, including 1002, so EasyPermissions can call back
        // onPermissionsGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Runs after onCreateView has set binding. The receiver, listener and timer set up here are
     * undone in onDestroyView, so a recreated view registers them again.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                settingsReceiver, IntentFilter("ACTION_CHANGE_SETTING_STATUS")
            )
        }
        TrafficStats2.listeners.add(dataListener)
        binding.ivShortcut.setOnClickListener {
            requireActivity().startActivity(Intent(requireContext(), SettingActivityTQC::class.java))
        }
        updateUsageAccessState()
        binding.tvOverlay.setOnClickListener {
            showAd()
        }
        binding.tvAbout.setOnClickListener {
            requireContext().startActivity(
                Intent(
                    requireContext(), PrivacyActivityTQC::class.java
                )
            )
        }
        binding.ivSettings.setOnClickListener {
            requireContext().startActivity(
                Intent(
                    requireContext(), SettingActivityTQC::class.java
                )
            )
        }
        binding.tvMobile.setOnClickListener(SettingsTabClickListener(this, 1))
        binding.tvWifi.setOnClickListener(SettingsTabClickListener(this, 2))
        // Preloads a medium native ad, with a FragmentHolder passed as its loader listener.
        context?.let {
            getAdController().load(AdConstants.idNative, NativeAdRequest.Builder(it)
                .sizeType(NativeAdRequest.Type.Medium)
                .adLoaderListener(FragmentHolder(this, 5))
                .colorCTA(this.resources.getColor(R.color.orange_500))
                .backgroundResource(R.drawable.bg_corner_8dp_yalow_f8f6c1)
                .build())
        }
        binding.tvInstruction.apply {
            val text = context.getString(R.string.refresh, resources.getString(R.string._60s))
            // The bold range is the first occurrence of the 60s string in the formatted text, so
            // the same characters appearing earlier in the template would move the bold there.
            val start = text.indexOf(resources.getString(R.string._60s))
            val end = start + resources.getString(R.string._60s).length
            val spannable = SpannableString(text)
            val style = StyleSpan(Typeface.BOLD)

            spannable.setSpan(style, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Green covers the whole text, from 0 to its length, on top of the bold range.
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(this.context, R.color.green_400),
                ), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            this.text = spannable
        }
        // Started last, after all views and listeners are in place.
        refreshTimer.startTimer()
    }

    fun hasPhoneStatePermission(): Boolean {
        // The second gate checked by updateUsageAccessState, alongside the usage-stats app op.
        return EasyPermissions.hasPermissions(requireContext(), "android.permission.READ_PHONE_STATE")
    }

    /**
     * Acts only while adContainer is GONE. It makes the container and the shortcut visible and
     * fills the container via loadAndShow. Once the container is visible, later calls do nothing
     * here.
     */
    fun showAd() {
        if (binding.adContainer.visibility == View.GONE) {
            binding.adContainer.visibility = View.VISIBLE
            binding.adContainer.postDelayed({
                if (binding.adContainer.visibility == View.VISIBLE) {
                    binding.ivShortcut.visibility = View.VISIBLE
                    binding.adContainer.visibility = View.VISIBLE
                }
            }, 4000)
            context?.let {
                getAdController().loadAndShow(it, AdConstants.idNative, binding.adContainer)
            }
            binding.ivShortcut.visibility = View.VISIBLE
            binding.adContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the spinner and halts any fling so the list is not scrolling while its backing list is
     * refilled, then reloads on mainScope.
     */
    fun refreshList() {
        binding.layoutLoading.visibility = View.VISIBLE
        binding.rvApps.stopScroll()
        mainScope.launch {
            loadAppData(this@UsageMonitorFragment)
        }
    }

    /**
     * Chooses between the permission panel and the data panel. The data panel needs both
     * MODE_ALLOWED for usage stats and READ_PHONE_STATE. If either is missing, the permission
     * panel is shown and the status and title are cleared.
     */
    fun updateUsageAccessState() {
        val c = context ?: return
        val appOps = c.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(
                "android:get_usage_stats",
                Process.myUid(), c.packageName
            )
        } else {
            appOps.checkOpNoThrow(
                "android:get_usage_stats",
                Process.myUid(), c.packageName
            )
        }
        val granted = (mode == AppOpsManager.MODE_ALLOWED)
        if (!granted || !hasPhoneStatePermission()) {
            binding.scrollPermission.visibility = View.VISIBLE
            binding.layoutData.visibility = View.GONE
            binding.tvPermissionHint.visibility = View.VISIBLE
            binding.layoutApps.visibility = View.GONE
            binding.tvGrant.setOnClickListener(UsageAccessDatePickerListener(this, c, 0))
            binding.tvStatus.text = null
            binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_8dp_red_e50c0c)
            binding.tvTitle.text = null
        } else {
            binding.scrollPermission.visibility = View.GONE
            binding.layoutData.visibility = View.VISIBLE
            binding.tvPermissionHint.visibility = View.GONE
            binding.layoutApps.visibility = View.VISIBLE
            // The layout manager and adapter are set on every call that reaches this branch,
            // including each one made from onActivityResult.
            binding.rvApps.layoutManager = LinearLayoutManager(requireContext())
            binding.rvApps.adapter = appListAdapter()
            val tvDecorLabel = binding.tvStatus
            tvDecorLabel.background = null
            val str = resources.getString(R.string.network_details)
            binding.tvTitle.text = str
            val a = AppSettings.settings
            val b = a.getBoolean("TAG_SETTING_DATA_MONITOR", false)
            // On the first call no listener is attached yet, so restoring the stored value fires
            // no change callback.
            binding.swDataMonitor.isChecked = b
            binding.swDataMonitor.setOnCheckedChangeListener(DataMonitorSwitchListener(c, this))
            binding.swSystemApps.setOnCheckedChangeListener(SettingsSwitchListener(this, 0))
            // resetTraffic runs on ioScope; loadAppData then switches to Main because it touches
            // views.
            ioScope.launch {
                // Measures the chosen range, or today so far
                resetTraffic(this@UsageMonitorFragment, c)
                withContext(Dispatchers.Main) { loadAppData(this@UsageMonitorFragment) }
            }
            binding.tvDateRange.setOnClickListener(UsageAccessDatePickerListener(this, c, 1))
        }
    }

    fun appListAdapter(): AppListAdapter = adapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout and builds DataUsageBinding by hand. This must finish before
        // onViewCreated or any other method reads binding.
        val view = inflater.inflate(R.layout.activity_show, container, false)

        // Every listed child is required; the first missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Looked up only to enforce that the view exists; the result is discarded.
        findRequired<TextView>(R.id.tvAllowLabel)
        findRequired<TextView>(R.id.tvChartTitle)
        val tvGrant = findRequired<TextView>(R.id.tvGrant)
        val layoutHeader = findRequired<LinearLayout>(R.id.layoutHeader)
        val layoutData = findRequired<LinearLayout>(R.id.layoutData)
        findRequired<LinearLayout>(R.id.layoutSwitches)
        val scrollPermission = findRequired<NestedScrollView>(R.id.scrollPermission)
        val layoutChart = findRequired<LinearLayout>(R.id.layoutChart)
        val layoutApps = findRequired<LinearLayout>(R.id.layoutApps)
        findRequired<TextView>(R.id.tvHint)
        findRequired<LinearLayout>(R.id.layoutHint)
        findRequired<ImageView>(R.id.ivIcon)
        val ivSettings = findRequired<ImageView>(R.id.ivSettings)
        val ivShortcut = findRequired<ImageView>(R.id.ivShortcut)
        findRequired<ImageView>(R.id.ivLogo)
        findRequired<ImageView>(R.id.ivPermission)
        val adContainer = findRequired<FrameLayout>(R.id.adContainer)
        val layoutLoading = findRequired<LinearLayoutCompat>(R.id.layoutLoading)
        val lineChart = findRequired<LineChart>(R.id.lineChart)
        val rvApps = findRequired<RecyclerView>(R.id.rvApps)
        val swDataMonitor = findRequired<Switch>(R.id.swDataMonitor)
        val swSystemApps = findRequired<Switch>(R.id.swSystemApps)
        findRequired<TextView>(R.id.tvDataMonitor)
        findRequired<TextView>(R.id.tvDataMonitorDesc)
        val tvStatus = findRequired<TextView>(R.id.tvStatus)
        findRequired<TextView>(R.id.tvDescription)
        findRequired<TextView>(R.id.tvSystemApps)
        val tvDateRange = findRequired<TextView>(R.id.tvDateRange)
        findRequired<TextView>(R.id.tvUnit)
        val tvInstruction = findRequired<TextView>(R.id.tvInstruction)
        val tvOverlay = findRequired<TextView>(R.id.tvOverlay)
        val tvPermissionHint = findRequired<TextView>(R.id.tvPermissionHint)
        // tvTotal is found under the tvUsageTitle id.
        val tvTotal = findRequired<TextView>(R.id.tvUsageTitle)
        val tvTitle = findRequired<TextView>(R.id.tvTitle)
        val tvAbout = findRequired<TextView>(R.id.tvAbout)

        // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = DataUsageBinding(
            root, tvGrant, layoutHeader, layoutData, scrollPermission, layoutChart,
            layoutApps, ivSettings, ivShortcut, adContainer, layoutLoading,
            lineChart, rvApps, swDataMonitor, swSystemApps, tvStatus, tvDateRange,
            tvInstruction, tvOverlay, tvPermissionHint, tvTitle, tvAbout, tvTotal,
            findRequired(R.id.tvMobile), findRequired(R.id.tvWifi)
        )
        return root
    }

    /**
     * Clears the shared app list and resets the loading flag on TrafficStats2. A later loadAppData
     * then starts from no apps, and does not take the spinner-only branch because of a load left
     * running here.
     */
    override fun onDestroy() {
        super.onDestroy()
        TrafficStats2.appInfos.clear()
        TrafficStats2._loading = false
    }

    /**
     * Undoes onViewCreated: unregisters the receiver, removes dataListener, cancels the timer and
     * leaves it paused with 105000 ms remaining.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(settingsReceiver)
        }
        TrafficStats2.listeners.remove((dataListener))
        refreshTimer.timer?.cancel()
        refreshTimer.remainingMillis = 105000L
        refreshTimer.paused = true
    }
}

/**
 * Refreshes the list and chart for the given fragment. It does nothing once the fragment is
 * detached or has no context. While TrafficStats2._loading is true, it only shows the spinner and
 * leaves allApps and visibleApps unchanged.
 */
fun loadAppData(self: UsageMonitorFragment) {
    if (!self.isDetached && self.context != null) {
        if (TrafficStats2._loading) {
            self.binding.layoutLoading.visibility = View.VISIBLE
        } else {
            val allApps = self.allApps
            allApps.clear()
            allApps.addAll(TrafficStats2.appInfos)
            self.updateChart()
            // When checked, every app is kept; when unchecked, apps with isSystemApp set are
            // dropped. Example: 40 apps of which 25 are system apps leave 15 when unchecked.
            val filterSystem = self.binding.swSystemApps.isChecked
            val visibleApps = self.visibleApps
            if (filterSystem) {
                visibleApps.clear()
                visibleApps.addAll(allApps)
            } else {
                visibleApps.clear()
                visibleApps.addAll(allApps.filterNot { it.isSystemApp })
            }
            // Launched on ioScope but switches straight to Main, so the adapter update, the
            // spinner hide and the sort all run on the main thread.
            self.ioScope.launch {
                withContext(Dispatchers.Main) {
                    self.appListAdapter().notifyDataSetChanged()
                    self.binding.layoutLoading.visibility = View.GONE
                    // Then the total: sums and sorts visibleApps, shows the sum and redraws the list (on the main
                    // thread, where visibleApps is rebuilt, so a second load never changes it mid-sort)
                    SortAppsCoroutine(self, null).invokeSuspend(Unit)
                }
            }
        }
    }
}
