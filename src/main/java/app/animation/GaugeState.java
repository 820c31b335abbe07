package app.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * The start button of the gauge (SpeedTestViewTQC.uploadView): a "GO" label inside a ring that
 * turns while the animator runs. A tap runs callback.
 */
public final class GaugeState extends FrameLayout {
    /** The label, turned about the X axis while it flips in. */
    public View contentView;
    public float rotationX;
    public float rotationY;
    /** Rotation of the ring's gradient. */
    public final Matrix matrix = new Matrix();
    public final ValueAnimator animator;
    public Function0 callback;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ringRect = new RectF();

    public GaugeState(Context context, int startColor, int endColor) {
        super(context);
        setWillNotDraw(false);
        TextView label = new TextView(context);
        label.setText(com.zalravex.solution.speed.test.R.string.txt_go);
        label.setTextColor(Color.WHITE);
        label.setTextSize(32.0f);
        label.setGravity(Gravity.CENTER);
        addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        this.contentView = label;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setShader(new SweepGradient(0.0f, 0.0f, new int[]{startColor, endColor, startColor}, null));
        // One turn of the ring every 2 s while the gauge waits for a start.
        animator = ValueAnimator.ofFloat(0.0f, 360.0f);
        animator.setDuration(2000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new RingUpdateListener(this));
        setOnClickListener(new StartClickListener(this));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size * 0.04f;
        ringPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float radius = size * 0.3f;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        matrix.postTranslate(cx, cy);
        ringPaint.getShader().setLocalMatrix(matrix);
        matrix.postTranslate(-cx, -cy);
        canvas.drawOval(ringRect, ringPaint);
    }

    /** Turns the ring with the animator. */
    public static final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final GaugeState gauge;

        public RingUpdateListener(GaugeState gauge) {
            this.gauge = gauge;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            gauge.rotationY = (Float) animation.getAnimatedValue();
            gauge.matrix.setRotate(gauge.rotationY);
            gauge.invalidate();
        }
    }

    /** A tap on the button runs its callback. */
    public static final class StartClickListener implements View.OnClickListener {
        public final GaugeState gauge;

        public StartClickListener(GaugeState gauge) {
            this.gauge = gauge;
        }

        @Override
        public final void onClick(View view) {
            Function0 callback = gauge.callback;
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
