package app.speedtest.signals;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import common.SignalHolder;

/**
 * View binding of the main screen (activity_main_tqc): pager and tab bar, stop button, result and
 * account overlays, the share container with its result copy, and the loading overlay.
 */
public final class MainBinding {
    public final ConstraintLayout root;
    /** Result part of the share container, shown while a result is shared. */
    public final LinearLayoutCompat resultLayout;
    public final FrameLayout accountFragmentContainer;
    public final LinearLayout connectTab;
    public final LinearLayout usageTab;
    public final FrameLayout resultContainer;
    public final LinearLayout speedTestTab;
    /** The share container, drawn into the shared screenshot. */
    public final ConstraintLayout contentLayout;
    public final LinearLayout historyTab;
    public final LinearLayout settingsTab;
    public final AppCompatImageView ivStopTestTqc;
    public final FrameLayout nativeAdFrame;
    public final FrameLayout bannerFrame;
    public final FrameLayout shareAdFrame;
    /** Loading overlay (interstitial load, screenshot). */
    public final LinearLayoutCompat loadingLayout;
    public final ConstraintLayout mainLayout;
    /** The speed and details copy of a result inside the share container. */
    public final SignalHolder resultHolder;
    public final AppCompatTextView headerLabel;
    public final AppCompatTextView loadingText;
    public final ViewPager2 viewPager;

    public MainBinding(ConstraintLayout root, LinearLayoutCompat resultLayout, FrameLayout accountFragmentContainer,
                       LinearLayout connectTab, LinearLayout usageTab, FrameLayout resultContainer, LinearLayout speedTestTab,
                       ConstraintLayout contentLayout, LinearLayout historyTab, LinearLayout settingsTab,
                       AppCompatImageView ivStopTestTqc, FrameLayout nativeAdFrame, FrameLayout bannerFrame,
                       FrameLayout shareAdFrame, LinearLayoutCompat loadingLayout, ConstraintLayout mainLayout,
                       SignalHolder resultHolder, AppCompatTextView headerLabel, AppCompatTextView loadingText,
                       ViewPager2 viewPager) {
        this.root = root;
        this.resultLayout = resultLayout;
        this.accountFragmentContainer = accountFragmentContainer;
        this.connectTab = connectTab;
        this.usageTab = usageTab;
        this.resultContainer = resultContainer;
        this.speedTestTab = speedTestTab;
        this.contentLayout = contentLayout;
        this.historyTab = historyTab;
        this.settingsTab = settingsTab;
        this.ivStopTestTqc = ivStopTestTqc;
        this.nativeAdFrame = nativeAdFrame;
        this.bannerFrame = bannerFrame;
        this.shareAdFrame = shareAdFrame;
        this.loadingLayout = loadingLayout;
        this.mainLayout = mainLayout;
        this.resultHolder = resultHolder;
        this.headerLabel = headerLabel;
        this.loadingText = loadingText;
        this.viewPager = viewPager;
    }
}
