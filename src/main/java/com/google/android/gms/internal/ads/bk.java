package com.google.android.gms.internal.ads;

/**
 * Carries the settings screen and its context into TimeScheduleDialog, whose save refreshes the
 * schedule time text through it (TimeScheduleClickListener).
 */
public final class bk {
    /**
     * The SettingsFragment.
     */
    public final Object c;

    /**
     * Its Context.
     */
    public final Object d;

    /**
     * kind names the holder's role; the settings screen passes 2.
     */
    public bk(Object c, int kind, Object d) {
        this.c = c;
        this.d = d;
    }
}
