/*
 * Text view that paints its text with a vertical gradient from y 0 to the view height. The
 * gradient is rebuilt whenever layout reports a change, and its two ends use the same color.
 */
package com.zalravex.solution.speed.test.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewGradientUploadTQC extends AppCompatTextView {
    public final int endColor = Color.parseColor("#E354FD");
    public final int startColor = Color.parseColor("#E354FD");
    public LinearGradient gradient;

    public TextViewGradientUploadTQC(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skipping unchanged layouts avoids creating a new shader on every layout pass.
        if (changed) {
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), this.startColor, this.endColor, Shader.TileMode.CLAMP);
            this.gradient = linearGradient;
            getPaint().setShader(linearGradient);
        }
    }
}
