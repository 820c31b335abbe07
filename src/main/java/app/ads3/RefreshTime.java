/*
 * Pairs a Runnable with an index as a value object; ViewRefreshScheduler uses the index to order
 * and cancel refreshes on a view, and treats -1 as prune only.
 */
package app.ads3;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshTime {
    public final long index;
    public final Runnable runnable;

    public RefreshTime(Runnable runnable, long j) {
        this.index = j;
        this.runnable = runnable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RefreshTime)) return false;
        RefreshTime other = (RefreshTime) obj;
        return this.index == other.index && Intrinsics.areEqual(this.runnable, other.runnable);
    }

    @Override
    public final int hashCode() {
        long j = this.index;
        // Combines 31 times the folded index with the runnable's hash; for index 5 that is 155
        // plus runnable.hashCode().
        return this.runnable.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return "RefreshTime(index=" + this.index + ", runnable=" + this.runnable + ")";
    }
}
