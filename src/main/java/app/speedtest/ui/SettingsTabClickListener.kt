/*
 * Handles taps on the usage screen by action number: 0 pauses or resumes the fragment's refresh
 * timer, 1 and 2 switch the app list between mobile and Wi-Fi, 3 swaps the permission prompt and
 * the chart, and any other value flips the data-monitor switch. Actions 1 to 3 change data only
 * when usage-stats access and phone-state permission are both held. The tab styling in 1 and 2
 * changes either way.
 */
package app.speedtest.ui

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.view.View
import app.speedtest.dialog.DialogCallback
import com.zalravex.solution.speed.test.R
import pub.devrel.easypermissions.EasyPermissions

/**
 * Click listener for the usage screen's tabs and toggles; action picks the view it serves.
 */
internal class SettingsTabClickListener(private val fragment: UsageMonitorFragment, private val action: Int) : View.OnClickListener, DialogCallback {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The icon's visibility tracks the pause state: it is shown while the timer is
                // paused and hidden once the timer resumes.
                if (this.fragment.binding.ivShortcut.visibility == View.GONE) {
                    this.fragment.refreshTimer.paused = true
                    this.fragment.refreshTimer.timer?.cancel()
                    this.fragment.binding.ivShortcut.visibility = View.VISIBLE
                } else {
                    this.fragment.refreshTimer.resume()
                    this.fragment.binding.ivShortcut.visibility = View.GONE

                }
            }

            1 -> {
                // With no context, as when the fragment is not attached, the data step is skipped
                // but the tabs below are still restyled.
                this.fragment.context?.let {
                    val appOps = it.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    // Android Q and later use the raw check. Both calls return a mode, and only
                    // MODE_ALLOWED counts, so a default or ignored mode leaves the list untouched.
                    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        appOps.unsafeCheckOpRawNoThrow("android:get_usage_stats", Process.myUid(), it.packageName)
                    } else {
                        appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), it.packageName)
                    }
                    val granted = mode == AppOpsManager.MODE_ALLOWED
                    if (granted && this.fragment.hasPhoneStatePermission()) {
                        // Switches the shared adapter to mobile data before redrawing it and
                        // reloading the list.
                        this.fragment.appListAdapter().useWifi = false
                        this.fragment.appListAdapter().notifyDataSetChanged()
                        this.fragment.refreshList()
                    }
                }

                this.fragment.binding.tvMobile.setTextColor(this.fragment.resources.getColor(R.color.white))
                this.fragment.binding.tvMobile.setBackgroundResource(R.drawable.toggle_button_background)
                this.fragment.binding.tvWifi.setTextColor(this.fragment.resources.getColor(R.color.inactiveTextColor))
                this.fragment.binding.tvWifi.background = null
                // Only the mobile tab wires the permission area to action 4, so taps there flip
                // the data-monitor switch; selecting Wi-Fi leaves that listener as it was.
                this.fragment.binding.scrollPermission.setOnClickListener(
                    SettingsTabClickListener(
                        this.fragment,
                        4
                    )
                )
            }

            2 -> {
                this.fragment.context?.let {
                    val appOps = it.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        appOps.unsafeCheckOpRawNoThrow("android:get_usage_stats", Process.myUid(), it.packageName)
                    } else {
                        appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), it.packageName)
                    }
                    val granted = mode == AppOpsManager.MODE_ALLOWED
                    if (granted && this.fragment.hasPhoneStatePermission()) {
                        // The same adapter flag as the mobile tab, set to true here.
                        this.fragment.appListAdapter().useWifi = true
                        this.fragment.appListAdapter().notifyDataSetChanged()
                        this.fragment.refreshList()
                    }
                }

                // Mirrors action 1's styling with the roles of the two tabs swapped.
                this.fragment.binding.tvWifi.setTextColor(this.fragment.resources.getColor(R.color.white))
                this.fragment.binding.tvWifi.setBackgroundResource(R.drawable.toggle_button_background)
                this.fragment.binding.tvMobile.setTextColor(this.fragment.resources.getColor(R.color.inactiveTextColor))
                this.fragment.binding.tvMobile.background = null
            }

            3 -> {
                // Without both permissions, or without a context, this tap does nothing.
                this.fragment.context?.let {
                    val appOps = it.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        appOps.unsafeCheckOpRawNoThrow("android:get_usage_stats", Process.myUid(), it.packageName)
                    } else {
                        appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), it.packageName)
                    }
                    val granted = mode == AppOpsManager.MODE_ALLOWED
                    if (granted && this.fragment.hasPhoneStatePermission()) {
                        // Each permitted tap flips refreshDataRequest. While it is true, the grant
                        // text shows in place of the chart, and the next tap restores the chart.
                        this.fragment.refreshDataRequest = !this.fragment.refreshDataRequest
                        if (this.fragment.refreshDataRequest) {
                            this.fragment.binding.tvGrant.visibility = View.VISIBLE
                            this.fragment.binding.layoutChart.visibility = View.GONE
                        } else {
                            this.fragment.binding.tvGrant.visibility = View.GONE
                            this.fragment.binding.layoutChart.visibility = View.VISIBLE
                        }
                    }
                }
            }

            else -> this.fragment.binding.swDataMonitor.isChecked = !this.fragment.binding.swDataMonitor.isChecked
        }
    }

    // The phone-state explainer's button (action 4): asks for READ_PHONE_STATE; the fragment's
    // result for 1235 then checks usage access.
    override fun onCancel() {
        EasyPermissions.requestPermissions(fragment, fragment.getString(R.string.rationale_phone), 1235, "android.permission.READ_PHONE_STATE")
    }

    // The explainer dismissed without its button: the tab stays as it is.
    override fun onConfirm() {
    }
}
