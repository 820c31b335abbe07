package com.bumptech.glide;

/**
 * The main screen as seen from the speed-test page (SpeedTestFragment.activityHolder): b is the
 * MainActivityTQC.
 */
public final class f_2 {
    public final Object b;

    public f_2(Object activity) {
        this.b = activity;
    }
}
