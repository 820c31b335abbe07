/*
 * Shows one speed-test result with a native ad under it. onCreateView inflates the layout, checks
 * that two child views exist, and stores the binding that onViewCreated reads. onViewCreated fills
 * the gauges, labels and network details from a lazily supplied ResultSpeedTest. It also attaches
 * ResultClickListener to the delete, history, share and retry buttons, grades the strength score
 * into three bands and requests the ad. onDestroy then deletes the entries of the activity's cache
 * directory.
 */
package app.speedtest.ui

import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ads.AdShownListener
import app.database.DependencyProvider
import app.speedtest.binding.FragmentRef
import app.speedtest.common.AdSpaceBindingOrderHeaderView
import app.speedtest.signals.SpeedTestBinding
import app.work.AdConstants
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.rest.ResultSpeedTest
import com.zalravex.solution.speed.test.ui.TextViewGradientDownloadTQC
import com.zalravex.solution.speed.test.ui.TextViewGradientUploadTQC
import format.SpeedFormatter
import io.weldero.mobile.ads.base.NativeAdRequest
import io.weldero.mobile.ads.interfaces.WeldeRoAdController
import java.io.File
import java.util.Locale
import prefs.AppSettings

class ResultFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRef
    @Suppress("UNCHECKED_CAST")
    val resultSpeedTestHolder = lazy(DependencyProvider(this, 4) as () -> ResultSpeedTest)
    val resultSpeedTest: ResultSpeedTest by resultSpeedTestHolder
    override fun isGoogleLogin() = true

    companion object {
        @JvmStatic
        fun getUnitSetting(): Int {
            return AppSettings.settings.getInt("TAG_SETTING_UNIT", 0)
        }
    }
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_result, viewGroup, false)
        // Each required child is looked up by id, and a missing one raises a NullPointerException
        // that names the resource.
        val id = ViewBindings.findChildViewById<View>(view, R.id.adContainer)
        if (id == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adContainer))
        }
        val uIContainer = AdSpaceBindingOrderHeaderView.bind(id)
        // scrollAreaBottom is only checked for presence and is not kept. The root must be a
        // ConstraintLayout, or the cast throws.
        if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollAreaBottom) != null) {
            val contentLayout = view as ConstraintLayout
            binding = FragmentRef(contentLayout, uIContainer)
            return contentLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scrollAreaBottom))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header view bound in onCreateView holds both the result rows and the speed gauges
        // used below.
        val fragment = binding.binding as AdSpaceBindingOrderHeaderView
        // Codes 0, 1 and 2 choose the delete, history and share behaviours in ResultClickListener;
        // the retry button gets 3 further down.
        fragment.resultView.resultDeleteButton.setOnClickListener(ResultClickListener(this, 0))
        fragment.resultView.resultHistoryButton.setOnClickListener(ResultClickListener(this, 1))
        fragment.resultView.resultShareButton.setOnClickListener(ResultClickListener(this, 2))
        // The first read of resultSpeedTest here is what runs the lazy provider.
        val timeString = resultSpeedTest.formatTimeSaveNew()
        val timeView = fragment.resultView.resultTime
        timeView.setText(timeString)
        val qualityStatusEdge = getString(R.string.title_qualityStatus_edge)
        fragment.resultView.resultQualityText.setText(qualityStatusEdge)
        val qualityScoreView = fragment.speedTest as SpeedTestBinding
        val gradientDownloadText = qualityScoreView.downloadGauge as TextViewGradientDownloadTQC
        gradientDownloadText.setText(SpeedFormatter.formatSpeed(resultSpeedTest.download.toFloat(), getUnitSetting()))
        val uploadString = SpeedFormatter.formatSpeed(resultSpeedTest.upload.toFloat(), getUnitSetting())
        val gradientUploadText = qualityScoreView.uploadGauge as TextViewGradientUploadTQC
        gradientUploadText.setText(uploadString)
        val i = getUnitSetting()
        val downloadText = qualityScoreView.statusLabel as AppCompatTextView
        // Unit code 0 maps to "Mbps", 1 to "KB/s" and anything else, such as 2, to "MB/s". The
        // mapping is repeated for the second label.
        val unitText = when (i) {
            0 -> "Mbps"
            1 -> "KB/s"
            else -> "MB/s"
        }
        downloadText.setText(unitText)
        val u = getUnitSetting()
        val uploadText = qualityScoreView.titleLabel
        val uploadUnit = when (u) {
            0 -> "Mbps"
            1 -> "KB/s"
            else -> "MB/s"
        }
        uploadText.setText(uploadUnit)
        val textPing = "Ping " + String.format("%.2f", resultSpeedTest.latency) + "ms"
        val pingLabel = qualityScoreView.jitterLabel as AppCompatTextView
        pingLabel.setText(textPing)
        // Locale.US fixes a dot as the decimal separator; a drop of 0.5 is written as "Drop
        // 0.50%".
        val textJitter = "Jitter " + String.format(Locale.US, "%.2f", resultSpeedTest.jitter) + "ms"
        val jitterLabel = qualityScoreView.pingLabel as AppCompatTextView
        jitterLabel.setText(textJitter)
        val textDrop = "Drop " + String.format(Locale.US, "%.2f", resultSpeedTest.drop) + "%"
        val dropLabel = qualityScoreView.unitLabel as AppCompatTextView
        dropLabel.setText(textDrop)
        (fragment.retryButton as AppCompatTextView).visibility = View.VISIBLE
        (fragment.retryButton as AppCompatTextView).setOnClickListener(ResultClickListener(this, 3))
        val result = fragment.resultView
        val ssid = resultSpeedTest.ssid
        val ssidText = result.resultSsid
        ssidText.setText(ssid)
        val isp = resultSpeedTest.ispConnect
        val ispText = result.resultIsp
        ispText.setText(isp)
        val ipLocal = resultSpeedTest.ipLocal
        val localText = result.resultLocalIp
        localText.setText(ipLocal)
        val ipPublic = resultSpeedTest.ipPublic
        val publicText = result.resultPublicIp
        publicText.setText(ipPublic)
        val device = resultSpeedTest.device
        val deviceText = result.resultDevice
        deviceText.setText(device)
        val server = resultSpeedTest.serverTest
        val serverText = result.resultServer
        serverText.setText(server)
        // The comparisons are strict, so exactly 70.0 falls in the middle band and exactly 40.0 in
        // the lowest. Each band sets its own text and colour and passes its own mode number to
        // SignalStatusRunnable.
        val strengthScore = resultSpeedTest.calculateStrengthScore()
        if (strengthScore > 70.0) {
            val status_edge = getString(2131952892)
            result.resultQualityText.setText(status_edge)
            result.resultQualityText.setTextColor(Color.parseColor("#9672EC"))
            // Queued with a 10 ms delay on the main thread, so the gauge runnable cannot start
            // before onViewCreated returns.
            result.resultQualityGauge.postDelayed(SignalStatusRunnable(this, strengthScore, 0), 10L)
        } else if (strengthScore > 40.0) {
            val status_ok = getString(2131952884)
            result.resultQualityText.setText(status_ok)
            result.resultQualityText.setTextColor(Color.parseColor("#FFC337"))
            result.resultQualityGauge.postDelayed(SignalStatusRunnable(this, strengthScore, 1), 10L)
        } else {
            val status_bad = getString(2131952895)
            result.resultQualityText.setText(status_bad)
            result.resultQualityText.setTextColor(Color.parseColor("#FF582F"))
            result.resultQualityGauge.postDelayed(SignalStatusRunnable(this, strengthScore, 2), 10L)
        }
        // The ad is requested only while the fragment has a context. It is a big native ad drawn
        // into adContainer, with its call-to-action colour and background taken from app
        // resources.
        this.getContext()?.let { ctx ->
            val controller: WeldeRoAdController = getAdController()
            val type = NativeAdRequest.Type.Big
            controller.loadAndShow(AdConstants.idNative, NativeAdRequest.Builder(ctx).sizeType(type)
                .withView(fragment.adContainer as FrameLayout)
                .adShowedListener(AdShownListener(4))
                .colorCTA(ResourcesCompat.getColor(this@ResultFragment.getResources(), R.color.background_button_2, null))
                .backgroundResource(R.drawable.style_button_4)
                .build())
        }
        // Logged on every view creation, whether or not the ad was requested.
        Analytics.logEvent("use_result")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Returns without deleting anything when the activity or its cache directory is not
        // available.
        val cacheDir = File(activity?.cacheDir?.absolutePath ?: return)
        if (!cacheDir.exists() || !cacheDir.isDirectory) return
        val files = cacheDir.listFiles()
        if (files != null) {
            // Only direct entries are removed: File.delete returns false for a directory that
            // still holds files, and each result is ignored.
            for (fileName in files) {
                fileName.delete()
            }
        }
    }

}
