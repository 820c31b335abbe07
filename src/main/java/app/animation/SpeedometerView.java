/*
 * Draws a speed dial: arcs and a needle image whose position comes from a speed value mapped
 * piecewise onto nine scale steps, plus a numeric readout and nine scale labels. The constructor
 * inflates the child layout and builds the binding, throwing if a required child is absent.
 * onSizeChanged then sizes the paints, gradients and arc bounds while needsLayout is still true.
 * Callers pick the scale with setUnit, a phase with setState and readings with setSpeed.
 * updateNeedle turns the speed field into needle rotation, text and label colors, and dispatchDraw
 * draws the arcs from the same speed using the static SPEED_STEPS table.
 */
package app.animation;

import kotlin.jvm.functions.Function0;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.speedtest.signals.SpeedometerBinding;
import app.traffic.LazyValue;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Child views live in the binding set by the constructor, so getBinding returns that binding for
 * any method called after construction.
 */
public final class SpeedometerView extends ConstraintLayout {
    public SpeedometerBinding binding;
    /**
     * Needle position in degrees after the -32.72 offset applied in updateNeedle, so a speed at
     * the first step gives -32.72 and the last step gives about 229.04; the label color bands in
     * updateNeedle compare against this value.
     */
    public float needleAngle = 0.0F;
    /**
     * Current reading in the units chosen by setUnit; 0 is treated as idle by updateNeedle and
     * dispatchDraw.
     */
    public double speed;
    public final Paint basePaint;
    public final Paint downloadPaint;
    public final Paint uploadPaint;
    /**
     * Built in onSizeChanged from the color arrays; until then these are null, and applyShaders
     * skips null shaders.
     */
    public SweepGradient downloadGradient;
    public SweepGradient uploadGradient;
    /**
     * Oscillates between 0 and 0.1 every second, reversing forever once setSpeed starts it; it is
     * cancelled on detach and restarted on attach.
     */
    public final ValueAnimator repeatAnimator;
    /**
     * Records whether repeatAnimator was running at detach, so onAttachedToWindow restarts it only
     * in that case.
     */
    private boolean repeatWasRunning;
    /**
     * Holds the arc bounds as a RectF, read through getSpeedometerRect and filled in by
     * onSizeChanged.
     */
    public final LazyValue rectHolder = new LazyValue();
    /**
     * Three gradient stops: index 0 and 2 are the start color and index 1 the end color, so the
     * sweep begins and ends on the same color.
     */
    public final int[] uploadColors = {-256, -65536, -256};
    public final int[] downloadColors = {-256, -65536, -256};
    /**
     * None means idle: setSpeedSmoothly starts no animation and dispatchDraw uses basePaint for
     * both progress arcs.
     */
    public SpeedState state = SpeedState.None;
    /**
     * Only one speed animation runs at a time; setSpeedSmoothly ignores targets that arrive while
     * it is running.
     */
    public ValueAnimator speedAnimator;
    public SpeedListener speedListener;
    /**
     * True until the first onSizeChanged, which clears it so later size changes keep the first
     * geometry.
     */
    public boolean needsLayout;
    public Function0 uploadViewShowedCallback;
    public Function0 downloadViewShowedCallback;
    public LinearGradient uploadLinearGradient;
    public LinearGradient downloadLinearGradient;
    public LinearGradient needleLinearGradient;
    public LinearGradient needleLinearGradientAlt;
    /**
     * Ascending speed thresholds, one per scale label; both updateNeedle and dispatchDraw divide
     * by the gap between neighbours, so entries must be strictly increasing. The field is static,
     * so setUnit on any instance changes the scale for all instances.
     */
    public static int[] SPEED_STEPS = {0, 5, 10, 50, 100, 250, 500, 750, 1000};

    public float unusedAngle;

    /**
     * Sweep of the extra arc that dispatchDraw draws with basePaint; nothing in this class assigns
     * it.
     */
    public float indicatorAngle;
    public final Paint needlePaint;

    /**
     * Passed labels get whiteColor and the rest grayColor in updateNeedle.
     */
    public final int whiteColor = Color.parseColor("#FFFFFF");
    public final int grayColor = Color.parseColor("#8B8C8F");

    /**
     * The scale labels, speed and unit texts and the needle, in that order (HeaderSetupTask 0).
     */
    public final ArrayList labelViews;

