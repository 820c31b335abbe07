/*
 * Inflates activity_result_tqc without a parent and resolves five required children into fields,
 * binding the nested result block through ResultBlockBinding. Each lookup sits inside the previous
 * one's null check, and id always holds the id being looked up. So whichever child is missing
 * first is the one named in the thrown exception.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zalravex.solution.speed.test.R;

/**
 * View binding of the result screen (activity_result_tqc): back, share and delete, the result
 * block and the native ad placeholder.
 */
public final class ResultBinding {
    public final ConstraintLayout root;
    public final ResultBlockBinding resultBlock;
    /** Back. */
    public final TextView secondButton;
    /** Share. */
    public final TextView thirdButton;
    /** Delete. */
    public final LinearLayout actionLayout;
    public final FrameLayout flAdplaceholder;

    private ResultBinding(ConstraintLayout root, ResultBlockBinding resultBlock, TextView secondButton, TextView thirdButton,
                          LinearLayout actionLayout, FrameLayout flAdplaceholder) {
        this.root = root;
        this.resultBlock = resultBlock;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.actionLayout = actionLayout;
        this.flAdplaceholder = flAdplaceholder;
    }

    public static ResultBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout settings take effect only once a caller attaches
        // root to a container.
        View view = inflater.inflate(R.layout.activity_result_tqc, null, false);
        int id = R.id.resultBlock;
        View resultBlock = ViewBindings.findChildViewById(view, id);
        if (resultBlock != null) {
            // The nested block is bound before the remaining lookups. If a child inside it is
            // missing, ResultBlockBinding.bind throws and names that inner id before any outer
            // button is checked.
            ResultBlockBinding resultBlockBinding = ResultBlockBinding.bind(resultBlock);
            id = R.id.secondButton;
            TextView secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = R.id.thirdButton;
                TextView thirdButton = ViewBindings.findChildViewById(view, id);
                if (thirdButton != null) {
                    id = R.id.actionLayout;
                    LinearLayout actionLayout = ViewBindings.findChildViewById(view, id);
                    if (actionLayout != null) {
                        id = R.id.flAdplaceholder;
                        FrameLayout flAdplaceholder = ViewBindings.findChildViewById(view, id);
                        if (flAdplaceholder != null) {
                            return new ResultBinding((ConstraintLayout) view, resultBlockBinding, secondButton, thirdButton,
                                    actionLayout, flAdplaceholder);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name, e.g. one ending in id/thirdButton when the share button is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
