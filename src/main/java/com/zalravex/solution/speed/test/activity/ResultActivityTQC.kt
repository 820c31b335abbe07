/*
 * Shows a finished speed test's numbers and network details, and scores the signal into one of
 * three quality levels. The stored result is built lazily and read again for each value shown. The
 * chosen level also sets adLoaded, which decides whether a native ad loads and how the back button
 * behaves. When the screen is not opened from history, it logs analytics, may show a rating or
 * info dialog, and counts this visit in preferences.
 */
package com.zalravex.solution.speed.test.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import analytics.Analytics
import app.database.DependencyProvider
import app.speedtest.callbacks.AdActivityBase
import app.speedtest.callbacks.ResultClickListener
import app.speedtest.callbacks.ResultSignalUpdater
import app.speedtest.dialog.InfoDialog
import app.speedtest.dialog.RatingDialog
import app.work.AdConstants
import format.SpeedFormatter
import app.views.ResultBinding
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.rest.ResultSpeedTest
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import prefs.AppSettings
import presenters.SettingsPresenter
import io.weldero.mobile.ads.base.NativeAdRequest
import results.ResultHolder
import java.io.File
import java.util.Locale

class ResultActivityTQC : AdActivityBase() {
    companion object {
        /**
         * Reads the unit choice on each call, falling back to DEFAULT_CODE (0) when unset. Callers
         * map 0 to Mbps, 1 to KB/s and any other value to MB/s.
         */
        fun getUnitSetting(): Int {
            return AppSettings.settings.getInt("TAG_SETTING_UNIT", DEFAULT_CODE)
        }

        /**
         * Appends the app's own package as the id query, so a profile P gives
         * "P?id=<packageName>". NO_HISTORY keeps the opened screen out of the back stack, and
         * NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
         */
        fun prepareStartStore(activity: ResultActivityTQC, packageProfile: String): Intent {
            val uri = Uri.parse(
                String.format(
                    "%s?id=%s",
                    packageProfile,
                    activity.packageName
                )
            )
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            return goToMarket
        }

        const val DEFAULT_CODE = 0
    }


    /**
     * Assigned in onCreate before any view is touched, so it must not be read earlier.
     */
    lateinit var binding: ResultBinding

    /**
     * Built on first access and then reused, so every getResultSpeedTest call in onCreate sees the
     * same instance.
     */
    private val resultSpeedTest: Lazy<ResultSpeedTest> =
        lazy { DependencyProvider(this, 18).invoke() as ResultSpeedTest }

    fun getResultSpeedTest(): ResultSpeedTest = resultSpeedTest.value

