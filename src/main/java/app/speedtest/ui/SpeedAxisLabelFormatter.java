/*
 * Truncates each chart axis value to a long and renders it with SpeedFormatter.formatSize; 2048.7
 * becomes formatSize(2048).
 */
package app.speedtest.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import format.SpeedFormatter;

public final class SpeedAxisLabelFormatter extends ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        return SpeedFormatter.formatSize((long) value);
    }
}
