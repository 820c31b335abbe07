/*
 * Handles clicks on the result screen's buttons, choosing the behaviour from an action code fixed
 * at construction. Code 0 opens an info dialog, and 2 copies the fragment's result into the host
 * activity's own result panel. Code 1 and every other code send an intent back to MainActivityTQC,
 * for history or retry. Context and activity are read from the fragment at click time, so a click
 * on a fragment without them does nothing. Every branch except 2 logs an analytics event; branch 2
 * instead schedules a MainTaskRunnable on the activity.
 */
package app.speedtest.ui

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.speedtest.callbacks.MainTaskRunnable
import app.speedtest.callbacks.StatusSignalRunnable
import app.speedtest.dialog.InfoDialog
import app.speedtest.signals.MainBinding
import app.speedtest.signals.SpeedTestBinding
import app.speedtest.tracking.AdTracker
import app.util.AppUtils
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.activity.MainActivityTQC
import com.zalravex.solution.speed.test.ui.TextViewGradientDownloadTQC
import com.zalravex.solution.speed.test.ui.TextViewGradientUploadTQC
import common.SignalHolder
import format.SpeedFormatter
import java.util.Locale

/**
 * One instance is made per button: ResultFragment passes 0 for delete, 1 for history, 2 for share
 * and 3 for retry.
 */