    /**
     * Without an ad the activity just finishes. Either way, if MainActivityTQC is not active it is
     * started so going back lands on the main screen.
     */
    override fun onBackPressed() {
        Analytics.logEvent("back_click_result")
        if (adLoaded) {
            super.onBackPressed()
        } else {
            finish()
        }
        if (!MainActivityTQC.active) {
            startActivity(Intent(this@ResultActivityTQC, MainActivityTQC::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.resultBlock.actionText.visibility = View.VISIBLE
        binding.resultBlock.actionText.setOnClickListener(
            ResultClickListener(
                this, 0
            )
        )
        binding.secondButton.setOnClickListener(ResultClickListener(this, 1))
        binding.thirdButton.setOnClickListener(ResultClickListener(this, 2))
        binding.actionLayout.setOnClickListener(ResultClickListener(this, 3))
        (binding.resultBlock.resultInfo.resultQualityText as TextView).text = getString(R.string.txt_normal)
        // Both speeds are formatted with the current unit setting, and both unit labels repeat the
        // same mapping as getUnitSetting.
        binding.resultBlock.speedTest.apply {
            (downloadGauge as TextView).text = SpeedFormatter.formatSpeed(
                getResultSpeedTest().download.toFloat(),
                getUnitSetting()
            )
            (uploadGauge as TextView).text = SpeedFormatter.formatSpeed(
                getResultSpeedTest().upload.toFloat(),
                getUnitSetting()
            )
            (statusLabel as TextView).text = when (getUnitSetting()) {
                0 -> "Mbps"; 1 -> "KB/s"; else -> "MB/s"; }
            titleLabel.text = when (getUnitSetting()) {
                0 -> "Mbps"; 1 -> "KB/s"; else -> "MB/s"; }
            (jitterLabel as TextView).text = "Ping ${getResultSpeedTest().latency}ms"
            pingLabel.text =
                "Jitter ${String.format(Locale.US, "%.2f", getResultSpeedTest().jitter)}ms"
            (unitLabel as TextView).text = "Drop ${String.format(Locale.US, "%.2f", getResultSpeedTest().drop)}%"
        }

        binding.resultBlock.resultInfo.apply {
            (resultSsid as TextView).text = getResultSpeedTest().ssid
            (resultIsp as TextView).text = getResultSpeedTest().ispConnect
            (resultLocalIp as TextView).text = getResultSpeedTest().ipLocal
            (resultPublicIp as TextView).text = getResultSpeedTest().ipPublic
            // The score picks the level: 71 or more is normal (index 0), 41 to 70 is fair (1), and
            // 40 or less is poor (2). For example, exactly 70 falls to fair.
            val qualityWifi = getResultSpeedTest().calculateStrengthScore()

            when {
                qualityWifi > 70 -> {
                    (binding.resultBlock.resultInfo.resultQualityText as TextView).text = getString(R.string.txt_normal)
                    (binding.resultBlock.resultInfo.resultQualityText as TextView).setTextColor(Color.parseColor("#9672EC"))
                    (binding.resultBlock.resultInfo.resultQualityGauge as View).postDelayed(
                        ResultSignalUpdater(
                            this@ResultActivityTQC, qualityWifi, 0
                        ), 10
                    )
                    // Ads are enabled for good and fair results unless opened from history. The
                    // poor branch leaves adLoaded as it was.
                    adLoaded = !intent.getBooleanExtra("IS_FROM_HISTORY", false)
                }

                qualityWifi > 40 -> {
                    (binding.resultBlock.resultInfo.resultQualityText as TextView).text = getString(R.string.txt_fair)
                    (binding.resultBlock.resultInfo.resultQualityText as TextView).setTextColor(Color.parseColor("#FFC337"))
                    (binding.resultBlock.resultInfo.resultQualityGauge as View).postDelayed(
                        ResultSignalUpdater(
                            this@ResultActivityTQC, qualityWifi, 1
                        ), 10
                    )
                    adLoaded = !intent.getBooleanExtra("IS_FROM_HISTORY", false)
                }

                else -> {
                    (binding.resultBlock.resultInfo.resultQualityText as TextView).text = getString(R.string.txt_poor)
                    (binding.resultBlock.resultInfo.resultQualityText as TextView).setTextColor(Color.parseColor("#FF582F"))
                    (binding.resultBlock.resultInfo.resultQualityGauge as View).postDelayed(
                        ResultSignalUpdater(
                            this@ResultActivityTQC, qualityWifi, 2
                        ), 10
                    )
                }
            }
        }

        // Only a fresh result reaches the dialogs and the counter. History views just log
        // history_click.
        if (!intent.getBooleanExtra("IS_FROM_HISTORY", false)) {

            // The click event is skipped when the screen was opened with ACTION_OPEN_RESULT.
            if ("ACTION_OPEN_RESULT" != intent.action) {
                Analytics.logEvent("result_test_click")
            }
            // Ask for a rating on every third result until the user has rated
            if (AppSettings.getBoolean("IS_RATE", false).not() &&
                (AppSettings.preferences().getInt("RATE_COUNT", 0) % 3 == 0
                        && AppSettings.preferences().getInt("RATE_COUNT", 0) != 0)
            ) {
                // RATE_COUNT is tested before it is incremented. So a stored 0 shows nothing and
                // becomes 1, while a stored 3 shows this dialog and becomes 4.
                val rateDialog = RatingDialog(this)
                rateDialog.controller = SettingsPresenter(this)
                rateDialog.show()
            } else if (AppSettings.getBoolean("TAG_SETTING_MONITOR", false).not()) {
                // Shown only when the rating dialog was not, and while monitoring is off.
                val infoDialog = InfoDialog(this, 4)
                infoDialog.listener = ResultHolder(this@ResultActivityTQC)
                infoDialog.show()
            }
            // Runs whichever dialog was shown. commit writes synchronously, so the next visit
            // reads the new count.
            AppSettings.editor
                .putInt("RATE_COUNT", AppSettings.preferences().getInt("RATE_COUNT", 0) + 1)
                .commit()
        } else {
            Analytics.logEvent("history_click")
        }

        // Depends on the branch above having set adLoaded. The ad is placed into flAdplaceholder.
        if (adLoaded) {
            getAdController().loadAndShow(
                AdConstants.idNative,
                NativeAdRequest.Builder(this)
                    .sizeType(NativeAdRequest.Type.Medium)
                    .withView(findViewById(R.id.flAdplaceholder))
                    .colorCTA(ResourcesCompat.getColor(resources, R.color.btnB, null))
                    .backgroundResource(R.drawable.bg_native)
                    .build()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes every direct entry of the cache directory when the screen is destroyed.
        // listFiles returning null is treated as empty, and File.delete does not remove a
        // subdirectory that still has contents.
        val cacheDir = cacheDir
        val fileDir = File(cacheDir.absolutePath)
        if (fileDir.exists() && fileDir.isDirectory) {
            for (file in fileDir.listFiles() ?: emptyArray()) {
                file.delete()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. An empty array, as from a cancelled request, is
        // logged as an error.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                Analytics.logEvent("request_permission_success")
                // On grant, NetworkSpeedService is started as a foreground service and a success
                // toast is shown.
                ContextCompat.startForegroundService(this, Intent(this, NetworkSpeedService::class.java))
                Toast.makeText(
                    this, getString(R.string.txt_permission_notification_success),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Analytics.logEvent("request_permission_error")
            }
        }
    }
}
