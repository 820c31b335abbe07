/*
 * Touch handling with two roles chosen by type. 0 treats the target as a VideoAdPlayerView and
 * shows its control icon again on any touch. Any other value treats it as a TapController and
 * tracks taps to flag double taps. Both branches return false, so the touch is not consumed.
 */
package ads.ima;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import binding.BasicAdPlayerBinding;
import controls.TapController;
import kotlin.jvm.internal.Intrinsics;
import tasks.HideControlsRunnable;

public final class AdTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public AdTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0: {
                VideoAdPlayerView videoAdPlayerView = (VideoAdPlayerView) target;
                Intrinsics.checkNotNullParameter(videoAdPlayerView, "this$0");
                Handler handler = videoAdPlayerView.mainHandler;
                HideControlsRunnable mRunnable = videoAdPlayerView.progressTask;
                // The queued hide is dropped before being posted again, so each touch pushes the
                // hide back to two seconds after the latest event.
                handler.removeCallbacks(mRunnable);
                BasicAdPlayerBinding basicAdPlayerBinding = videoAdPlayerView.binding;
                if (basicAdPlayerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    ((ImageView) basicAdPlayerBinding.controlIcon).setVisibility(View.VISIBLE);
                    handler.postDelayed(mRunnable, 2000L);
                    return false;
                }
            }

            default: {
                TapController tapController = (TapController) target;
                // getClass() here only forces a NullPointerException when the target is null.
                tapController.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A tap within 300 ms of the previous one keeps the double-tap flag set
                    long elapsed = System.currentTimeMillis() - tapController.lastTapTime;
                    // Example: taps at 1000 and 1200 ms give a gap of 200, so doubleTap, set true
                    // after the first tap, is still true when onTap runs. A tap at 1600 ms gives a
                    // gap of 400 and clears the flag. A negative gap also clears it.
                    if (elapsed < 0 || elapsed > 300) tapController.doubleTap = false;
                    tapController.onTap();
                    tapController.doubleTap = true;
                    tapController.lastTapTime = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
