/*
 * Binds the result screen's content by looking up each required child of an already inflated root
 * once, in the constructor, so a missing id fails when bind is called rather than on first use.
 */
package app.speedtest.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.speedtest.signals.SpeedTestBinding;

import com.google.android.gms.internal.ads.ResultDetailsBinding;
import com.zalravex.solution.speed.test.R;

/**
 * View binding of the result screen's content (layout_result_content): the details panel, the
 * speed panel, the retry button and the native-ad frame.
 */
public final class AdSpaceBindingOrderHeaderView {
    public final View root;
    public final ResultDetailsBinding resultView;
    public final SpeedTestBinding speedTest;
    public final AppCompatTextView retryButton;
    public final FrameLayout adContainer;

    private AdSpaceBindingOrderHeaderView(View root) {
        this.root = root;
        this.resultView = ResultDetailsBinding.bind(find(root, R.id.resultDetails));
        this.speedTest = SpeedTestBinding.bind(find(root, R.id.resultSpeedPanel));
        this.retryButton = find(root, R.id.resultRetryButton);
        this.adContainer = find(root, R.id.resultAdFrame);
    }

    /**
     * Returns the child with the given id, typed by the caller's target field; a missing view
     * throws NullPointerException naming the id's resource, and a view of the wrong class fails
     * with ClassCastException at the assignment.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static AdSpaceBindingOrderHeaderView bind(View root) {
        return new AdSpaceBindingOrderHeaderView(root);
    }
}
