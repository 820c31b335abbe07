package app.speedtest.ui;

import format.SpeedFormatter;

public final class SpeedAxisLabelFormatter extends n2.b {
    @Override // n2.b
    public final String a(float value) {
        return SpeedFormatter.formatSize((long) value);
    }
}
