/*
 * Turns a span of text into a link to PrivacyActivityTQC for three kinds of host: kind 0 an
 * InfoDialog, kind 1 any Context, and any other kind a SplashActivityTQC. onClick starts the
 * privacy screen from the host's context. updateDrawState gives the link the same color resource
 * and an underline for every host.
 */
package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zalravex.solution.speed.test.activity.PrivacyActivityTQC;
import com.zalravex.solution.speed.test.activity.SplashActivityTQC;


public final class PrivacyLinkSpan extends ClickableSpan {
    public final int kind;
    public final Object target;

    public PrivacyLinkSpan(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // In every branch, after the launch, a tapped TextView's highlight color is set to
        // transparent so the press leaves no colored background on the link text.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Dialog infoDialog = (InfoDialog) this.target;
                Context context2 = infoDialog.getContext();
                Context context3 = infoDialog.getContext();
                context2.startActivity(new Intent(context3, PrivacyActivityTQC.class));
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(infoDialog.getContext().getResources().getColor(android.R.color.transparent));
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(view, "view");
                // The target is cast straight to Context, so kind 1 fails with ClassCastException
                // for any other owner.
                Context context4 = (Context) this.target;
                context4.startActivity(new Intent(context4, PrivacyActivityTQC.class));
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(context4.getResources().getColor(android.R.color.transparent));
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                SplashActivityTQC splashActivityTQC = (SplashActivityTQC) this.target;
                // The flag is set before startActivity, so it already holds when the splash screen
                // pauses for the privacy screen.
                splashActivityTQC.skipResumeAd = true;
                splashActivityTQC.startActivity(new Intent(splashActivityTQC, PrivacyActivityTQC.class));
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(splashActivityTQC.getResources().getColor(android.R.color.transparent));
                    return;
                }
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "textPaint");
                // super applies the default link style first; the color set next replaces the
                // default link color, while the underline is set explicitly.
                super.updateDrawState(textPaint);
                textPaint.setColor(((InfoDialog) this.target).getContext().getResources().getColor(2131099769));
                textPaint.setUnderlineText(true);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(textPaint, "textPaint");
                super.updateDrawState(textPaint);
                textPaint.setColor(((Context) this.target).getResources().getColor(2131099769));
                textPaint.setUnderlineText(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "textPaint");
                super.updateDrawState(textPaint);
                textPaint.setColor(((SplashActivityTQC) this.target).getResources().getColor(2131099769));
                textPaint.setUnderlineText(true);
                return;
        }
    }
}