    /**
     * Builds the paints and the repeat animator before inflation, so they exist even if a child
     * lookup then throws.
     */
    public SpeedometerView(Context context) {
        super(context, null);
        Paint.Style style = Paint.Style.STROKE;
        basePaint = createPaint(style, Color.parseColor("#262729"));
        downloadPaint = createPaint(style, Color.parseColor("#262729"));
        uploadPaint = createPaint(style, Color.parseColor("#262729"));
        needlePaint = createPaint(style, 0);
        // The tiny 0 to 0.1 range and infinite reverse repeat make this a continuous pulse rather
        // than a one-off transition.
        repeatAnimator = ValueAnimator.ofFloat(0.0F, 0.1F);
        repeatAnimator.setDuration(1000L);
        repeatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        repeatAnimator.setRepeatMode(ValueAnimator.REVERSE);
        repeatAnimator.addUpdateListener(new SpeedUpdateListener(this, 2));
        labelViews = new ArrayList<>();
        new Rect();
        needsLayout = true;
        // The layout is inflated without a parent and with attachToRoot false, so this call alone
        // does not add it to this view.
        View view = LayoutInflater.from(context).inflate(2131558553, null, false);
        // Each required child is looked up in turn; the first missing one is reported below.
        int missingId = 2131362308;
        AppCompatImageView needleImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362308);
        if (needleImage != null) {
            missingId = 2131362794;
            AppCompatTextView scaleLabel0 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362794);
            if (scaleLabel0 != null) {
                missingId = 2131362795;
                AppCompatTextView scaleLabel8 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362795);
                if (scaleLabel8 != null) {
                    missingId = 2131362796;
                    AppCompatTextView scaleLabel2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362796);
                    if (scaleLabel2 != null) {
                        missingId = 2131362797;
                        AppCompatTextView scaleLabel3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362797);
                        if (scaleLabel3 != null) {
                            missingId = 2131362798;
                            AppCompatTextView scaleLabel4 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362798);
                            if (scaleLabel4 != null) {
                                missingId = 2131362799;
                                AppCompatTextView scaleLabel5 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362799);
                                if (scaleLabel5 != null) {
                                    missingId = 2131362800;
                                    AppCompatTextView scaleLabel6 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362800);
                                    if (scaleLabel6 != null) {
                                        missingId = 2131362801;
                                        AppCompatTextView scaleLabel1 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362801);
                                        if (scaleLabel1 != null) {
                                            missingId = 2131362802;
                                            AppCompatTextView scaleLabel7 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362802);
                                            if (scaleLabel7 != null) {
                                                missingId = 2131362817;
                                                AppCompatTextView unitText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362817);
                                                if (unitText != null) {
                                                    missingId = 2131362890;
                                                    AppCompatTextView speedText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362890);
                                                    if (speedText != null) {
                                                        // Reached only when every child was found; the
                                                        // return skips the exception below.
                                                        setBinding(new SpeedometerBinding((ConstraintLayout) view, needleImage, scaleLabel0,
                                                                scaleLabel8, scaleLabel2, scaleLabel3, scaleLabel4, scaleLabel5, scaleLabel6,
                                                                scaleLabel1, scaleLabel7, unitText, speedText));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the first lookup that returned null, so the message names
        // exactly that child.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Anti-aliasing is always on; callers choose only style and color.
     */
    public static Paint createPaint(Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(style);
        paint.setColor(color);
        return paint;
    }

    /**
     * Download applies the download shaders immediately and sets state. Upload leaves state
     * unchanged here and starts a 1.5 second animation from 1 to 0 whose listeners receive the new
     * state. Any other value, including None, resets the reading without changing state.
     */
    public final void setState(SpeedState newState) {
        if (newState == SpeedState.Download) {
            state = newState;
            applyShaders(downloadGradient, downloadLinearGradient, needleLinearGradientAlt);
        } else if (newState == SpeedState.Upload) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setDuration(1500L);
            animator.addUpdateListener(new SpeedUpdateListener(this, 1));
            animator.addListener(new TransitionAnimatorListener(this, 0, newState));
            animator.start();
        } else {
            resetSpeed();
        }
    }

    /**
     * Writes the middle gradient stop and redraws; the new color only shows in gradients built
     * after this call, which onSizeChanged does while needsLayout is true.
     */
    public final void setUploadEndColor(int color) {
        this.uploadColors[1] = color;
        invalidate();
    }

