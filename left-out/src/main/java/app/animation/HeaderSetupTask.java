/*
 * Performs one of two setup steps on a speedometerView, chosen by kind. Kind 0 fills labelViews
 * with the eleven scale labels and the dial image, loads the dial drawable through Glide with a
 * signature built from the app version and night mode, and attaches the binding root. Any other
 * kind copies the font of scaleLabel9 into needlePaint and builds the four linear gradients from
 * the view's width and color arrays. Because that step reads getWidth(), it needs to run after
 * layout.
 */
package app.animation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class HeaderSetupTask implements Runnable {
    public final int kind;
    public final speedometerView speedometer;

    public HeaderSetupTask(speedometerView speedometerview, int i) {
        this.kind = i;
        this.speedometer = speedometerview;
    }

    @Override
    public final void run() {
        speedometerView speedometerview = this.speedometer;
        switch (this.kind) {
            case 0:
                ArrayList list = speedometerview.labelViews;
                // A non-empty labelViews marks setup as done. Running it again would append every
                // label twice and pass addView a root that already has a parent, which Android
                // rejects with IllegalStateException.
                if (list.isEmpty()) {
                    AppCompatTextView[] elements = {speedometerview.getBinding().scaleLabel0, speedometerview.getBinding().scaleLabel1, speedometerview.getBinding().scaleLabel2, speedometerview.getBinding().scaleLabel3, speedometerview.getBinding().scaleLabel4, speedometerview.getBinding().scaleLabel5, speedometerview.getBinding().scaleLabel6, speedometerview.getBinding().scaleLabel7, speedometerview.getBinding().scaleLabel8, speedometerview.getBinding().scaleLabel9, speedometerview.getBinding().scaleLabel10};
                    Collections.addAll(list, elements);
                    // The dial image goes last, at index 11, after scaleLabel0 through
                    // scaleLabel10.
                    list.add(speedometerview.getBinding().dialImage);
                    // Starting angle of the dial in degrees; a negative rotation turns it
                    // counterclockwise.
                    speedometerview.getBinding().dialImage.setRotation(-32.72f);
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(speedometerview.getContext().getApplicationContext());
                    Integer valueOf = Integer.valueOf(com.zalravex.solution.speed.test.R.drawable.spigoo_submit);
                    com.bumptech.glide.RequestBuilder requestBuilder = new com.bumptech.glide.RequestBuilder(requestManager.b, requestManager, Drawable.class, requestManager.c);
                    Z1.a_2 request = requestBuilder.load(valueOf);
                    Context context = requestBuilder.B;
                    // The request is tied to the context's theme before the signature is attached.
                    Z1.a_2 themedRequest = (com.bumptech.glide.RequestBuilder) request.p(context.getTheme());
                    // Signature keyed on the app version and the night mode
                    String packageName = context.getPackageName();
                    ConcurrentHashMap versionKeys = c2.b.a;
                    // Keys are cached per package name in the shared map c2.b.a, so later loads
                    // reuse the same key object.
                    H1.f_2 versionKey = (H1.f_2) versionKeys.get(packageName);
                    if (versionKey == null) {
                        PackageInfo packageInfo;
                        try {
                            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                            packageInfo = null;
                        }
                        // When the lookup fails, the key gets a random UUID string. Because that
                        // key is cached, the same UUID is reused for as long as the map holds it.
                        String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                        c2.d_2 objectKey = new c2.d_2(version);
                        // putIfAbsent settles a race: if another thread stored a key first, that
                        // key is returned and used, so all callers share one key per package.
                        versionKey = (H1.f_2) versionKeys.putIfAbsent(packageName, objectKey);
                        if (versionKey == null) {
                            versionKey = objectKey;
                        }
                    }
                    // Masking with 48 keeps only the night-mode bits of uiMode
                    // (Configuration.UI_MODE_NIGHT_MASK), so light and dark themes yield different
                    // signatures.
                    int nightMode = context.getResources().getConfiguration().uiMode & 48;
                    ((com.bumptech.glide.RequestBuilder) themedRequest.n(new c2.a_2(nightMode, versionKey))).into(speedometerview.getBinding().dialImage);
                    // -1 in both directions is MATCH_PARENT, so the inflated root fills the
                    // speedometer.
                    speedometerview.getBinding().root.setLayoutParams(new F.e_2(-1, -1));
                    speedometerview.addView(speedometerview.getBinding().root);
                    return;
                }
                return;
            default:
                Paint paint = speedometerview.getBinding().scaleLabel9.getPaint();
                Paint textPaint = speedometerview.needlePaint;
                textPaint.setTypeface(paint.getTypeface());
                textPaint.setColor(-1);
                // Alpha is set after the color, so the paint ends up white but fully transparent
                // while keeping the font and size of scaleLabel9.
                textPaint.setAlpha(0);
                textPaint.setTextSize(paint.getTextSize());
                // Pixel width of "00.00" in that font; the two needle gradients below run from 0
                // to this width.
                speedometerview.unusedAngle = textPaint.measureText("00.00");
                // The upload and download gradients run horizontally over the middle 40% of the
                // view: a width of 1000 px gives x from 300 to 700, and CLAMP holds the end colors
                // outside that span. Before layout, getWidth() is 0 and both ends collapse to 0.
                float gradientStart = speedometerview.getWidth() * 0.3f;
                float gradientEnd = speedometerview.getWidth() * 0.7f;
                int[] uploadColors = speedometerview.uploadColors;
                // uploadColors needs at least three entries and downloadColors at least two, or
                // these reads throw ArrayIndexOutOfBoundsException.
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
                // scaleLabel9 starts out drawn with the upload-colored needle gradient.
                speedometerview.getBinding().scaleLabel9.getPaint().setShader(speedometerview.needleLinearGradient);
                return;
        }
    }
}
