/*
 * Inflates the speed-test layout without attaching it and binds its views. inflate creates the
 * LinearLayout root, and the private constructor looks up each required child by id and wraps the
 * speed panel's child in its own SpeedTestBinding. Lookups run once, so after a successful inflate
 * every field is non-null, and a missing id throws before any binding is returned.
 */
package app.speedtest.signals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.ui.SpeedTestViewTQC;

/**
 * Views of the speed-test tab (fragment_speed_test); speedGroup is its speed panel.
 */
public final class FragmentSpeedTestBinding {
    public final LinearLayout root;
    public final SpeedTestViewTQC speedometer;
    public final TextView statusLabel;
    public final ImageView animationView;
    public final TextView startView;
    public final TextView bannerView;
    public final SpeedTestBinding speedGroup;
    public final ImageView ivStatus;
    public final TextView tvStatus;
    public final ConstraintLayout containerServerTqc;
    public final TextView tvServerName;
    public final TextView tvServerLocation;
    public final TextView tvIsp;
    public final ImageView ivUploadOrDownloadTqc;
    public final View viewTqc;
    public final ConstraintLayout layoutUnitsTqc;
    public final TextView unitMbps;
    public final TextView unitKbps;
    public final TextView unitMBps;
    public final RelativeLayout containerSpeedSchedule;
    public final LinearLayout monitorRow;
    public final SwitchCompat switchMonitor;
    public final TextView settingsButton;
    public final TextView resetCountButton;
    public final FrameLayout layoutAdsTqc;

    /**
     * Lookups follow field order; the first missing id throws and stops construction, so later
     * fields are never reached and no partly filled binding is returned.
     */
    private FragmentSpeedTestBinding(LinearLayout root) {
        this.root = root;
        this.speedometer = find(root, R.id.speedometer);
        this.statusLabel = find(root, R.id.statusLabel);
        this.animationView = find(root, R.id.animationView);
        this.startView = find(root, R.id.startView);
        this.bannerView = find(root, R.id.bannerView);
        // The speedGroup child is passed to SpeedTestBinding.bind, so this class holds that nested
        // binding and not the panel's inner views.
        this.speedGroup = SpeedTestBinding.bind(find(root, R.id.speedGroup));
        this.ivStatus = find(root, R.id.ivStatus);
        this.tvStatus = find(root, R.id.tvStatus);
        this.containerServerTqc = find(root, R.id.containerServerTqc);
        this.tvServerName = find(root, R.id.tvServerName);
        this.tvServerLocation = find(root, R.id.tvServerLocation);
        this.tvIsp = find(root, R.id.tvIsp);
        this.ivUploadOrDownloadTqc = find(root, R.id.ivUploadOrDownloadTqc);
        this.viewTqc = find(root, R.id.viewTqc);
        this.layoutUnitsTqc = find(root, R.id.layoutUnitsTqc);
        this.unitMbps = find(root, R.id.unitMbps);
        this.unitKbps = find(root, R.id.unitKbps);
        this.unitMBps = find(root, R.id.unitMBps);
        this.containerSpeedSchedule = find(root, R.id.containerSpeedSchedule);
        this.monitorRow = find(root, R.id.monitorRow);
        this.switchMonitor = find(root, R.id.switchMonitor);
        this.settingsButton = find(root, R.id.settingsButton);
        this.resetCountButton = find(root, R.id.resetCountButton);
        this.layoutAdsTqc = find(root, R.id.layoutAdsTqc);
    }

    /**
     * Returns the view with the id, cast to the caller's field type. An absent view throws
     * NullPointerException carrying the id's resource name, and a type mismatch fails as
     * ClassCastException at the assignment.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * attachToRoot is false, so the parent only supplies layout parameters and the inflated root
     * comes back unattached for the caller to add. The cast assumes the layout's root is a
     * LinearLayout and throws ClassCastException otherwise.
     */
    public static FragmentSpeedTestBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentSpeedTestBinding((LinearLayout) inflater.inflate(R.layout.fragment_speed_test, parent, false));
    }
}
