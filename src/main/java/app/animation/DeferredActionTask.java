/*
 * Runs a deferred job selected by kind against target. The only handled kind, 0, starts the
 * blink_text animation on one speedometer label; every other kind does nothing.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Deferred step whose kind selects the job; kind 0 blinks one label of the speedometer.
 */
public final class DeferredActionTask implements Runnable {
    public final int kind;
    public final int position;
    public final Object target;

    /**
     * The first int is stored in position and the second in kind, so (index, 0, view) builds a
     * kind 0 blink of that label.
     */
    public DeferredActionTask(int kind, int position, Object obj) {
        this.kind = position;
        this.target = obj;
        this.position = kind;
    }

    @Override
    public final void run() {
        // position is the per-kind argument: the label index.
        int argument = this.position;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                SpeedometerView speedometerview = (SpeedometerView) obj;
                // An index outside labelViews throws IndexOutOfBoundsException.
                View view = (View) speedometerview.labelViews.get(argument);
                Animation loadAnimation = AnimationUtils.loadAnimation(speedometerview.getContext(), com.zalravex.solution.speed.test.R.anim.blink_text);
                loadAnimation.setAnimationListener(new DownloadAnimationListener(speedometerview, view, argument));
                view.startAnimation(loadAnimation);
                break;
        }
    }
}