    public final void setDownloadEndColor(int color) {
        this.downloadColors[1] = color;
        invalidate();
    }

    /**
     * Writes both outer stops so the sweep stays continuous where it wraps around, for example
     * start red and end blue gives red, blue, red.
     */
    public final void setUploadStartColor(int color) {
        uploadColors[0] = color;
        uploadColors[2] = color;
        invalidate();
    }

    public final void setDownloadStartColor(int color) {
        downloadColors[0] = color;
        downloadColors[2] = color;
        invalidate();
    }

    /**
     * Each null argument leaves its paint unchanged. The arc shader goes to both uploadPaint and
     * downloadPaint, so the two progress arcs share one gradient after this call.
     */
    public final void applyShaders(SweepGradient arcShader, LinearGradient needleShader, LinearGradient textShader) {
        if (arcShader != null) {
            uploadPaint.setShader(arcShader);
            downloadPaint.setShader(arcShader);
        }
        if (needleShader != null) {
            needlePaint.setShader(needleShader);
        }
        if (textShader != null) {
            this.getBinding().speedText.getPaint().setShader(textShader);
        }
    }

    /**
     * The cast relies on rectHolder producing a RectF.
     */
    private final RectF getSpeedometerRect() {
        return (RectF) rectHolder.getValue();
    }

    /**
     * Negative readings are dropped entirely, including the pulse start; zero is accepted.
     */
    public final void setSpeed(float newSpeed) {
        if (newSpeed < 0.0F) {
            return;
        }
        setSpeedSmoothly(newSpeed);

        // The pulse starts with the first accepted reading and is not restarted while running.
        if (!repeatAnimator.isRunning()) {
            repeatAnimator.start();
        }
    }

    /**
     * Animates from the current speed to the target with deceleration. A new animation starts only
     * when none is running and state is not None, so readings during a running animation are lost
     * rather than queued.
     */
    private final void setSpeedSmoothly(float targetSpeed) {
        long duration;
        if (speedAnimator == null || !speedAnimator.isRunning()) {
            if (state != SpeedState.None) {
                // Rising from zero takes 850 ms and later changes take 500 ms, for example 0 to 40
                // takes 850 ms and then 40 to 60 takes 500 ms.
                duration = speed == 0.0d ? 850L : 500L;
                speedAnimator = ValueAnimator.ofFloat((float) speed, targetSpeed);
                speedAnimator.setDuration(duration);
                speedAnimator.setInterpolator(new DecelerateInterpolator());
                speedAnimator.addUpdateListener(new ProgressUpdateListener(this, 0));
                speedAnimator.start();
            }
        }
    }

