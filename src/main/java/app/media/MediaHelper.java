/*
 * Static wrappers around Android media APIs. Two of them build video PerformancePoint values, with
 * a default of 1280x720 at 60 frames per second. Two set the capture policy on an AudioAttributes
 * builder, and one method does nothing.
 */
package app.media;

import android.media.AudioAttributes;
import android.media.MediaCodecInfo;

public abstract class MediaHelper {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int flags) {
        builder.setAllowedCapturePolicy(flags);
    }

    public static void setAllowedCapturePolicyAll(AudioAttributes.Builder builder) {
        // 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL, which lets any app capture this audio.
        builder.setAllowedCapturePolicy(1);
    }

    public static void noop() {
    }
}
