/*
 * Mutable per-ad-unit limits and progress: the cap maxShow, the window length maxTime, the show
 * count currentShow and the window start startTime; equality, hashing and text all cover these
 * four fields.
 */
package app.ads3;

public final class SkipAdUnit {
    public long currentShow;
    public long maxShow;
    public long maxTime;
    public long startTime;

    /**
     * Arguments go in the order maxShow, maxTime, currentShow, startTime, the same order
     * SkipPreferenceLoader parses and SkipEntryMapper writes.
     */
    public SkipAdUnit(long j, long j2, long j3, long j4) {
        this.maxShow = j;
        this.maxTime = j2;
        this.currentShow = j3;
        this.startTime = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SkipAdUnit)) return false;
        SkipAdUnit other = (SkipAdUnit) obj;
        return this.maxShow == other.maxShow
                && this.maxTime == other.maxTime
                && this.currentShow == other.currentShow
                && this.startTime == other.startTime;
    }

    @Override
    public final int hashCode() {
        long j = this.maxShow;
        // Folds each long to an int by XOR of its two halves and accumulates with the multiplier
        // 31; the hash changes whenever any field is mutated.
        int result = ((int) (j ^ (j >>> 32))) * 31;

        long mt = this.maxTime;
        result += (int) (mt ^ (mt >>> 32));
        result = result * 31;

        long cs = this.currentShow;
        result += (int) (cs ^ (cs >>> 32));
        result = result * 31;

        long st = this.startTime;
        result += (int) (st ^ (st >>> 32));

        return result;
    }

    @Override
    public final String toString() {
        return "SkipAdUnit(maxShow=" + this.maxShow
                + ", maxTime=" + this.maxTime
                + ", currentShow=" + this.currentShow
                + ", startTime=" + this.startTime + ")";
    }
}