    /**
     * Maps the current speed onto the dial, rotates the needle, updates the speed text
     * and highlights the scale labels the needle has passed.
     */
    public static void updateNeedle(SpeedometerView view) {
        // At zero speed the needle, text and labels are left as they are and only a redraw is
        // requested.
        double speed = view.speed;
        if (speed != 0.0) {
            // The dial spans 261.76 degrees, split evenly between the scale steps.
            float stepAngle = 261.76F / (SPEED_STEPS.length - 1);
            float angle = 261.76F;
            // Finds the first step at or above the speed and interpolates linearly inside that
            // interval; a speed above the last step never breaks, so the angle stays at the full
            // 261.76.
            for (int i = 1; i < SPEED_STEPS.length; i++) {
                int currentStep = SPEED_STEPS[i];
                if (speed <= currentStep) {
                    float previousStep = SPEED_STEPS[i - 1];
                    // With the default steps each interval is 261.76 / 8 = 32.72 degrees; speed 75
                    // lies between 50 and 100, giving (75 - 50) / 50 * 32.72 + 3 * 32.72 = 114.52.
                    angle = (float) (speed - previousStep) / (currentStep - previousStep) * stepAngle + (i - 1) * stepAngle;
                    break;
                }
            }
            // The 32.72 offset shifts the dial so the first step sits at -32.72; speed 75 gives
            // 114.52 - 32.72 = 81.8.
            view.needleAngle = angle - 32.72F;
            // The image is drawn a further 8 degrees back, so speed 75 rotates it to 73.8.
            view.getBinding().needleImage.setRotation(view.needleAngle - 8.0F);
            view.getBinding().speedText.setText(view.getValueSpeed());
            SpeedometerBinding binding = view.getBinding();
            float needle = view.needleAngle;
            int gray = view.grayColor;
            int white = view.whiteColor;
            // Each 32.72 degree band lights one more label: at 81.8 the needle is within 98.16, so
            // scaleLabel0 to scaleLabel3 turn white and the rest gray.
            if (needle <= 0.0F) {
                binding.scaleLabel0.setTextColor(white);
                binding.scaleLabel1.setTextColor(gray);
                binding.scaleLabel2.setTextColor(gray);
                binding.scaleLabel3.setTextColor(gray);
                binding.scaleLabel4.setTextColor(gray);
                binding.scaleLabel5.setTextColor(gray);
                binding.scaleLabel6.setTextColor(gray);
                binding.scaleLabel7.setTextColor(gray);
                binding.scaleLabel8.setTextColor(gray);
            } else if (needle <= 32.72F) {
                binding.scaleLabel0.setTextColor(white);
                binding.scaleLabel1.setTextColor(white);
                binding.scaleLabel2.setTextColor(gray);
                binding.scaleLabel3.setTextColor(gray);
                binding.scaleLabel4.setTextColor(gray);
                binding.scaleLabel5.setTextColor(gray);
                binding.scaleLabel6.setTextColor(gray);
                binding.scaleLabel7.setTextColor(gray);
                binding.scaleLabel8.setTextColor(gray);
            } else if (needle <= 65.44F) {
                binding.scaleLabel0.setTextColor(white);
                binding.scaleLabel1.setTextColor(white);
                binding.scaleLabel2.setTextColor(white);
                binding.scaleLabel3.setTextColor(gray);
                binding.scaleLabel4.setTextColor(gray);
                binding.scaleLabel5.setTextColor(gray);
                binding.scaleLabel6.setTextColor(gray);
                binding.scaleLabel7.setTextColor(gray);
                binding.scaleLabel8.setTextColor(gray);
            } else if (needle <= 98.16F) {
                binding.scaleLabel0.setTextColor(white);
                binding.scaleLabel1.setTextColor(white);
                binding.scaleLabel2.setTextColor(white);
                binding.scaleLabel3.setTextColor(white);
                binding.scaleLabel4.setTextColor(gray);
                binding.scaleLabel5.setTextColor(gray);
                binding.scaleLabel6.setTextColor(gray);
                binding.scaleLabel7.setTextColor(gray);
                binding.scaleLabel8.setTextColor(gray);
            } else if (needle <= 130.88F) {
                binding.scaleLabel0.setTextColor(white);
                binding.scaleLabel1.setTextColor(white);
                binding.scaleLabel2.setTextColor(white);
                binding.scaleLabel3.setTextColor(white);
                binding.scaleLabel4.setTextColor(white);
                binding.scaleLabel5.setTextColor(gray);
                binding.scaleLabel6.setTextColor(gray);
                binding.scaleLabel7.setTextColor(gray);
                binding.scaleLabel8.setTextColor(gray);
            } else if (needle <= 163.6F) {
                binding.scaleLabel0.setTextColor(white);
                binding.scaleLabel1.setTextColor(white);
                binding.scaleLabel2.setTextColor(white);
                binding.scaleLabel3.setTextColor(white);
                binding.scaleLabel4.setTextColor(white);
                binding.scaleLabel5.setTextColor(white);
                binding.scaleLabel6.setTextColor(gray);
                binding.scaleLabel7.setTextColor(gray);
                binding.scaleLabel8.setTextColor(gray);
            } else if (needle <= 196.32F) {
                binding.scaleLabel0.setTextColor(white);
                binding.scaleLabel1.setTextColor(white);
                binding.scaleLabel2.setTextColor(white);
                binding.scaleLabel3.setTextColor(white);
                binding.scaleLabel4.setTextColor(white);
                binding.scaleLabel5.setTextColor(white);
                binding.scaleLabel6.setTextColor(white);
                binding.scaleLabel7.setTextColor(gray);
                binding.scaleLabel8.setTextColor(gray);
            } else if (needle < 229.04001F) {
                binding.scaleLabel0.setTextColor(white);
                binding.scaleLabel1.setTextColor(white);
                binding.scaleLabel2.setTextColor(white);
                binding.scaleLabel3.setTextColor(white);
                binding.scaleLabel4.setTextColor(white);
                binding.scaleLabel5.setTextColor(white);
                binding.scaleLabel6.setTextColor(white);
                binding.scaleLabel7.setTextColor(white);
                binding.scaleLabel8.setTextColor(gray);
            } else if (needle >= 229.04001F) {
                binding.scaleLabel0.setTextColor(white);
                binding.scaleLabel1.setTextColor(white);
                binding.scaleLabel2.setTextColor(white);
                binding.scaleLabel3.setTextColor(white);
                binding.scaleLabel4.setTextColor(white);
                binding.scaleLabel5.setTextColor(white);
                binding.scaleLabel6.setTextColor(white);
                binding.scaleLabel7.setTextColor(white);
                binding.scaleLabel8.setTextColor(white);
            } else {
                binding.scaleLabel0.setTextColor(white);
                binding.scaleLabel1.setTextColor(white);
                binding.scaleLabel2.setTextColor(white);
                binding.scaleLabel3.setTextColor(white);
                binding.scaleLabel4.setTextColor(white);
                binding.scaleLabel5.setTextColor(white);
                binding.scaleLabel6.setTextColor(white);
                binding.scaleLabel7.setTextColor(white);
                binding.scaleLabel8.setTextColor(white);
            }
        }
        // Redraws the arcs even when speed is zero, since dispatchDraw reads the speed directly.
        view.invalidate();
    }

