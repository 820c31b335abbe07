/*
 * Shows its target when an animation starts (index 0) or hides it when one ends (index 1); any
 * other index does nothing in either callback.
 */
package app.speedtest.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int index;
    public final View target;

    public VisibilityAnimatorListener(AppCompatImageView targetView, int index) {
        this.index = index;
        this.target = targetView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Index 1 falls to the default here, and index 0 falls to the default in onAnimationEnd,
        // so each listener changes visibility at only one point.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                this.target.setVisibility(View.VISIBLE);
                return;
            default:
                super.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.index) {
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                this.target.setVisibility(View.GONE);
                break;
            default:
                super.onAnimationEnd(animation);
        }
    }
}
