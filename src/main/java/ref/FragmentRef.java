package ref;

import androidx.fragment.app.Fragment;

/**
 * Holds the SpeedTestFragment for the countdown dialog (CountdownDialog.presenter).
 */
public final class FragmentRef {
    public final int kind;
    public final Fragment fragment;

    public FragmentRef(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
