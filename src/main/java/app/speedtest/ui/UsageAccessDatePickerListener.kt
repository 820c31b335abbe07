/*
 * Handles two buttons on the usage screen by action. Action 0 checks phone-state permission and
 * usage-stats access and routes to whichever is missing. Any other value opens a date-range picker
 * whose confirmed range is handed on through a CallbackHolder.
 */
package app.speedtest.ui

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.view.View
import android.widget.TextView
import app.speedtest.dialog.InfoDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.zalravex.solution.speed.test.R

internal class UsageAccessDatePickerListener(private val fragment: UsageMonitorFragment, private val context: Context, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        var granted: Boolean
        when (action) {
            0 -> {
                // Phone state is checked first, so usage access is only asked for once phone state
                // is held.
                if (this.fragment.hasPhoneStatePermission()) {
                    val appOps = this.context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        appOps.unsafeCheckOpRawNoThrow("android:get_usage_stats", Process.myUid(), context.packageName)
                    } else {
                        appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.packageName)
                    }
                    granted = mode == AppOpsManager.MODE_ALLOWED
                    // Missing usage access opens the system settings screen under request code
                    // 123; when both are granted, this tap does nothing more.
                    if (!granted) {
                        this.fragment.startActivityForResult(Intent("android.settings.USAGE_ACCESS_SETTINGS"), 123)
                        return
                    }
                } else {
                    // Without phone state, explainer 3 is shown with an action-4 listener, whose
                    // button requests the permission.
                    val infoDialog = InfoDialog(this.fragment.requireContext(), 3).apply {
                        listener = SettingsTabClickListener(this@UsageAccessDatePickerListener.fragment, 4)
                    }
                    infoDialog.show()
                    // the explainer's layout names location (the settings tab's auto-VPN asks for it); here it asks for phone state
                    infoDialog.findViewById<TextView>(R.id.textPingValue)?.setText(R.string.rationale_phone)
                }
            }

            else -> {
                val currentTime = System.currentTimeMillis()
                val calendarConstraintsBuilderCompat = CalendarConstraints.Builder()
                // Bounds the calendar at the current moment, so the picker ends at the present
                // month.
                calendarConstraintsBuilderCompat.setEnd(currentTime)
                val charSequence = fragment.getString(R.string.select_dates_range)
                val constraints = calendarConstraintsBuilderCompat.build()
                val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
                    .setTheme(2132017486)
                    .setTitleText(charSequence)
                    .setCalendarConstraints(constraints)
                    .build()
                dateRangePicker.show(this@UsageAccessDatePickerListener.fragment.childFragmentManager, "DATE_RANGE_PICKER")
                val dateRangePickerCallback = DateRangeCallback(this@UsageAccessDatePickerListener.fragment, 0, this@UsageAccessDatePickerListener.context)
                // The positive-button listener only runs on a later confirm tap, so adding it
                // after show still catches the choice.
                dateRangePicker.addOnPositiveButtonClickListener(CallbackHolder(dateRangePickerCallback))
            }
        }
    }
}