    /**
     * Hides the needle paint by zeroing its alpha, shows "0.00" and puts the needle image at the
     * first step; state and the pulse animator are left as they are.
     */
    public final void resetSpeed() {
        speed = 0.0d;
        needlePaint.setAlpha(0);
        this.getBinding().speedText.setVisibility(View.VISIBLE);
        this.getBinding().speedText.setText(getValueSpeed());
        // -32.72 is the needleAngle that updateNeedle gives for a speed at the first step.
        this.getBinding().needleImage.setRotation(-32.72f);
    }

    /**
     * NaN or infinite speed shows "0.00" instead of the formatter's text for those values.
     */
    private String getValueSpeed() {
        if (Double.isNaN(speed) || Double.isInfinite(speed)) {
            return "0.00";
        }
        // Locale.US keeps a dot as the decimal separator on every device, for example 12.345
        // becomes "12.35".
        return String.format(Locale.US, "%.2f", Double.valueOf(speed));
    }

    public void setSpeedometerViewTQCListener(SpeedListener listener) {
        this.speedListener = listener;
    }

    /**
     * Unit 1 selects KB/s, 2 selects MB/s and any other value Mbps. Each choice sets nine label
     * strings and nine thresholds, so stepAngle stays 261.76 / 8 and label i always shows
     * threshold i.
     */
    public final void setUnit(int unit) {
        String[] labels;
        String unitText;
        SpeedometerBinding binding = this.getBinding();

        if (unit == 1) {
            labels = new String[]{"0", "1k", "3k", "5k", "10k", "25k", "50k", "100k", "500k"};
            // Replacing the static array changes the scale for every instance and for the next
            // updateNeedle and dispatchDraw calls.
            SPEED_STEPS = new int[]{0, 1000, 3000, 5000, 10000, 25000, 50000, 100000, 500000};
            unitText = "KB/s";
        } else if (unit == 2) {
            labels = new String[]{"0", "1", "3", "5", "10", "25", "50", "75", "100"};
            SPEED_STEPS = new int[]{0, 1, 3, 5, 10, 25, 50, 75, 100};
            unitText = "MB/s";
        } else {
            labels = new String[]{"0", "5", "10", "50", "100", "250", "500", "750", "1000"};
            SPEED_STEPS = new int[]{0, 5, 10, 50, 100, 250, 500, 750, 1000};
            unitText = "Mbps";
        }

        AppCompatTextView[] textViews = {
                binding.scaleLabel0, binding.scaleLabel1, binding.scaleLabel2, binding.scaleLabel3, 
                binding.scaleLabel4, binding.scaleLabel5, binding.scaleLabel6, binding.scaleLabel7, binding.scaleLabel8
        };
        
        // labels and textViews both have nine entries, so the indexes line up.
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText(labels[i]);
        }
        
