/*
 * Prepares a SpeedometerView in one of two ways chosen by kind. Kind 0 runs only while labelViews
 * is empty: it registers the scale labels, speed text, unit text and needle image in order, loads
 * the needle drawable with Glide and attaches the binding root to fill the view. Any other kind
 * configures needlePaint from the speed text's font and builds the gradients. Because it reads
 * getWidth(), that step belongs after layout.
 */
package app.animation;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

public final class HeaderSetupTask implements Runnable {
    public final int kind;
    public final SpeedometerView speedometer;

    public HeaderSetupTask(SpeedometerView speedometerview, int i) {
        this.kind = i;
        this.speedometer = speedometerview;
    }

    @Override
    public final void run() {
        SpeedometerView speedometerview = this.speedometer;
        switch (this.kind) {
            case 0:
                ArrayList list = speedometerview.labelViews;
                // The empty check keeps repeat runs from duplicating entries and from adding root
                // again, which addView would reject because root already has a parent.
                if (list.isEmpty()) {
                    AppCompatTextView[] elements = {speedometerview.getBinding().scaleLabel0, speedometerview.getBinding().scaleLabel1, speedometerview.getBinding().scaleLabel2, speedometerview.getBinding().scaleLabel3, speedometerview.getBinding().scaleLabel4, speedometerview.getBinding().scaleLabel5, speedometerview.getBinding().scaleLabel6, speedometerview.getBinding().scaleLabel7, speedometerview.getBinding().scaleLabel8, speedometerview.getBinding().speedText, speedometerview.getBinding().unitText};
                    // Order matters: list index n is scaleLabel n, then the speed and unit texts,
                    // and the needle goes last, so the last index of the list is the needle.
                    Collections.addAll(list, elements);
                    list.add(speedometerview.getBinding().needleImage);
                    // Initial needle angle in degrees, set before any speed is shown.
                    speedometerview.getBinding().needleImage.setRotation(-32.72f);
                    // The needle drawable is loaded through Glide, themed and keyed on the app
                    // version.
                    Glide.with(speedometerview.getContext().getApplicationContext()).load(Integer.valueOf(com.zalravex.solution.speed.test.R.drawable.spigoo_submit)).into(speedometerview.getBinding().needleImage);
                    // -1 by -1 is MATCH_PARENT in both directions.
                    speedometerview.getBinding().root.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
                    speedometerview.addView(speedometerview.getBinding().root);
                    return;
                }
                return;
            default:
                Paint paint = speedometerview.getBinding().speedText.getPaint();
                Paint textPaint = speedometerview.needlePaint;
                textPaint.setTypeface(paint.getTypeface());
                textPaint.setColor(-1);
                // Alpha is set after the color, so the paint ends up white but fully transparent.
                textPaint.setAlpha(0);
                textPaint.setTextSize(paint.getTextSize());
                // unusedAngle holds the pixel width of "00.00" in the speed text's font, and both
                // needle gradients run from 0 to that width.
                speedometerview.unusedAngle = textPaint.measureText("00.00");
                // The upload and download gradients span 30% to 70% of the width, e.g. 240 to 560
                // px on an 800 px view, and CLAMP repeats the end colors outside that span. With a
                // width of 0, both ends are 0.
                float gradientStart = speedometerview.getWidth() * 0.3f;
                float gradientEnd = speedometerview.getWidth() * 0.7f;
                int[] uploadColors = speedometerview.uploadColors;
                // Needs at least three upload colors and two download colors; shorter arrays throw
                // ArrayIndexOutOfBoundsException.
                int[] uploadStops = {uploadColors[1], uploadColors[2]};
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                speedometerview.uploadLinearGradient = new LinearGradient(gradientStart, 0.0f, gradientEnd, 0.0f, uploadStops, null, tileMode);
                int[] downloadColors = speedometerview.downloadColors;
                speedometerview.downloadLinearGradient = new LinearGradient(gradientStart, 0.0f, gradientEnd, 0.0f, new int[]{downloadColors[0], downloadColors[1]}, null, tileMode);
                float textWidth = speedometerview.unusedAngle;
                int[] needleColors = speedometerview.uploadColors;
                speedometerview.needleLinearGradient = new LinearGradient(0.0f, 0.0f, textWidth, 0.0f, new int[]{needleColors[1], needleColors[2]}, null, tileMode);
                float altTextWidth = speedometerview.unusedAngle;
                int[] needleAltColors = speedometerview.downloadColors;
                speedometerview.needleLinearGradientAlt = new LinearGradient(0.0f, 0.0f, altTextWidth, 0.0f, new int[]{needleAltColors[0], needleAltColors[1]}, null, tileMode);
                // The speed text starts with the upload needle gradient, the same shader kind 0 of
                // TransitionAnimatorListener passes to applyShaders.
                speedometerview.getBinding().speedText.getPaint().setShader(speedometerview.needleLinearGradient);
                return;
        }
    }
}
