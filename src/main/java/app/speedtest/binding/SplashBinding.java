package app.speedtest.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the splash layout (activity_splash_tqc): the animated branch, the first-open controls
 * and the ad branch. SplashActivityTQC fills it in onCreate.
 */
public final class SplashBinding {
    public ConstraintLayout root;
    /** Animated branch, shown unless the ad branch is taken. */
    public ConstraintLayout advancedAdsAdSplash;
    public LinearLayout advancedSpeedAdSplash;
    public ConstraintLayout appOpenContainer;
    /** Ad branch, holding the native ad container. */
    public ConstraintLayout appOpenLayoutInclude;
    public ImageView explosionImage;
    /** The logo that is lifted while the splash plays. */
    public ImageView fireworkImage;
    public FrameLayout insertAdLayout;
    /** Intro animation: played once on the first open, in a loop afterwards. */
    public LottieAnimationView lottieAnimation;
    public LottieAnimationView loadingAnimation;
    public View smartText;
    public TextView splashTextContainer;
    public TextView splashWelcome;
    public LinearLayout languageButton;
    public ImageView languageFlag;
    public View languageAnchor;
    public ConstraintLayout consentLayout;
    public TextView privacyText;
    public TextView startButton;
}
