/*
 * Binds a speed-test screen's layout by looking up views under a root by ID in a fixed order. bind
 * checks eighteen IDs, keeping ten found views for the binding and only confirming that the other
 * eight exist; the first ID that yields null is turned into its resource name and thrown. The
 * found views go to the second constructor field by field, while the first constructor accepts
 * container widgets and routes three of them into differently named fields. Fields are typed
 * broadly so both constructors can fill them.
 */
package app.speedtest.signals;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalravex.solution.speed.test.ui.TextViewGradientDownloadTQC;
import com.zalravex.solution.speed.test.ui.TextViewGradientUploadTQC;

public final class SpeedTestBinding {


    /**
     * View and TextView types let each field hold either constructor's widget; code reading a
     * field must cast to the concrete class it expects.
     */
    public final View groupView;

    public final View iconDownload;

    public final View downloadGauge;

    public final View uploadGauge;

    public final AppCompatTextView titleLabel;

    public final View statusLabel;

    public final View jitterLabel;

    public final TextView pingLabel;
    public final TextView ipLabel;
    public final View unitLabel;

    /**
     * The argument named jitterLabel fills titleLabel, the RecyclerView named titleLabel fills
     * statusLabel and the TabLayout named statusLabel fills jitterLabel; rootView is not stored.
     */
    public SpeedTestBinding(
             ConstraintLayout rootView,
             Group groupView,
             FrameLayout iconDownload,
             FrameLayout downloadGauge,
             LinearLayoutCompat uploadGauge,
             RecyclerView titleLabel,
             TabLayout statusLabel,
             AppCompatTextView jitterLabel,
             TextView pingLabel,
             TextView ipLabel,
             ViewPager2 unitLabel
            ) {
        this.groupView = groupView;
        this.iconDownload = iconDownload;
        this.downloadGauge = downloadGauge;
        this.uploadGauge = uploadGauge;
        this.titleLabel = jitterLabel;
        this.statusLabel = titleLabel;
        this.jitterLabel = statusLabel;
        this.pingLabel = pingLabel;
        this.ipLabel = ipLabel;
        this.unitLabel = unitLabel;

    }


    /**
     * Returns a binding only when all eighteen lookups succeed; it never returns null, and the
     * root must be a ConstraintLayout.
     */
    public static SpeedTestBinding bind( View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id = 2131361938;
        // findChildViewById gives null when no view below rootView has the ID, which ends the
        // chain; the cast throws ClassCastException if a view with the ID has another class. These
        // first four image views are checked but not kept.
        if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361938) != null) {
            id = 2131361939;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361939) != null) {
                id = 2131361940;
                if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361940) != null) {
                    id = 2131361941;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361941) != null) {
                        id = 2131361951;
                        // The next text view and ConstraintLayout are presence checks only.
                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131361951) != null) {
                            id = 2131362129;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362129) != null) {
                                id = 2131362311;
                                // groupView is the first view kept for the binding.
                                AppCompatImageView groupView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362311);
                                if (groupView != null) {
                                    id = 2131362312;
                                    AppCompatImageView iconDownload = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362312);
                                    if (iconDownload != null) {
                                        id = 2131362364;
                                        // Another presence-only image view check sits between the
                                        // kept image views and the gauges.
                                        if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362364) != null) {
                                            id = 2131362731;
                                            // Both gauges must be the custom gradient text-view
                                            // classes, otherwise the cast fails rather than
                                            // returning null.
                                            TextViewGradientDownloadTQC downloadGauge = (TextViewGradientDownloadTQC) ViewBindings.findChildViewById(rootView, 2131362731);
                                            if (downloadGauge != null) {
                                                id = 2131362732;
                                                TextViewGradientUploadTQC uploadGauge = (TextViewGradientUploadTQC) ViewBindings.findChildViewById(rootView, 2131362732);
                                                if (uploadGauge != null) {
                                                    id = 2131362776;
                                                    // Five text views in a row are kept, in this order,
                                                    // as titleLabel, statusLabel, jitterLabel, pingLabel
                                                    // and ipLabel.
                                                    AppCompatTextView titleLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362776);
                                                    if (titleLabel != null) {
                                                        id = 2131362777;
                                                        AppCompatTextView statusLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362777);
                                                        if (statusLabel != null) {
                                                            id = 2131362778;
                                                            AppCompatTextView jitterLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362778);
                                                            if (jitterLabel != null) {
                                                                id = 2131362781;
                                                                AppCompatTextView pingLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362781);
                                                                if (pingLabel != null) {
                                                                    id = 2131362786;
                                                                    AppCompatTextView ipLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362786);
                                                                    if (ipLabel != null) {
                                                                        id = 2131362893;
                                                                        // This text view is only required to exist.
                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362893)
                                                                                != null) {
                                                                            id = 2131362922;
                                                                            // unitLabel is kept as a plain View, so any widget
                                                                            // class passes this lookup.
                                                                            View unitLabel = ViewBindings.findChildViewById(rootView, 2131362922);
                                                                            if (unitLabel != null) {
                                                                                // Casting the root requires a ConstraintLayout; any
                                                                                // other root type throws ClassCastException instead
                                                                                // of producing a binding.
                                                                                ConstraintLayout layout = (ConstraintLayout) rootView;
                                                                                // Passes the ten kept views positionally, in lookup
                                                                                // order, to the constructor that stores each in its
                                                                                // same-named field.
                                                                                return new SpeedTestBinding(groupView, iconDownload, downloadGauge,
                                                                                        uploadGauge, titleLabel, statusLabel, jitterLabel,
                                                                                        pingLabel, ipLabel, unitLabel);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID assigned, which is the one whose lookup failed: if the second
        // lookup returns null, id was set to that second ID just before and all later checks are
        // skipped. getResourceName throws Resources.NotFoundException instead if the ID has no
        // name.
        String resourceName = rootView.getResources().getResourceName(id);
        // The failure is reported as an unchecked NullPointerException carrying the resource name,
        // not as a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores each argument in the field of the same name, widening the image, gauge and text views
     * to the broader field types.
     */
    public SpeedTestBinding(
             AppCompatImageView groupView,
             AppCompatImageView iconDownload,
             TextViewGradientDownloadTQC downloadGauge,
             TextViewGradientUploadTQC uploadGauge,
             AppCompatTextView titleLabel,
             AppCompatTextView statusLabel,
             AppCompatTextView jitterLabel,
             AppCompatTextView pingLabel,
             AppCompatTextView ipLabel,
             View unitLabel
            ) {
        this.groupView = groupView;
        this.iconDownload = iconDownload;
        this.downloadGauge = downloadGauge;
        this.uploadGauge = uploadGauge;
        this.titleLabel = titleLabel;
        this.statusLabel = statusLabel;
        this.jitterLabel = jitterLabel;
        this.pingLabel = pingLabel;
        this.ipLabel = ipLabel;
        this.unitLabel = unitLabel;
    }

}
