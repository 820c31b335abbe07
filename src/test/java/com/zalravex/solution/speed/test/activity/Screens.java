/*
 * Lets the screen tests act as a user would. tap finds the first visible text matching a label
 * anywhere in an activity's window and clicks that text or its nearest clickable ancestor. settle
 * then advances the main looper in 50 ms steps, with short real sleeps so work on background
 * threads can post back.
 */
package com.zalravex.solution.speed.test.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/** For the screen tests: a user's tap on the view showing a text, and time passing on the main looper. */
final class Screens {
    private Screens() {
    }

    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        // Climbs until a clickable view is found. If none is, the loop stops at the window's root
        // view, whose parent is not a View, and that root is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(100);
    }

    /** Lets this much time pass on the main looper while background threads run. */
    static void settle(long millis) {
        // Rounds up to whole 50 ms steps: settle(100) runs two, settle(120) runs three, and zero
        // or less runs none.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static View find(View view, String text) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
