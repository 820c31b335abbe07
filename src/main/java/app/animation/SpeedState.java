package app.animation;

/**
 * Phase the speedometer shows: idle, download or upload.
 */
public enum SpeedState {
    None,
    Download,
    Upload
}
