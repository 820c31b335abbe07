package app.animation;

/**
 * The speedometer's listener (SpeedometerView.speedListener); ProgressUpdateListener hands its
 * animated value to the screen behind it.
 */
public interface SpeedListener {
}
