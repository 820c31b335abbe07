package binding;

import android.view.View;

/**
 * Views of a language row (item_language, item_server_language): flag, selection mark, name.
 */
public final class TwoButtonBinding {
    public final View root;
    public final View flagView;
    public final View selectionView;
    public final View nameView;

    public TwoButtonBinding(View root, View flagView, View selectionView, View nameView) {
        this.root = root;
        this.flagView = flagView;
        this.selectionView = selectionView;
        this.nameView = nameView;
    }
}
