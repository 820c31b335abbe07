package format;

import java.util.Locale;

/**
 * Speed and size texts. Speeds come in bit/s; unit 0 is Mbps, 1 KB/s and any other value MB/s.
 */
public final class SpeedFormatter {
    private SpeedFormatter() {
    }

    // The number only, two decimals; the unit label is shown by its own view.
    public static String formatSpeed(float bitsPerSecond, int unit) {
        float divisor;
        if (unit == 0) {
            divisor = 1000000f;
        } else if (unit == 1) {
            divisor = 8000f;
        } else {
            divisor = 8000000f;
        }
        return String.format(Locale.US, "%.2f", bitsPerSecond / divisor);
    }

    // Bytes as B, KB, MB or GB with two decimals.
    public static String formatSize(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        double value = bytes / 1024.0d;
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        while (value >= 1024.0d && i < units.length - 1) {
            value /= 1024.0d;
            i++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[i]);
    }

    public static String formatBytes(long bytes) {
        return formatSize(bytes);
    }
}
