/*
 * Horizontal progress bar view. onDraw draws a round-capped track, a gradient progress line from
 * the left inset to value percent of the usable width, and a thumb bitmap centered on the end of
 * the progress line. startAnimation sets the gradient colors and thumb, resets value to 0, and
 * animates toward a target over 1.5 s through a ValueUpdateListener. applyAnimatedValue copies an
 * animator's current float into value. The gradient spans the view width, so it is rebuilt when
 * the colors change and on every resize.
 */
package com.zalravex.solution.speed.test.ui;

import animation.ValueUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

public final class StatusSignalTQC extends View {
    public ValueAnimator animator;
    public Bitmap thumbBitmap;
    public float value;
    public int startColor = Color.parseColor("#076572");
    public int endColor = Color.parseColor("#076572");
    /**
     * Drawable resource id for the default thumb, rasterized in the constructor.
     */
    public int thumbResId = 2131231375;
    /**
     * 4 dp converted with the system density; for example, density 2.0 gives 8 px for the track
     * and progress lines.
     */
    public final float strokeWidth = Resources.getSystem().getDisplayMetrics().density * 4.0f;

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint trackPaint = new Paint(1);
    public final Paint progressPaint = new Paint(1);
    public final Paint thumbPaint = new Paint(1);

    public StatusSignalTQC(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#076572"));
        trackPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.FILL);
        setThumb(thumbResId);
    }

    public static void applyAnimatedValue(StatusSignalTQC statusSignalTQC, ValueAnimator valueAnimator) {
        // The cast assumes a float animator, as ValueAnimator.ofFloat produces.
        statusSignalTQC.setValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    private final void setEndColor(int i) {
        this.endColor = i;
        updateGradient();
    }

    private final void setStartColor(int i) {
        this.startColor = i;
        updateGradient();
    }

    private final void setThumb(int i) {
        this.thumbResId = i;
        Resources resources = getResources();
        Drawable drawableA = ResourcesCompat.getDrawable(resources, i, null);
        // Draws the drawable into a bitmap at its intrinsic size, so the drawable must have a
        // positive intrinsic width and height.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(drawableA.getIntrinsicWidth(), drawableA.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        drawableA.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawableA.draw(canvas);
        this.thumbBitmap = bitmapCreateBitmap;
    }

    private final void setValue(float f) {
        // Capped at 100 so progress never passes the track end; values below 0 are kept as given.
        this.value = Math.min(f, 100.0f);
        invalidate();
    }

    public final void updateGradient() {
        // Before layout the width is 0, so no shader is set; onSizeChanged calls this again once
        // the view is sized, which applies colors that were set earlier.
        if (getWidth() <= 0) {
            return;
        }
        float height = getHeight() / 2.0f;
        progressPaint.setShader(new LinearGradient(0.0f, height, getWidth(), height, this.startColor, this.endColor, Shader.TileMode.CLAMP));
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both lines are inset by half the stroke so the round caps stay inside the view; for
        // example, width 200 and stroke 8 give a track from 4 to 196.
        float height = getHeight() / 2.0f;
        float fWidth = this.strokeWidth;
        float f = fWidth / 2.0f;
        float fWidth2 = getWidth() - (fWidth / 2.0f);
        canvas.drawLine(f, height, fWidth2, height, this.trackPaint);
        // Linear interpolation along the track: with that track, value 50 puts the end at 4 + 192
        // × 0.5 = 100.
        float fLerp = (fWidth2 - f) * (this.value / 100.0f) + f;
        canvas.drawLine(f, height, fLerp, height, this.progressPaint);
        Bitmap bitmap = this.thumbBitmap;
        if (bitmap != null) {
            float width = fLerp - (bitmap.getWidth() / 2.0f);
            // Keeps the thumb inside the right edge: with width 200, a 40 px thumb and an end at
            // 196, the left edge 176 becomes 160.
            if (this.thumbBitmap.getWidth() + width > getWidth()) {
                width = getWidth() - this.thumbBitmap.getWidth();
            }
            canvas.drawBitmap(this.thumbBitmap, width, height - (this.thumbBitmap.getHeight() / 2.0f), this.thumbPaint);
        }
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        Bitmap bitmap = this.thumbBitmap;
        // Height is 1.3 times the thumb height (a 40 px thumb gives 52) or 100 px with no thumb;
        // width always takes the spec size.
        int height = (int) (bitmap != null ? bitmap.getHeight() * 1.3d : 100.0d);
        int mode = View.MeasureSpec.getMode(i2);
        int size = View.MeasureSpec.getSize(i);
        // 1073741824 is MeasureSpec.EXACTLY; only an exact height overrides the computed one.
        setMeasuredDimension(size, mode == 1073741824 ? View.MeasureSpec.getSize(i2) : height);
    }

    public final void startAnimation(String str, String str2, int i, float f) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        setStartColor(Color.parseColor(str));
        setEndColor(Color.parseColor(str2));
        setThumb(i);
        setValue(0.0f);
        ValueAnimator valueAnimator = this.animator;
        // Cancels the previous run so two animators do not both write to value.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        Log.d("XXXX", "getWidth : " + getWidth());
        Log.d("XXXX", "getHeight : " + getHeight());
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, f);
        this.animator = valueAnimatorOfFloat;
        valueAnimatorOfFloat.addUpdateListener(new ValueUpdateListener(this, 1));
        this.animator.setDuration(1500L);
        this.animator.start();
    }
}
