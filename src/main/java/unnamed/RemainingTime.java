/*
 * A SpeedFormatter subtype that carries a remaining time as a long; equality compares that value,
 * and toString labels it MaxUsed.
 */
package unnamed;

import usage.SpeedFormatter;

public final class RemainingTime extends SpeedFormatter {

    public final long remainingTime;

    public RemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    @Override
    public final int hashCode() {
        long j = remainingTime;
        // XORs the upper 32 bits into the lower 32, as Long.hashCode does. For example, 1 hashes
        // to 1, and 2^32 also hashes to 1.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemainingTime)) return false;
        RemainingTime that = (RemainingTime) other;
        return this.remainingTime == that.remainingTime;
    }

    @Override
    public final String toString() {
        return "MaxUsed(remainingTime=" + remainingTime + ")";
    }
}
