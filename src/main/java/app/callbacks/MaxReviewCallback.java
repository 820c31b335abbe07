package app.callbacks;

import app.animation.SpeedListener;

/**
 * The gauge's speed listener on the speed-test tab: ProgressUpdateListener reads owner (the
 * SpeedTestFragment) to show the animated value in its speed panel.
 */
public final class MaxReviewCallback implements SpeedListener {
    public final Object owner;

    public MaxReviewCallback(Object owner) {
        this.owner = owner;
    }
}
