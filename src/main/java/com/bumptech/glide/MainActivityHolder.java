package com.bumptech.glide;

/**
 * The main screen as seen from the speed-test page (SpeedTestFragment.activityHolder): activity is
 * the MainActivityTQC.
 */
public final class MainActivityHolder {
    public final Object activity;

    public MainActivityHolder(Object activity) {
        this.activity = activity;
    }
}
