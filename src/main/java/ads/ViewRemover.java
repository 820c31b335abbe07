/*
 * Click listener that removes one captured TextView from its container; kind picks a branch, and
 * both branches remove that same view.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewRemover implements View.OnClickListener {
    public final int kind;
    public final ViewGroup container;
    public final TextView textView;
    public ViewRemover(ViewGroup container, TextView textView, int kind) {
        this.kind = kind;
        this.container = container;
        this.textView = textView;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ViewGroup viewLayout = this.container;
                // Throws if either captured view is null, before anything is removed.
                Intrinsics.checkNotNullParameter(viewLayout, "$viewLayout");
                TextView textView = this.textView;
                Intrinsics.checkNotNullParameter(textView, "$textView");
                // removeView on a view that is no longer a child leaves the container unchanged,
                // so later clicks do nothing.
                viewLayout.removeView(textView);
                return;
            }
            default: {
                ViewGroup root = this.container;
                Intrinsics.checkNotNullParameter(root, "$viewLayout");
                TextView textView = this.textView;
                Intrinsics.checkNotNullParameter(textView, "$textView");
                root.removeView(textView);
            }
        }
    }
}
