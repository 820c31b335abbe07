/*
 * Handles clicks on the main screen: indexes 0 to 4 switch to the tab of the same number, and any
 * other index resets the speed test UI. For a tab switch, currentTab is written first, then
 * clearOverlays and applyCurrentTab(true) run on the activity. So index 3 leaves currentTab at 3
 * when the tab is applied.
 */
package app.speedtest.callbacks;

import kotlin.jvm.internal.Intrinsics;

import app.speedtest.ui.SpeedTestFragment;

import android.view.View;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

public final class MainModeClickListener implements View.OnClickListener {

    public final int index;
    public final MainActivityTQC activity;

    public MainModeClickListener(MainActivityTQC activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivityTQC activity = this.activity;
        switch (this.index) {
            // The five tab cases differ only in the number stored. Adding a tab means adding a
            // case with the matching number and passing that index when the listener is
            // constructed.
            case 0: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.currentTab = 0;
                activity.clearOverlays();
                activity.applyCurrentTab(true);
                return;
            }
            case 1: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.currentTab = 1;
                activity.clearOverlays();
                activity.applyCurrentTab(true);
                return;
            }
            case 2: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.currentTab = 2;
                activity.clearOverlays();
                activity.applyCurrentTab(true);
                return;
            }
            case 3: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.currentTab = 3;
                activity.clearOverlays();
                activity.applyCurrentTab(true);
                return;
            }
            case 4: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.currentTab = 4;
                activity.clearOverlays();
                activity.applyCurrentTab(true);
                return;
            }
            // getValue on the speedTestFragment Lazy builds the fragment if it does not exist yet,
            // so this call also forces its creation.
            default: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((SpeedTestFragment) activity.speedTestFragment.getValue()).resetUi();
            }
        }
    }
}