class ResultClickListener(
    val fragment: ResultFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val resultFragment = fragment
        // Codes outside 0 to 2 fall to the retry branch, such as the 3 used for the retry button.
        when (action) {
            0 -> {
                val result: Context? = resultFragment.context
                if (result != null) {
                    // The dialog's listener is an AdTracker built from the fragment and context,
                    // and the event is logged only after the dialog is shown.
                    val alertDialog = InfoDialog(result, 1)
                    alertDialog.listener = AdTracker(resultFragment, 2, result)
                    alertDialog.show()
                    Analytics.logEvent("trash_click")
                }
                return
            }

            1 -> {
                val activity: Context? = resultFragment.context
                if (activity != null) {
                    // Only the action string differs from the retry branch below, so the receiving
                    // activity must tell the two apart by it.
                    val intent = Intent(activity, MainActivityTQC::class.java)
                    intent.addFlags(131072)
                    intent.setAction("ACTION_OPEN_HISTORY")
                    resultFragment.startActivity(intent)
                    Analytics.logEvent("history_click")
                }
                return
            }

            2 -> {
                val activityCompat: Any? = resultFragment.activity
                // Runs only when the host is MainActivityTQC, since it writes into that activity's
                // binding rather than into the fragment's views.
                if (activityCompat is MainActivityTQC) {
                    val resultSpeedTest = resultFragment.resultSpeedTest
                    val b: MainBinding = activityCompat.binding
                    // Makes the activity's result and content layouts visible, then fills them
                    // with the same values the fragment displays.
                    val string = activityCompat.getString(R.string.title_result)
                    (b.headerLabel as AppCompatTextView).setText(string)
                    (b.resultLayout as LinearLayoutCompat).visibility = View.VISIBLE
                    (b.contentLayout as ConstraintLayout).visibility = View.VISIBLE
                    val resultView = b.resultHolder as SignalHolder
                    val timeView = resultView.holder.resultTimeShare
                    // The copy shows the saved time but hides the header group and action row and
                    // drops the root background.
                    timeView.setText(resultSpeedTest.formatTimeSaveNew())
                    val result = resultView.holder
                    result.resultTimeShare.visibility = View.VISIBLE
                    result.resultHeaderGroup.visibility = View.GONE
                    val string2: String? = activityCompat.getString(R.string.title_qualityStatus_edge)
                    result.resultQualityText.setText(string2)
                    result.resultActionRow.visibility = View.GONE
                    result.root.background = null
                    val bVar = resultView.speed as SpeedTestBinding
                    val gradientDownloadTextView = bVar.downloadGauge as TextViewGradientDownloadTQC
                    // Download and upload are converted to Float and formatted in the unit code
                    // returned by AppUtils.getUnitSetting().
                    gradientDownloadTextView.setText(
                        SpeedFormatter.formatSpeed(
                        resultSpeedTest.download.toFloat(),
                        AppUtils.getUnitSetting()
                    ))
                    val uploadHolder: String = SpeedFormatter.formatSpeed(
                        resultSpeedTest.upload.toFloat(),
                        AppUtils.getUnitSetting()
                    )
                    val gradientUploadTextView = bVar.uploadGauge as TextViewGradientUploadTQC
                    gradientUploadTextView.setText(uploadHolder)
                    val unitSetting: Int = AppUtils.getUnitSetting()
                    // Unit code 0 gives "Mbps", 1 gives "KB/s" and any other value, such as 2,
                    // gives "MB/s". The mapping is computed again for the second label.
                    val string3: String = when (unitSetting) {
                        0 -> "Mbps"
                        1 -> "KB/s"
                        else -> "MB/s"
                    }
                    val downText = bVar.statusLabel as AppCompatTextView
                    downText.setText(string3)
                    val unitSetting2: Int = AppUtils.getUnitSetting()
                    val string4: String = when (unitSetting2) {
                        0 -> "Mbps"
                        1 -> "KB/s"
                        else -> "MB/s"
                    }
                    val upText = bVar.titleLabel
                    upText.setText(string4)
                    val pNative: String = "Ping " + String.format("%.2f", resultSpeedTest.latency) + "ms"
                    val ping = bVar.jitterLabel as AppCompatTextView
                    ping.setText(pNative)
                    val locale: Locale = Locale.US
                    // Locale.US fixes a dot as the decimal separator; a jitter of 3.456 is written
                    // as "Jitter 3.46ms".
                    val jitterDesc: String = "Jitter " + String.format(locale, "%.2f", resultSpeedTest.jitter) + "ms"
                    val jitterLabel = bVar.pingLabel as AppCompatTextView
                    jitterLabel.setText(jitterDesc)
                    val dropDesc: String = "Drop " + String.format(locale, "%.2f", resultSpeedTest.drop) + "%"
                    val unitLabel = bVar.unitLabel as AppCompatTextView
                    unitLabel.setText(dropDesc)
                    result.resultSsid.setText(resultSpeedTest.ssid)
                    result.resultIsp.setText(resultSpeedTest.ispConnect)
                    result.resultLocalIp.setText(resultSpeedTest.ipLocal)
                    result.resultPublicIp.setText(resultSpeedTest.ipPublic)
                    result.resultDevice.setText(resultSpeedTest.device)
                    result.resultServer.setText(resultSpeedTest.serverTest)
                    // The thresholds are strict, so a score of exactly 70.0 lands in the middle
                    // band and 40.0 in the lowest. Each band replaces the quality text set above,
                    // picks a colour and gives StatusSignalRunnable its own mode number.
                    val signalScore: Double = resultSpeedTest.calculateStrengthScore()
                    if (signalScore > 70.0) {
                        resultView.holder.resultQualityText.setText(activityCompat.getString(R.string.title_qualityStatus_edge))
                        resultView.holder.resultQualityText.setTextColor(
                            Color.parseColor(
                            "#9672EC"
                        ))
                        val signalStatusTQC = resultView.holder.resultQualityGauge
                        val b2: StatusSignalRunnable = StatusSignalRunnable(resultView, signalScore, 2)
                        // Posted with a 10 ms delay to the main thread, so it cannot start before
                        // this click handler returns.
                        signalStatusTQC.postDelayed(b2, 10L)
                    } else {
                        if (signalScore > 40.0) {
                            resultView.holder.resultQualityText.setText(activityCompat.getString(R.string.title_qualityStatus_ok))
                            resultView.holder.resultQualityText.setTextColor(
                                Color.parseColor(
                                "#FFC337"))
                            val signalStatusTQC = resultView.holder.resultQualityGauge
                            val b2: StatusSignalRunnable = StatusSignalRunnable(resultView, signalScore, 0)
                            signalStatusTQC.postDelayed(b2, 10L)
                        } else {
                            resultView.holder.resultQualityText.setText(activityCompat.getString(R.string.title_qualityStatus_bad))
                            resultView.holder.resultQualityText.setTextColor(
                                Color.parseColor("#FF582F"))
                            val signalStatusTQC = resultView.holder.resultQualityGauge
                            val b2: StatusSignalRunnable = StatusSignalRunnable(resultView, signalScore, 1)
                            signalStatusTQC.postDelayed(b2, 10L)
                        }
                    }
                    // Runs 1500 ms later on the main thread, after the whole panel above has been
                    // filled.
                    val s0: MainTaskRunnable = MainTaskRunnable(activityCompat, 1)
                    (b.contentLayout as ConstraintLayout).postDelayed(s0, 1500L)
                }
                return
            }

            else -> {
                val context: Context? = resultFragment.context
                if (context != null) {
                    // Same intent shape as the history branch, but with "ACTION_RETRY", and logged
                    // as retry_click.
                    val intent = Intent(context, MainActivityTQC::class.java)
                    intent.addFlags(131072)
                    intent.setAction("ACTION_RETRY")
                    resultFragment.startActivity(intent)
                    Analytics.logEvent("retry_click")
                }
                return
            }
        }
    }
}
