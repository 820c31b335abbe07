package app.speedtest.ui

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.view.View
import com.zalravex.solution.speed.test.R

internal class SettingsTabClickListener(private val fragment: UsageMonitorFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (this.fragment.binding.i.visibility == View.GONE) {
                    this.fragment.refreshTimer.paused = true
                    this.fragment.refreshTimer.timer?.cancel()
                    this.fragment.binding.i.visibility = View.VISIBLE
                } else {
                    this.fragment.refreshTimer.resume()
                    this.fragment.binding.i.visibility = View.GONE

                }
            }

            1 -> {
                this.fragment.context?.let {
                    val appOps = it.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        appOps.unsafeCheckOpRawNoThrow("android:get_usage_stats", Process.myUid(), it.packageName)
                    } else {
                        appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), it.packageName)
                    }
                    val granted = mode == AppOpsManager.MODE_ALLOWED
                    if (granted && this.fragment.hasPhoneStatePermission()) {
                        this.fragment.adapter.d = false
                        this.fragment.adapter.notifyDataSetChanged()
                        this.fragment.refreshList()
                    }
                }

                this.fragment.binding.r.setTextColor(this.fragment.resources.getColor(R.color.white))
                this.fragment.binding.r.setBackgroundResource(R.drawable.toggle_button_background)
                this.fragment.binding.u.setTextColor(this.fragment.resources.getColor(R.color.inactiveTextColor))
                this.fragment.binding.u.background = null
                this.fragment.binding.e.setOnClickListener(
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
                        this.fragment.adapter.d = true
                        this.fragment.adapter.notifyDataSetChanged()
                        this.fragment.refreshList()
                    }
                }

                this.fragment.binding.u.setTextColor(this.fragment.resources.getColor(R.color.white))
                this.fragment.binding.u.setBackgroundResource(R.drawable.toggle_button_background)
                this.fragment.binding.r.setTextColor(this.fragment.resources.getColor(R.color.inactiveTextColor))
                this.fragment.binding.r.background = null
            }

            3 -> {
                this.fragment.context?.let {
                    val appOps = it.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        appOps.unsafeCheckOpRawNoThrow("android:get_usage_stats", Process.myUid(), it.packageName)
                    } else {
                        appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), it.packageName)
                    }
                    val granted = mode == AppOpsManager.MODE_ALLOWED
                    if (granted && this.fragment.hasPhoneStatePermission()) {
                        this.fragment.refreshDataRequest = !this.fragment.refreshDataRequest
                        if (this.fragment.refreshDataRequest) {
                            this.fragment.binding.b.visibility = View.VISIBLE
                            this.fragment.binding.f.visibility = View.GONE
                        } else {
                            this.fragment.binding.b.visibility = View.GONE
                            this.fragment.binding.f.visibility = View.VISIBLE
                        }
                    }
                }
            }

            else -> this.fragment.binding.n.isChecked = !this.fragment.binding.n.isChecked
        }
    }
}