        binding.unitText.setText(unitText);
    }

    /**
     * Stroke width is 7% of the width, and the arc bounds are inset by that amount on every side;
     * for a 400 by 400 view the stroke is 28, the rect runs from 28 to 372 and the upload blur
     * radius is 11.2.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Gradients, stroke widths and the arc bounds are only set up on the first size change.
        if (!needsLayout) {
            return;
        }
        // Both sweep gradients are centered on the view, so their color stops follow the dial
        // around its center.
        float viewWidth = width;
        float centerX = viewWidth / 2.0F;
        float viewHeight = height;
        float centerY = viewHeight / 2.0F;
        float strokeWidth = 0.07F * viewWidth;
        uploadGradient = new SweepGradient(centerX, centerY, uploadColors, null);
        downloadGradient = new SweepGradient(centerX, centerY, downloadColors, null);
        basePaint.setStrokeWidth(strokeWidth);
        downloadPaint.setStrokeWidth(strokeWidth);
        downloadPaint.setShader(downloadGradient);
        uploadPaint.setStrokeWidth(strokeWidth);
        uploadPaint.setShader(uploadGradient);
        // Only the upload arc is blurred, at 40% of the stroke width.
        uploadPaint.setMaskFilter(new BlurMaskFilter(0.4F * strokeWidth, BlurMaskFilter.Blur.NORMAL));
        // HeaderSetupTask work is posted so it runs after the current layout pass, when child
        // sizes are known.
        getBinding().speedText.post(new HeaderSetupTask(this, 1));
        // The arc bounds are written in place into the lazily held rect, so dispatchDraw sees
        // these values on its next call.
        RectF rect = getSpeedometerRect();
        rect.left = strokeWidth;
        rect.top = strokeWidth;
        rect.right = viewWidth - strokeWidth;
        rect.bottom = viewHeight - strokeWidth;
        post(new HeaderSetupTask(this, 0));
        // Cleared last so that later size changes return early and keep these paints and bounds.
        needsLayout = false;
        invalidate();
    }

    /**
     * Children are drawn first, so the arcs drawn afterwards appear on top of the labels and
     * needle image.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        RectF rect = getSpeedometerRect();

        double currentSpeed = this.speed;

        // Repeats the interpolation from updateNeedle but without the 32.72 offset, so the arc
        // sweep runs from 0 to 261.76 degrees; at zero speed it is 0 and no arc shows.
        float stepAngle = 261.76f / (SPEED_STEPS.length - 1);
        float calculatedAngle = 261.76f;
        for (int i = 1; i < SPEED_STEPS.length; i++) {
            int currentStep = SPEED_STEPS[i];
            if (currentSpeed <= currentStep) {
                float previousStep = SPEED_STEPS[i - 1];
                calculatedAngle = (float) ((currentSpeed - previousStep) / (currentStep - previousStep) * stepAngle + (i - 1) * stepAngle);
                break;
            }
        }

        // 繪製上傳進度環
        Paint progressPaint = (state == SpeedState.None || speed == 0.0d) ? basePaint : uploadPaint;
        // Canvas angles run clockwise from three o'clock, so every arc starts at 140 degrees,
        // lower left, and a full sweep of 261.76 ends at 41.76 degrees, lower right.
        canvas.drawArc(rect, 140f, calculatedAngle, false, progressPaint);

        // 繪製指示器進度環
        canvas.drawArc(rect, 140f, indicatorAngle, false, basePaint);

        // 繪製下載進度環
        Paint downloadProgressPaint = (state == SpeedState.None || speed == 0.0d) ? basePaint : downloadPaint;
        // Drawn after the upload and indicator arcs with the same sweep, so it covers them where
        // they overlap.
        canvas.drawArc(rect, 140f, calculatedAngle, false, downloadProgressPaint);
    }

    public final SpeedometerBinding getBinding() {
        return this.binding;
    }

    public final Function0 getDownloadViewShowedCallback() {
        return this.downloadViewShowedCallback;
    }

    public final void setDownloadViewShowedCallback(Function0 callback) {
        this.downloadViewShowedCallback = callback;
    }

    public final Function0 getUploadViewShowedCallback() {
        return this.uploadViewShowedCallback;
    }

    public final void setUploadViewShowedCallback(Function0 callback) {
        this.uploadViewShowedCallback = callback;
    }

    public final void setBinding(SpeedometerBinding binding) {
        this.binding = binding;
    }

    /**
     * Resumes the pulse only if it was running at the last detach and has not already been
     * restarted.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (repeatWasRunning && !repeatAnimator.isRunning()) {
            repeatAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running flag is read before cancel, because cancel stops the animator and isRunning
        // would then report false.
        repeatWasRunning = repeatAnimator.isRunning();
        repeatAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
