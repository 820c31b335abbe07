package runnable;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import animation.DownloadGauge;

import app.animation.GaugeState;
import app.animation.SpeedometerView;

import com.zalravex.solution.speed.test.ui.SpeedTestViewTQC;

/**
 * Builds the gauge's children once it has a size (kind 7 of the merged runnable): the speedometer
 * with the host's colours, unit, listener and callbacks, the connecting ring and the start
 * button, which is shown first.
 */
public final class SpeedometerResetRunnable implements Runnable {
    public final SpeedTestViewTQC view;
    public final int kind;

    public SpeedometerResetRunnable(SpeedTestViewTQC view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SpeedTestViewTQC host = this.view;
        // Posted more than once (size change, reset): only the first run builds.
        if (host.getChildCount() > 0) {
            return;
        }
        Context context = host.getContext();
        SpeedometerView speedometer = new SpeedometerView(context);
        speedometer.setUploadStartColor(host.speedometerUploadStartColor);
        speedometer.setUploadEndColor(host.speedometerUploadEndColor);
        speedometer.setDownloadStartColor(host.speedometerDownloadStartColor);
        speedometer.setDownloadEndColor(host.speedometerDownloadEndColor);
        speedometer.setUnit(host.unit);
        speedometer.setSpeedometerViewTQCListener(host.speedometerViewTQCListener);
        speedometer.setUploadViewShowedCallback(host.uploadViewShowedCallback);
        speedometer.setDownloadViewShowedCallback(host.downloadViewShowedCallback);
        speedometer.resetSpeed();
        speedometer.setVisibility(View.INVISIBLE);
        host.addView(speedometer, new FrameLayout.LayoutParams(-1, -1));
        host.speedometer = speedometer;
        host.hiddenViews.add(speedometer);

        DownloadGauge downloadGauge = new DownloadGauge(context, host.circleStartColor);
        downloadGauge.setVisibility(View.INVISIBLE);
        host.addView(downloadGauge, new FrameLayout.LayoutParams(-1, -1));
        host.downloadView = downloadGauge;

        GaugeState start = new GaugeState(context, host.circleStartColor, host.circleEndColor);
        host.addView(start, new FrameLayout.LayoutParams(-1, -1));
        host.uploadView = start;
        start.animator.start();
    }
}
