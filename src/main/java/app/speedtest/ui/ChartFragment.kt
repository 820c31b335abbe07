/*
 * Plots up to eleven speed-test results as a scatter chart of download speed, upload speed or
 * latency, chosen by the fragment's "type" argument. onCreateView inflates the layout and keeps
 * the chart in a holder. onViewCreated then builds entries from results, converts speeds to the
 * unit saved in settings, and fixes the left axis range to match. The results field must be set
 * before the view is created, because it is read only once, there.
 */
package app.speedtest.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.speedtest.signals.FragmentHolder
import app.speedtest.ui.BaseFragment
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.rest.ResultSpeedTest
import prefs.AppSettings

class ChartFragment : BaseFragment() {
    enum class Type {
        DOWNLOAD,
        UPLOAD,
        LATENCY
    }

    private lateinit var binding: FragmentHolder
    @JvmField
    var results: List<ResultSpeedTest> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_chart, container, false)
        val chart: ScatterChart = view.findViewById(R.id.chart)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.chart)}")
        binding = FragmentHolder(view as ConstraintLayout, chart)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val entries = mutableListOf<Entry>()
        // A missing "type" argument makes this cast throw, so callers must always pass one.
        val type = arguments?.getSerializable("type") as Type

        // Define a lambda function to handle conversion based on the unit preference
        val convertSpeed: (Float) -> Float = { rawSpeed ->
            when (getSpeedUnit()) {
                // Each unit divides the raw value differently: a raw 40,000,000 reads 40 under 0,
                // 5,000 under 1 and 5 under 2.
                0 -> rawSpeed / 1000000f
                1 -> rawSpeed / 8000f
                2 -> rawSpeed / 8000000f
                else -> throw IllegalArgumentException("Invalid unit. Use 0 for Mbps, 1 for KB/s, 2 for MB/s.")
            }
        }

        // Caps the index at 10, so 25 results give 11 points and 3 results give 3; an empty list
        // makes end -1 and the loop adds nothing.
        val end = Math.min(10, results.size - 1)
        for (i in 0..end) {
            entries.add(
                Entry(
                    i.toFloat(), when (type) {
                        Type.DOWNLOAD -> convertSpeed(results[i].download.toFloat())
                        Type.UPLOAD -> convertSpeed(results[i].upload.toFloat())
                        // Latency is plotted as stored, with no unit conversion.
                        Type.LATENCY -> results[i].latency.toFloat()
                    }
                )
            )
        }

        val label = if (type == Type.LATENCY) "ms" else SpeedTestFragment2.getSpeedUnit()
        val scatterDataSet = ScatterDataSet(entries, label).apply {
            setColor(Color.TRANSPARENT)
            setColors(Color.WHITE)
            setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            scatterShapeSize = 15f
            setDrawValues(false)
        }

        val scatterData: ScatterData = ScatterData(scatterDataSet)

        binding.chart.apply {
            setDrawGridBackground(false)
            setDrawBorders(false)
            legend.textColor = Color.WHITE
            data = scatterData
            description.isEnabled = false
            axisRight.isEnabled = false

            axisLeft.apply {
                axisMinimum = 0f
                // Fixed ceilings per unit; KB/s needs a far larger ceiling than Mbps to cover the
                // same speed.
                val axisMax = when (type) {
                    Type.DOWNLOAD, Type.UPLOAD -> {
                        when (getSpeedUnit()) {
                            0 -> 1000f
                            1 -> 500_000f
                            else -> 100f
                        }
                    }

                    Type.LATENCY -> 500f
                }
                this.axisMaximum = axisMax
                setLabelCount(5, false)
                textColor = Color.WHITE
            }
            xAxis.isEnabled = false
            invalidate()
        }
    }

    companion object {
        /**
         * Reads the unit setting, defaulting to 0 when it is unset; it is read again at each
         * conversion and at the axis choice rather than cached.
         */
        fun getSpeedUnit(): Int {
            return AppSettings.settings.getInt("TAG_SETTING_UNIT", 0)
        }
    }

}
