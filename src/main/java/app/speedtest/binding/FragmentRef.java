package app.speedtest.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.speedtest.common.AdSpaceBindingOrderHeaderView;

/**
 * View binding of the result screen (fragment_result): the root and its content.
 */
public final class FragmentRef {
    public final ConstraintLayout root;
    public final AdSpaceBindingOrderHeaderView binding;

    public FragmentRef(ConstraintLayout root, AdSpaceBindingOrderHeaderView binding) {
        this.root = root;
        this.binding = binding;
    }
}
