/*
 * Immutable value of four longs that compares field by field. BaseAd.toString reads countShow from
 * it to print the next show number.
 */
package ads;

public final class Frequency {
    public final long maxTime;
    public final long maxShow;
    public final long timeStart;
    public final long countShow;

    public Frequency(long maxTime, long maxShow, long timeStart, long countShow) {
        this.maxTime = maxTime;
        this.maxShow = maxShow;
        this.timeStart = timeStart;
        this.countShow = countShow;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Frequency)) return false;

        Frequency that = (Frequency) other;
        if (this.maxTime != that.maxTime) return false;
        if (this.maxShow != that.maxShow) return false;
        if (this.timeStart != that.timeStart) return false;
        return this.countShow == that.countShow;
    }

    @Override
    public final int hashCode() {
        // Each long folds its high 32 bits into its low 32 by xor, as Long.hashCode does, and the
        // four results combine with multiplier 31. For example, all four fields equal to 1 give
        // ((1*31+1)*31+1)*31+1 = 30784.
        int result = (int) (maxTime ^ maxTime >>> 32);
        result = result * 31 + (int) (maxShow ^ maxShow >>> 32);
        result = result * 31 + (int) (timeStart ^ timeStart >>> 32);
        return result * 31 + (int) (countShow ^ countShow >>> 32);
    }

    @Override
    public final String toString() {
        return "Frequency(maxTime=" + maxTime + ", maxShow=" + maxShow +
                ", timeStart=" + timeStart + ", countShow=" + countShow + ")";
    }

}
