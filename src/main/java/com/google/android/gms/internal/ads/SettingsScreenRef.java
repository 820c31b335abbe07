package com.google.android.gms.internal.ads;

/**
 * Carries the settings screen and its context into TimeScheduleDialog, whose save refreshes the
 * schedule time text through it (TimeScheduleClickListener).
 */
public final class SettingsScreenRef {
    /**
     * The SettingsFragment.
     */
    public final Object settingsFragment;

    /**
     * Its Context.
     */
    public final Object context;

    /**
     * kind names the holder's role; the settings screen passes 2.
     */
    public SettingsScreenRef(Object settingsFragment, int kind, Object context) {
        this.settingsFragment = settingsFragment;
        this.context = context;
    }
}
