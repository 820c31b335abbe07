/*
 * Outcome recorded when a future is cancelled: a flag plus an optional cause. There are shared
 * cause-less instances, but when AbstractFuture.USE_NULL_SENTINELS is set both are null instead.
 */
package futures;

public final class Cancellation {
    public static Cancellation causelessCancelled;
    public static Cancellation uncancelled;
    public final boolean cancelled;
    public final Throwable cause;

    static {
        if (AbstractFuture.USE_NULL_SENTINELS) {
            uncancelled = null;
            causelessCancelled = null;
        } else {
            uncancelled = new Cancellation(false, null);
            causelessCancelled = new Cancellation(true, null);
        }
    }

    public Cancellation(boolean cancelled, Throwable cause) {
        this.cancelled = cancelled;
        this.cause = cause;
    }
}
