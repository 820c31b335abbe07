package futures;

import com.google.android.gms.internal.ads.fy;

import java.util.Objects;

/**
 * Wraps the throwable a future failed with; a null failure is rejected with NullPointerException.
 */
public final class Failure {
    public final Throwable failure;

    static {
        new Failure(new fy("Failure occurred while trying to finish a future.", 2));
    }

    public Failure(Throwable failure) {
        boolean useNullSentinels = AbstractFuture.USE_NULL_SENTINELS;
        Objects.requireNonNull(failure);
        this.failure = failure;
    }
}
