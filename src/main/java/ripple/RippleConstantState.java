/*
 * Shares a ripple layer's state so that each newDrawable call yields a ViewClickListener built on
 * its own copy.
 */
package ripple;

import android.graphics.drawable.Drawable;

import drawables.RippleLayer;

public final class RippleConstantState extends Drawable.ConstantState {
    public RippleLayer delegate;
    public boolean mutated;

    public RippleConstantState(RippleConstantState that) {
        // Clones the layer through its own constant state, so copies share no layer; the source's
        // delegate must not be null.
        this.delegate = (RippleLayer) that.delegate.drawableState.newDrawable();
        this.mutated = that.mutated;
    }

    @Override
    public final Drawable newDrawable() {
        return new ViewClickListener(new RippleConstantState(this));
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    public RippleConstantState() {}
}
