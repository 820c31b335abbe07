/*
 * Shows a speedometer label when its blink starts. When the blink ends, it grays tagged labels,
 * fires the download callback for the last index and sets the state to Download.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

public final class DownloadAnimationListener implements Animation.AnimationListener {
    public final int position;
    public final View view;
    public final SpeedometerView speedometer;

    public DownloadAnimationListener(SpeedometerView speedometerview, View view, int i) {
        this.speedometer = speedometerview;
        this.view = view;
        this.position = i;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only tagged views are cast to AppCompatTextView, so untagged entries such as the needle
        // image keep their color.
        if (this.view.getTag() != null) {
            ((AppCompatTextView) this.view).setTextColor(this.speedometer.grayColor);
        }
        // In the list built by HeaderSetupTask the last index is the needle, so the callback fires
        // after the needle's blink only, while setState runs after every label.
        int lastIndex = this.speedometer.labelViews.size() - 1;
        if (this.position == lastIndex && this.speedometer.getDownloadViewShowedCallback() != null) {
            this.speedometer.getDownloadViewShowedCallback().invoke();
        }
        this.speedometer.setState(SpeedState.Download);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.view.setVisibility(0);
    }
}
