package privacy;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of a history row (item_history): network icon, loading animation, time, latency, download
 * and upload.
 */
public final class PrivacyBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView transportIcon;
    public final LottieAnimationView loadingView;
    public final AppCompatTextView timeText;
    public final AppCompatTextView latencyText;
    public final AppCompatTextView downloadText;
    public final AppCompatTextView uploadText;

    public PrivacyBinding(ConstraintLayout root, AppCompatImageView transportIcon, LottieAnimationView loadingView,
            AppCompatTextView timeText, AppCompatTextView latencyText, AppCompatTextView downloadText, AppCompatTextView uploadText) {
        this.root = root;
        this.transportIcon = transportIcon;
        this.loadingView = loadingView;
        this.timeText = timeText;
        this.latencyText = latencyText;
        this.downloadText = downloadText;
        this.uploadText = uploadText;
    }
}
