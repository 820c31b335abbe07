/*
 * Turns chart axis values into labels: modes 0 and 1 offset a base Calendar by the value and print
 * a time or a day, and mode 2 prints a grouped number. The format field holds whatever the mode
 * needs, so setDecimalDigits suits only mode 2.
 */
package app.speedtest.ui

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class  AxisLabelFormatter : ValueFormatter {
    private val mode: Int
    private lateinit var format: Any

    constructor(decimalDigits: Int) {
        this.mode = 2
        this.setDecimalDigits(decimalDigits)
    }

    constructor(calendar: Calendar, mode: Int) {
        this.mode = mode
        format = calendar
    }

    override fun getFormattedValue(value: Float): String {
        return when (this.mode) {
            0 -> {
                // Cloned so the stored base never moves and every label is offset from the same
                // point; the value truncates toward zero, so 2.9 adds 2.
                val label = (format as Calendar).clone() as Calendar
                label.add(11, value.toInt())
                SimpleDateFormat("HH:mm", Locale.ENGLISH).format(label.time)
            }

            1 -> {
                val label = (format as Calendar).clone() as Calendar
                label.add(Calendar.DAY_OF_YEAR, value.toInt())
                SimpleDateFormat("MMM dd", Locale.ENGLISH).format(label.time)
            }

            else -> (format as DecimalFormat).format(value.toDouble())
        }
    }

    fun setDecimalDigits(decimalDigits: Int) {
        val bufferToAppend = StringBuilder()
        // For 2 digits this builds ".00"; 0 or fewer digits leave it empty, so values print as
        // grouped whole numbers.
        for (i in 0 until decimalDigits) {
            if (i == 0) {
                bufferToAppend.append(".")
            }
            bufferToAppend.append("0")
        }
        format = DecimalFormat("###,###,###,##0$bufferToAppend")
    }
}
