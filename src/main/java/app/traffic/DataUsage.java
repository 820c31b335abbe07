/*
 * Immutable snapshot of traffic byte counts split by network, Wi-Fi and mobile, and by foreground
 * versus background, with a separate total per network. Value equality covers all six counts, and
 * hashCode and toString are built from the same six fields.
 */
package app.traffic;

public final class DataUsage {
    public final long mobileBackgroundData;
    public final long mobileForegroundData;
    public final long mobileTotalData;
    public final long wifiBackgroundData;
    public final long wifiForegroundData;
    public final long wifiTotalData;

    /**
     * Arguments run Wi-Fi first, then mobile, each as foreground, background and total, which
     * differs from the field declaration order; totals are stored as given and are not checked
     * against foreground plus background.
     */
    public DataUsage(long wifiForegroundData, long wifiBackgroundData, long wifiTotalData,
            long mobileForegroundData, long mobileBackgroundData, long mobileTotalData) {
        this.wifiForegroundData = wifiForegroundData;
        this.wifiBackgroundData = wifiBackgroundData;
        this.wifiTotalData = wifiTotalData;
        this.mobileForegroundData = mobileForegroundData;
        this.mobileBackgroundData = mobileBackgroundData;
        this.mobileTotalData = mobileTotalData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataUsage)) {
            return false;
        }
        // Comparison stops at the first differing count, so two snapshots are equal only when all
        // six counts match exactly.
        DataUsage otherUsage = (DataUsage) other;
        long otherWifiForeground = otherUsage.wifiForegroundData;
        if (this.wifiForegroundData != otherWifiForeground) {
            return false;
        }
        if (wifiBackgroundData != otherUsage.wifiBackgroundData) {
            return false;
        }
        if (wifiTotalData != otherUsage.wifiTotalData) {
            return false;
        }
        if (mobileForegroundData != otherUsage.mobileForegroundData) {
            return false;
        }
        if (mobileBackgroundData != otherUsage.mobileBackgroundData) {
            return false;
        }
        return mobileTotalData == otherUsage.mobileTotalData;
    }

    @Override
    public final int hashCode() {
        long wifiForeground = wifiForegroundData;
        long wifiBackground = wifiBackgroundData;
        long wifiTotal = wifiTotalData;
        long mobileForeground = mobileForegroundData;
        long mobileBackground = mobileBackgroundData;
        long mobileTotal = mobileTotalData;
        // Each long is folded to an int by XOR of its high and low halves, then combined with the
        // multiplier 31 in constructor order; for example wifiForegroundData 1 with the rest 0
        // gives 1 times 31 to the fifth, 28629151.
        return (((((((((((int) (wifiForeground ^ (wifiForeground >>> 32))) * 31) + ((int) (wifiBackground ^ (wifiBackground >>> 32)))) * 31) + ((int) (wifiTotal ^ (wifiTotal >>> 32)))) * 31)
                        + ((int) (mobileForeground ^ (mobileForeground >>> 32)))) * 31)
                + ((int) (mobileBackground ^ (mobileBackground >>> 32)))) * 31)
                + ((int) (mobileTotal ^ (mobileTotal >>> 32)));
    }

    @Override
    public final String toString() {
        return "DataUsage(wifiForegroundData="
                + wifiForegroundData
                + ", wifiBackgroundData="
                + wifiBackgroundData
                + ", wifiTotalData="
                + wifiTotalData
                + ", mobileForegroundData="
                + mobileForegroundData
                + ", mobileBackgroundData="
                + mobileBackgroundData
                + ", mobileTotalData="
                + mobileTotalData
                + ")";
    }
}
