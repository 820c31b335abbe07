/*
 * FrameLayout that holds the speed-test gauges: a download gauge, an upload gauge state and a
 * speedometer. It forwards speed and unit values to the speedometer, and it stores colors, stroke
 * width and callbacks for other code to read. On its first sizing with no children, it posts a
 * SpeedometerResetRunnable. resetAndAnimate hides the registered views, stops the download gauge's
 * animations, restarts the upload gauge and two 1-to-0 animators, and then fires the
 * start-button-clicked callback.
 */
package com.zalravex.solution.speed.test.ui;

import animation.AnimationUpdateListener;
import animation.DownloadGauge;
import app.animation.GaugeState;
import app.animation.SpeedListener;
import app.animation.SpeedometerView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

import runnable.SpeedometerResetRunnable;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpeedTestViewTQC extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public DownloadGauge downloadView;
    public Function0 downloadViewShowedCallback;
    public float circleStrokeWidth;
    public Function0 startButtonClickedCallback;
    public Function0 startButtonTouchDownCallback;
    public Function0 startButtonTouchUpCallback;
    public Function0 uploadViewShowedCallback;
    public GaugeState uploadView;
    /**
     * -65536 equals Color.RED and -256 equals Color.YELLOW; these are the default gradient ends
     * for the circle and for both speedometer modes.
     */
    public int circleStartColor = -65536;
    public int circleEndColor = -256;
    public int speedometerUploadStartColor = -65536;
    public int speedometerUploadEndColor = -256;
    public int speedometerDownloadStartColor = -65536;
    public int speedometerDownloadEndColor = -256;
    public int unit = 0;
    public SpeedometerView speedometer;
    public SpeedListener speedometerViewTQCListener;
    /**
     * Views that resetAndAnimate sets to INVISIBLE on every call; the list starts empty.
     */
    public final ArrayList hiddenViews;

    public SpeedTestViewTQC(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.hiddenViews = new ArrayList();
        // 2 is View.LAYER_TYPE_HARDWARE, which renders this view and its children into a hardware
        // layer.
        setLayerType(2, null);
    }

    public final Function0 getDownloadViewShowedCallback() {
        return this.downloadViewShowedCallback;
    }

    public final Function0 getStartButtonClickedCallback() {
        return this.startButtonClickedCallback;
    }

    public final Function0 getStartButtonTouchDownCallback() {
        return this.startButtonTouchDownCallback;
    }

    public final Function0 getStartButtonTouchUpCallback() {
        return this.startButtonTouchUpCallback;
    }

    public final int getUnit() {
        return this.unit;
    }

    public final Function0 getUploadViewShowedCallback() {
        return this.uploadViewShowedCallback;
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The runnable is posted only while the layout has no children, so later resizes do not
        // repeat it; because it is posted, it runs after the current layout pass.
        if (getChildCount() <= 0) {
            post(new SpeedometerResetRunnable(this, 7));
        }
    }

    public final void resetAndAnimate() {
        Iterator it = this.hiddenViews.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setVisibility(4);
        }
        DownloadGauge downloadGauge = this.downloadView;
        if (downloadGauge != null) {
            downloadGauge.setVisibility(4);
            // Cancels each of the three download animators only if it is running. Removing the
            // pending hideRunnable below stops it from firing after the reset.
            ValueAnimator valueAnimator = downloadGauge.fadeAnimator;
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            ValueAnimator valueAnimator2 = downloadGauge.rotateAnimator;
            if (valueAnimator2.isRunning()) {
                valueAnimator2.cancel();
            }
            ValueAnimator valueAnimator3 = downloadGauge.scaleAnimator;
            if (valueAnimator3.isRunning()) {
                valueAnimator3.cancel();
            }
            Handler handler = downloadGauge.handler;
            if (handler != null) {
                handler.removeCallbacks(downloadGauge.hideRunnable);
            }
        }
        GaugeState uploadGaugeState = this.uploadView;
        if (uploadGaugeState != null) {
            // 0 is View.VISIBLE.
            uploadGaugeState.setVisibility(0);
            GaugeState uploadGaugeState2 = this.uploadView;
            View view = uploadGaugeState2.contentView;
            if (view != null) {
                // The content view is turned 90 degrees about X, and the gauge's alpha, rotation
                // fields and matrix are reset before its animator starts, so every run begins from
                // the same state.
                view.setRotationX(90.0f);
            }
            uploadGaugeState2.setAlpha(1.0f);
            uploadGaugeState2.rotationX = 0.0f;
            uploadGaugeState2.rotationY = 0.0f;
            uploadGaugeState2.matrix.setRotate(0.0f);
            uploadGaugeState2.animator.start();
            // Two animators run from 1 to 0 over 300 ms and 500 ms; AnimationUpdateListener
            // receives this view together with mode 0 or mode 1.
            ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
            valueAnimatorOfFloat.setDuration(300L);
            valueAnimatorOfFloat.addUpdateListener(new AnimationUpdateListener(this, 0));
            valueAnimatorOfFloat.start();
            ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
            valueAnimatorOfFloat2.setDuration(500L);
            valueAnimatorOfFloat2.addUpdateListener(new AnimationUpdateListener(this, 1));
            valueAnimatorOfFloat2.start();
        }
        // The callback fires right after the animations start, not when they end.
        Function0 unitCallback = this.startButtonClickedCallback;
        if (unitCallback != null) {
            unitCallback.invoke();
        }
    }

    public final void setCircleEndColor(int i) {
        this.circleEndColor = i;
        // Circle setters redraw at once; the speedometer color setters below only store the value.
        invalidate();
    }

    public final void setCircleStartColor(int i) {
        this.circleStartColor = i;
        invalidate();
    }

    public final void setCircleStrokeWidth(float f) {
        this.circleStrokeWidth = f;
        invalidate();
    }

    public final void setDownloadViewShowedCallback(Function0 unitCallback) {
        this.downloadViewShowedCallback = unitCallback;
    }

    public final void setSpeed(float f) {
        SpeedometerView speedometerView = this.speedometer;
        // No-op until the speedometer exists.
        if (speedometerView != null) {
            speedometerView.setSpeed(f);
        }
    }

    public final void setSpeedometerDownloadEndColor(int i) {
        this.speedometerDownloadEndColor = i;
    }

    public final void setSpeedometerDownloadStartColor(int i) {
        this.speedometerDownloadStartColor = i;
    }

    public final void setSpeedometerUploadEndColor(int i) {
        this.speedometerUploadEndColor = i;
    }

    public final void setSpeedometerUploadStartColor(int i) {
        this.speedometerUploadStartColor = i;
    }

    public final void setSpeedometerViewTQCListener(SpeedListener speedListener) {
        this.speedometerViewTQCListener = speedListener;
    }

    public final void setStartButtonClickedCallback(Function0 unitCallback) {
        this.startButtonClickedCallback = unitCallback;
    }

    public final void setStartButtonTouchDownCallback(Function0 unitCallback) {
        this.startButtonTouchDownCallback = unitCallback;
    }

    public final void setStartButtonTouchUpCallback(Function0 unitCallback) {
        this.startButtonTouchUpCallback = unitCallback;
    }

    public final void setUploadViewShowedCallback(Function0 unitCallback) {
        this.uploadViewShowedCallback = unitCallback;
    }

    public final void setUsingUnit(int i) {
        // The unit is stored even when no speedometer exists yet, so getUnit still reports it.
        this.unit = i;
        SpeedometerView speedometerView = this.speedometer;
        if (speedometerView != null) {
            speedometerView.setUnit(i);
        }
    }
}
