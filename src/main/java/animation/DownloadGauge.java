/*
 * Draws a quarter-circle arc in the middle of the view and animates it with three ValueAnimators
 * built in the constructor. Each animator feeds a GaugeUpdateListener whose kind picks what it
 * changes: alpha, the arc's start angle or the view's scale. The turn writes sweepStart and
 * invalidates, so onDraw redraws the arc at the new angle. hideRunnable is created here, and
 * handler is bound to the main looper.
 */
package animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The gauge's connecting ring (SpeedTestViewTQC.downloadView): an arc that fades in, turns and
 * pulses while the test connects, hidden again by hideRunnable.
 */
public final class DownloadGauge extends View {
    public final ValueAnimator fadeAnimator;
    public final ValueAnimator rotateAnimator;
    public final ValueAnimator scaleAnimator;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideRunnable;
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    /**
     * Start angle of the arc in degrees, 0 to 360, written by the turn listener and read in
     * onDraw.
     */
    public float sweepStart;

    public DownloadGauge(Context context, int startColor) {
        super(context);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(startColor);
        fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeAnimator.setDuration(300L);
        fadeAnimator.addUpdateListener(new GaugeUpdateListener(this, 0));
        rotateAnimator = ValueAnimator.ofFloat(0.0f, 360.0f);
        rotateAnimator.setDuration(1000L);
        // The turn and the pulse repeat until cancelled, while the fade runs once over 300 ms.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addUpdateListener(new GaugeUpdateListener(this, 1));
        scaleAnimator = ValueAnimator.ofFloat(0.9f, 1.1f);
        scaleAnimator.setDuration(800L);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the pulse go from 0.9 to 1.1 and back, each way taking 800 ms.
        scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnimator.addUpdateListener(new GaugeUpdateListener(this, 2));
        hideRunnable = new HideRunnable(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes come from the shorter side, so a 400 by 300 view gets a 9 px stroke and a 105 px
        // radius, centred at 200, 150.
        float size = Math.min(getWidth(), getHeight());
        arcPaint.setStrokeWidth(size * 0.03f);
        float radius = size * 0.35f;
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc always spans 90 degrees from sweepStart; false draws it without lines to the
        // centre.
        canvas.drawArc(arcRect, sweepStart, 90.0f, false, arcPaint);
    }

    /** Kind 0 fades, 1 turns, 2 pulses the ring. */
    public static final class GaugeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final DownloadGauge gauge;
        public final int kind;

        public GaugeUpdateListener(DownloadGauge gauge, int kind) {
            this.gauge = gauge;
            this.kind = kind;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            if (kind == 0) {
                gauge.setAlpha(value);
            } else if (kind == 1) {
                gauge.sweepStart = value;
                gauge.invalidate();
            } else {
                gauge.setScaleX(value);
                gauge.setScaleY(value);
            }
        }
    }

    /** Hides the ring. */
    public static final class HideRunnable implements Runnable {
        public final DownloadGauge gauge;

        public HideRunnable(DownloadGauge gauge) {
            this.gauge = gauge;
        }

        @Override
        public final void run() {
            // INVISIBLE keeps the view's layout space, so hiding the ring does not move its
            // neighbours.
            gauge.setVisibility(View.INVISIBLE);
        }
    }
}
