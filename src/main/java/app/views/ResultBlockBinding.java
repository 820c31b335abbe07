/*
 * Binds the layout_result_block root and its three required children: the action text, the details
 * panel and the speed panel. The last two are each bound by their own binding class. bind checks
 * the children in that order and throws on the first one missing.
 */
package app.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.speedtest.signals.SpeedTestBinding;

import com.google.android.gms.internal.ads.ResultDetailsBinding;
import com.zalravex.solution.speed.test.R;

/**
 * View binding of the result screen's block (layout_result_block): the speed figures, the result
 * details and the "test again" action.
 */
public final class ResultBlockBinding {
    public final LinearLayout root;
    public final TextView actionText;
    public final ResultDetailsBinding resultInfo;
    public final SpeedTestBinding speedTest;

    private ResultBlockBinding(LinearLayout root, TextView actionText, ResultDetailsBinding resultInfo, SpeedTestBinding speedTest) {
        this.root = root;
        this.actionText = actionText;
        this.resultInfo = resultInfo;
        this.speedTest = speedTest;
    }

    public static ResultBlockBinding bind(View view) {
        int id = R.id.actionText;
        TextView actionText = ViewBindings.findChildViewById(view, id);
        if (actionText != null) {
            id = R.id.resultInfo;
            View resultInfo = ViewBindings.findChildViewById(view, id);
            if (resultInfo != null) {
                ResultDetailsBinding resultInfoBinding = ResultDetailsBinding.bind(resultInfo);
                id = R.id.speedTest;
                View speedTest = ViewBindings.findChildViewById(view, id);
                if (speedTest != null) {
                    // The root view is cast to LinearLayout without a check, so bind expects the
                    // block's own root, as ResultBinding passes it.
                    return new ResultBlockBinding((LinearLayout) view, actionText, resultInfoBinding, SpeedTestBinding.bind(speedTest));
                }
            }
        }
        // id is updated before each lookup, so the message names the child that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
