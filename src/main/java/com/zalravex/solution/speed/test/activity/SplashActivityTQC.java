/*
 * Runs the launch screen. It binds the splash layout, records app-open counts in the
 * "AppOpenPreferences" store, then picks one of two paths. On the app-open ad path it launches
 * InitAdsStep on mainScope and shows the app-open include. On the animated path it moves the
 * firework image, posts SplashStepRunnable step 1 and attaches SplashAnimatorListener to the
 * Lottie view. The static helpers take the activity as an argument and drive later steps:
 * loadAppOpenAd either loads an ad or calls scheduleNavigation, and scheduleNavigation posts
 * nothing once navigationScheduled is set or while paused. runConsentFlow hands a callback to the
 * application object through remoteConfigHolder, and onDestroy clears it.
 */
package com.zalravex.solution.speed.test.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import adevents.AdEventCallback;

import app.speedtest.binding.SplashBinding;
import app.work.AdConstants;

import app.speedtest.async.TestResultCallback;

import app.speedtest.ConsentManager;
import app.speedtest.ProfileProvider;

import prefs.AppSettings;

import app.speedtest.callbacks.AdActivityBase;
import callbacks.NativeAdShowCallback;
import callbacks.InitSdkStep;
import app.speedtest.callbacks.SplashLanguageSelectListener;
import app.speedtest.callbacks.LazyProvider;
import app.speedtest.callbacks.ProfileRefreshCallback;
import callbacks.InitAdsStep;
import app.speedtest.callbacks.SplashAnimatorListener;
import callbacks.ReinitAdsStep;
import app.speedtest.callbacks.SplashInitTask;
import app.speedtest.callbacks.SplashStepRunnable;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.ResponseData;

import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

import java.util.ArrayList;

/**
 * mainScope and ioScope are not declared in this class and are reached through AdActivityBase.
 * Most fields are public so the helper classes built with this activity can read and change them.
 */
public final class SplashActivityTQC extends AdActivityBase {

    /**
     * Zero serves two purposes: it is the delay of the navigation post, and it is the Lottie
     * repeat count on a first open, where it means play once.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * The controller is built on the first getValue() call through
     * LazyProvider.adControllerProvider. loadAppOpenAd is its only reader here, so no controller
     * is created on a launch that never loads the app-open ad.
     */
    public final Lazy appOpenAdController;

    /**
     * The selected language, or the first one (SplashInitTask 6).
     */
    public final Lazy selectedLanguage;
    /**
     * Set once in onCreate after every required view is found. Each read below checks it for null
     * and throws through Intrinsics, so nothing may read it before onCreate has run.
     */
    public SplashBinding binding;
    /**
     * Set to true only in onDestroy and never cleared in this class.
     */
    public boolean destroyed;

    /**
     * Built eagerly in the constructor with this activity, unlike the language adapter and popup,
     * which are lazy.
     */
    public final SplashLanguageSelectListener eventListener;

    /**
     * Never assigned in this class. scheduleNavigation, onPause and onDestroy cancel it when
     * present, so a running countdown stops before navigation is posted or when the screen leaves.
     */
    public CountDownTimer countDownTimer;
    /**
     * finishWhenReady reads this count and does nothing until it reaches 2.
     */
    public int failureCount;
    /**
     * When true, runConsentFlow starts the SDK step and the consent request even while the server
     * list is still empty.
     */
    public boolean forceAd;
    public boolean loaded;

    /**
     * Bound to the main looper, so the navigation step it carries runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Adapter of the language popup (SplashInitTask 0).
     */
    public final Lazy languageAdapter;
    /**
     * Guard for scheduleNavigation. It is set just before the navigation post and is not reset
     * anywhere in this class.
     */
    public boolean navigationScheduled;

    /**
     * The in-place language popup; building it fills languages (SplashInitTask 7).
     */
    public final Lazy languagePopup;

    public final ArrayList languages = new ArrayList();

    public final ArrayList<Runnable> pendingCallbacks;
    /**
     * True from onPause until the next onResume. scheduleNavigation returns without posting while
     * it holds, so navigation waits for a later resume.
     */
    public boolean paused;
    /**
     * Counts every onResume. The first resume follows onCreate, so only the second and later ones
     * can trigger navigation.
     */
    public int resumeCount;
    /**
     * One-shot flag: onResume clears it whenever it does not schedule navigation, so it suppresses
     * at most one resume.
     */
    public boolean skipResumeAd;
    /**
     * While true, resumes never schedule navigation. It is not changed in this class.
     */
    public boolean adInFlight;

    /**
     * The constructor only wraps factories in Lazy. The SplashInitTask number picks which value
     * each task builds, and no task runs until its getValue() call, so none of them touches the
     * activity during construction.
     */
    public SplashActivityTQC() {
        this.selectedLanguage = LazyKt.lazy(new SplashInitTask(this, 6));
        this.pendingCallbacks = new ArrayList();
        this.eventListener = new SplashLanguageSelectListener(this);
        this.languageAdapter = LazyKt.lazy(new SplashInitTask(this, 0));
        this.languagePopup = LazyKt.lazy(new SplashInitTask(this, 7));
        this.appOpenAdController = LazyKt.lazy(LazyProvider.adControllerProvider);
    }

    /**
     * Decides between an app-open ad and going straight to navigation, based on how many days have
     * passed since the first recorded open.
     */
    public static final void loadAppOpenAd(SplashActivityTQC splashActivityTQC) {
        // Uses the same store and FirstOpenDate key as onCreate, so whichever of the two runs
        // first records the first-open time.
        SharedPreferences appOpenPrefs = splashActivityTQC.getSharedPreferences("AppOpenPreferences", MODE_PRIVATE);
        long firstOpenDate = appOpenPrefs.getLong("FirstOpenDate", 0L);
        int daysOfUse = 1;
        // A stored 0 means no date was saved yet. The time is stored now, and the day count stays
        // 1 for this call.
        if (firstOpenDate == 0L) {
            long currentTime = System.currentTimeMillis();
            appOpenPrefs.edit().putLong("FirstOpenDate", currentTime).apply();
        } else {
            // The count is whole elapsed days plus one. For example, 50 hours gives 180,000,000 /
            // 86,400,000 = 2, so day 3; 30 hours gives 1, so day 2.
            daysOfUse = 1 + (int) ((System.currentTimeMillis() - firstOpenDate) / 86400000);
        }
        // The ad is loaded only from day 3 on, with NativeAdShowCallback step 1 holding this
        // activity. Earlier days go straight to scheduleNavigation.
        if (daysOfUse > 0 && daysOfUse >= 3) {
            ((WeldeRoAdController) splashActivityTQC.appOpenAdController.getValue())
                    .load(splashActivityTQC, AdConstants.idOpen, new NativeAdShowCallback(splashActivityTQC, 1));
        } else {
            splashActivityTQC.scheduleNavigation();
        }
    }

    /**
     * Does nothing until failureCount is at least 2. It then launches ReinitAdsStep on mainScope
     * and returns at once, without waiting for that coroutine.
     */
    public static final void finishWhenReady(SplashActivityTQC splashActivityTQC) {
        if (splashActivityTQC.failureCount >= 2) {
            BuildersKt.launch(splashActivityTQC.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReinitAdsStep(splashActivityTQC, null));
        }
    }

    /**
     * Starts the Lottie animation first. For a returning user it then runs the consent flow with
     * SplashInitTask step 8 as the follow-up. Last, it sends a profile refresh when cached
     * response data exists.
     */
    public static final void finishSplash(SplashActivityTQC splashActivityTQC) {
        SplashBinding binding = splashActivityTQC.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) binding.lottieAnimation).playAnimation();
        SharedPreferences settings = AppSettings.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // The flag defaults to true when it was never stored, so only a user whose flag was saved
        // as false reaches the consent flow here.
        if (!settings.getBoolean("FIST_OPEN_APP", true)) {
            splashActivityTQC.runConsentFlow(new SplashInitTask(splashActivityTQC, 8));
        }
        ResponseData responseData = SpeedTestAppTQC.responseData;
        // Without cached response data, no profile request is sent.
        if (responseData != null) {
            ProfileProvider.getApiService(splashActivityTQC).getProfile()
                    .enqueue(new ProfileRefreshCallback(splashActivityTQC, responseData, false));
        }
    }

    /**
     * Ties unitCallback to the application object. When the server list is non-empty or forceAd is
     * set, it also starts the SDK init coroutine on ioScope and the consent request, and both
     * receive the same unitCallback.
     */
    public final void runConsentFlow(Function0 unitCallback) {
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        AdEventCallback adEventCallback6 = new AdEventCallback(this, unitCallback);
        SpeedTestAppTQC companion = SpeedTestAppTQC.instance;
        // This replaces whatever callback the app held. The callback is registered even when the
        // branch below does not run; ServerLoadCoroutine runs it later with forceAd set.
        companion.remoteConfigHolder = adEventCallback6;

        boolean adsLoaded = !SpeedTestAppTQC.instance.serverList.isEmpty();
        // The server preload and consent request start only if the country list is already
        // loaded, or forceAd is set. Otherwise the method ends after registering the callback.
        if (adsLoaded || this.forceAd) {
            // The coroutine runs on ioScope. requestConsent is then called right away from the
            // caller's thread, without waiting for that coroutine.
            BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitSdkStep(unitCallback, null));
            TestResultCallback tqcAD = new TestResultCallback(unitCallback, 1);
            ConsentManager.requestConsent(tqcAD);
        }
    }

    /**
     * Cancels any countdown first, even when the call then returns early, so a repeat call or a
     * paused call still stops the timer.
     */
    public final void scheduleNavigation() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A second call posts nothing, and neither does a call while paused. A paused call leaves
        // navigationScheduled false, so a later onResume can still schedule.
        if (this.navigationScheduled || this.paused) {
            return;
        }
        // Set before posting, so a call made from inside the posted step or from a later lifecycle
        // event cannot post a second step.
        this.navigationScheduled = true;
        // A delay of 0 still defers SplashStepRunnable step 0 to a later main-loop message instead
        // of running it inside this call.
        this.mainHandler.postDelayed(new SplashStepRunnable(this, 0), DEFAULT_VALUE);
    }

    /**
     * Stores the shared preferences, binds the layout, updates the open counters, then takes
     * either the ad path or the animated path. A missing required view ends in a
     * NullPointerException that names it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // AppSettings.settings and editor must be set before anything reads them. Later reads
        // throw through throwUninitialized if they are still null.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // This default store is where FIST_OPEN_APP is read, both below and in finishSplash.
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
        AppSettings.settings = defaultSharedPreferences;
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "edit(...)");
        // The editor is replaced on every onCreate, so an editor taken earlier from AppSettings is
        // a different object.
        AppSettings.editor = edit;

        // Inflated with a null parent. Each required child below is looked up in turn, and i is
        // updated before each lookup so the error at the end can name the first missing view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_splash_tqc, null, false);
        int i = R.id.advanced_ads_ad_splash;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.advanced_ads_ad_splash);
        if (constraintLayout != null) {
            i = R.id.advanced_speed_ad_splash;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.advanced_speed_ad_splash);
            if (linearLayout != null) {
                i = R.id.app_open_container;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.app_open_container);
                if (constraintLayout2 != null) {
                    i = R.id.app_open_layout_include;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.app_open_layout_include);
                    if (constraintLayout3 != null) {
                        i = R.id.bottom_guideline;
                        // bottom_guideline is only checked for presence and never stored in the
                        // binding. The same holds for fire_work_image and splash_time_txt.
                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.bottom_guideline)) != null) {
                            i = R.id.explosion_image;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.explosion_image);
                            if (imageView != null) {
                                i = R.id.firework_image;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.firework_image);
                                if (imageView2 != null) {
                                    i = R.id.fire_work_image;
                                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.fire_work_image)) != null) {
                                        i = R.id.insert_ad_layout;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.insert_ad_layout);
                                        if (frameLayout != null) {
                                            i = R.id.lottie_animation;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.lottie_animation);
                                            if (lottieAnimationView != null) {
                                                i = R.id.lottie_animation_hand;
                                                if (((LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.lottie_animation_hand)) != null) {
                                                    // The inflated root must be a ConstraintLayout. It
                                                    // becomes the content view and the binding's
                                                    // root.
                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) inflate;
                                                    i = R.id.smart_text;
                                                    // Kept as a plain View, so the layout may use any
                                                    // view type for smart_text.
                                                    View smartTextView = ViewBindings.findChildViewById(inflate, R.id.smart_text);
                                                    if (smartTextView != null) {
                                                        i = R.id.splash_text_container;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.splash_text_container);
                                                        if (textView != null) {
                                                            i = R.id.splash_time_txt;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.splash_time_txt)) != null) {
                                                                i = R.id.splash_welcome;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.splash_welcome);
                                                                if (textView3 != null) {
                                                                    // Every required view is present at this point, so
                                                                    // the binding is filled from values already checked
                                                                    // above.
                                                                    SplashBinding signalCollector = new SplashBinding();
                                                                    signalCollector.root = constraintLayout4;
                                                                    signalCollector.advancedAdsAdSplash = constraintLayout;
                                                                    signalCollector.advancedSpeedAdSplash = linearLayout;
                                                                    signalCollector.appOpenContainer = constraintLayout2;
                                                                    signalCollector.appOpenLayoutInclude = constraintLayout3;
                                                                    signalCollector.explosionImage = imageView;
                                                                    signalCollector.fireworkImage = imageView2;
                                                                    signalCollector.insertAdLayout = frameLayout;
                                                                    signalCollector.lottieAnimation = lottieAnimationView;
                                                                    signalCollector.smartText = smartTextView;
                                                                    signalCollector.splashTextContainer = textView;
                                                                    signalCollector.splashWelcome = textView3;
                                                                    // The first-open controls that the splash helpers
                                                                    // show and handle.
                                                                    signalCollector.loadingAnimation = ViewBindings.findChildViewById(inflate, R.id.lottie_animation_hand);
                                                                    signalCollector.languageButton = ViewBindings.findChildViewById(inflate, R.id.language_button);
                                                                    signalCollector.languageFlag = ViewBindings.findChildViewById(inflate, R.id.language_flag);
                                                                    signalCollector.languageAnchor = ViewBindings.findChildViewById(inflate, R.id.language_anchor);
                                                                    signalCollector.consentLayout = ViewBindings.findChildViewById(inflate, R.id.consent_layout);
                                                                    signalCollector.privacyText = ViewBindings.findChildViewById(inflate, R.id.privacy_text);
                                                                    signalCollector.startButton = ViewBindings.findChildViewById(inflate, R.id.start_button);
                                                                    this.binding = signalCollector;
                                                                    // Runs only after the binding field is set, so code
                                                                    // reached from here finds it initialised.
                                                                    setContentView(constraintLayout4);

                                                                    // ========== APP OPEN TRACKING ==========
                                                                    // Tăng số lần mở app
                                                                    int openCount = getSharedPreferences("AppOpenPreferences", MODE_PRIVATE)
                                                                            .getInt("AppOpenCount", 0);
                                                                    // AppOpenCount grows on every creation of this
                                                                    // activity, including a recreation after a
                                                                    // configuration change.
                                                                    openCount++;
                                                                    getSharedPreferences("AppOpenPreferences", MODE_PRIVATE)
                                                                            .edit()
                                                                            .putInt("AppOpenCount", openCount)
                                                                            .apply();

                                                                    // Tính số ngày sử dụng (Days of Use)
                                                                    int daysOfUse = 1;
                                                                    SharedPreferences appOpenPrefs = getSharedPreferences("AppOpenPreferences", MODE_PRIVATE);
                                                                    long firstOpenDate = appOpenPrefs.getLong("FirstOpenDate", 0);
                                                                    // Follows the same rule as loadAppOpenAd: a stored 0
                                                                    // means first open, so the time is saved and the day
                                                                    // count is 1.
                                                                    if (firstOpenDate == 0) {
                                                                        // Lần đầu tiên mở, lưu ngày cài đặt
                                                                        firstOpenDate = System.currentTimeMillis();
                                                                        appOpenPrefs.edit()
                                                                                .putLong("FirstOpenDate", firstOpenDate)
                                                                                .apply();
                                                                        daysOfUse = 1;
                                                                    } else {
                                                                        // Tính số ngày kể từ lần mở đầu tiên
                                                                        long currentTime = System.currentTimeMillis();
                                                                        // The expression 1000 * 60 * 60 * 24 = 86,400,000 is
                                                                        // computed in int and fits. The long difference is
                                                                        // divided whole, so 47 hours counts as 1 day and
                                                                        // gives day 2.
                                                                        long daysDiff = (currentTime - firstOpenDate) / (1000 * 60 * 60 * 24);
                                                                        daysOfUse = (int) daysDiff + 1;
                                                                    }

                                                                    // Check số lần mở app trong ngày
                                                                    boolean shouldShowAd = false;
                                                                    SharedPreferences appOpenPrefs2 = getSharedPreferences("AppOpenPreferences", MODE_PRIVATE);
                                                                    long lastOpenDate = appOpenPrefs2.getLong("LastOpenDate", 0);

                                                                    // Lấy số lần mở trong ngày hiện tại
                                                                    int dailyCount = appOpenPrefs2.getInt("DailyOpenCount", 0);

                                                                    // So sánh ngày để reset count nếu sang ngày mới
                                                                    long now = System.currentTimeMillis();
                                                                    // Dividing epoch milliseconds by one day gives a day
                                                                    // number in UTC, so the daily count resets at UTC
                                                                    // midnight rather than local midnight.
                                                                    long currentDayStart = now / (1000 * 60 * 60 * 24);
                                                                    long lastOpenDayStart = lastOpenDate / (1000 * 60 * 60 * 24);

                                                                    // A stored 0 falls on day 0, so the very first open
                                                                    // also takes this branch and starts the count at 1.
                                                                    // LastOpenDate is rewritten only here, which is
                                                                    // enough because only its day is compared.
                                                                    if (currentDayStart != lastOpenDayStart) {
                                                                        // Sang ngày mới, reset count về 1
                                                                        appOpenPrefs2.edit()
                                                                                .putLong("LastOpenDate", now)
                                                                                .putInt("DailyOpenCount", 1)
                                                                                .apply();
                                                                        // The first open of each day never sets
                                                                        // shouldShowAd.
                                                                        shouldShowAd = false;
                                                                    } else {
                                                                        // Cùng ngày, tăng count lên
                                                                        dailyCount++;
                                                                        // For example, the third open of a day reads 2,
                                                                        // stores 3, and sets shouldShowAd.
                                                                        appOpenPrefs2.edit()
                                                                                .putInt("DailyOpenCount", dailyCount)
                                                                                .apply();
                                                                        // Từ lần mở thứ 2 trong ngày trở đi
                                                                        shouldShowAd = dailyCount >= 2;
                                                                    }

                                                                    SharedPreferences settings1 = AppSettings.settings;
                                                                    if (settings1 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                                                                        throw null;
                                                                    }
                                                                    // The ad path needs FIST_OPEN_APP stored as false,
                                                                    // plus either a repeat open today or a first open
                                                                    // less than 3 days ago. A returning user on day 1
                                                                    // takes it every time. On day 5, the first open of
                                                                    // the day takes the animated path and the second
                                                                    // open takes the ad path.
                                                                    if (!settings1.getBoolean("FIST_OPEN_APP", true)
                                                                            && (shouldShowAd || daysOfUse < 3)) {
                                                                        // Show app open ad
                                                                        BuildersKt.launch(mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitAdsStep(this, null));

                                                                        // The same profile refresh as in finishSplash,
                                                                        // started only when cached response data exists.
                                                                        ResponseData responseData = SpeedTestAppTQC.responseData;
                                                                        if (responseData != null) {
                                                                            ProfileProvider.getApiService(this).getProfile()
                                                                                    .enqueue(new ProfileRefreshCallback(this, responseData, false));
                                                                        }
                                                                        // The value 8 is View.GONE and 0 below is
                                                                        // View.VISIBLE, so the advanced splash block leaves
                                                                        // the layout and the app-open include takes its
                                                                        // place.
                                                                        SplashBinding binding1 = this.binding;
                                                                        if (binding1 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ConstraintLayout) binding1.advancedAdsAdSplash).setVisibility(8);
                                                                        SplashBinding binding2 = this.binding;
                                                                        if (binding2 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ConstraintLayout) binding2.appOpenLayoutInclude).setVisibility(0);
                                                                    } else {
                                                                        // Visibility is the reverse of the ad path: the
                                                                        // advanced splash block is VISIBLE (0) and the
                                                                        // app-open include is GONE (8).
                                                                        SplashBinding binding3 = this.binding;
                                                                        if (binding3 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ConstraintLayout) binding3.advancedAdsAdSplash).setVisibility(0);
                                                                        SplashBinding binding4 = this.binding;
                                                                        if (binding4 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ConstraintLayout) binding4.appOpenLayoutInclude).setVisibility(8);
                                                                        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so -50 dp
                                                                        // is converted to pixels for this screen. At density
                                                                        // 2.0 that is -100 px.
                                                                        float applyDimension = TypedValue.applyDimension(1, -50.0f, getResources().getDisplayMetrics());
                                                                        SplashBinding binding5 = this.binding;
                                                                        if (binding5 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        // With a single value, translationY animates from
                                                                        // its current value to that target over 600 ms,
                                                                        // which moves the firework image up.
                                                                        ObjectAnimator duration = ObjectAnimator.ofFloat((ImageView) binding5.fireworkImage, "translationY", new float[]{applyDimension}).setDuration(600L);
                                                                        duration.start();
                                                                        // SplashStepRunnable step 1 runs 500 ms later
                                                                        // through the root view's queue, so it starts before
                                                                        // the 600 ms firework move ends.
                                                                        SplashBinding binding6 = this.binding;
                                                                        if (binding6 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ConstraintLayout) binding6.root).postDelayed(new SplashStepRunnable(this, 1), 500L);
                                                                        SplashBinding binding7 = this.binding;
                                                                        if (binding7 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        SharedPreferences settings2 = AppSettings.settings;
                                                                        if (settings2 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                                                                            throw null;
                                                                        }
                                                                        // True only for a returning user. A count of -1 is
                                                                        // Lottie's INFINITE, so the animation loops for
                                                                        // returning users and plays once, with count 0, on a
                                                                        // first open.
                                                                        boolean z = !settings2.getBoolean("FIST_OPEN_APP", true);
                                                                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) binding7.lottieAnimation;
                                                                        int i2 = DEFAULT_VALUE;
                                                                        if (z) {
                                                                            i2 = -1;
                                                                        }
                                                                        lottieAnimationView2.getClass();
                                                                        lottieAnimationView2.setRepeatCount(i2);
                                                                        // SplashAnimatorListener receives this view's
                                                                        // animation events. In this class, only finishSplash
                                                                        // calls playAnimation.
                                                                        SplashBinding binding8 = this.binding;
                                                                        if (binding8 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        ((LottieAnimationView) binding8.lottieAnimation).addAnimatorListener(new SplashAnimatorListener(this));
                                                                    }
                                                                    // Normal exit. The throw below is reached only when
                                                                    // a required lookup returned null.
                                                                    return;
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
        // i holds the id of the lookup that failed, so the message names it, for example the
        // explosion_image resource when that view is absent.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after the base teardown. It sets destroyed and cancels any countdown so the timer
     * cannot tick for a screen that is gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        // This clears the app's splash callback whatever activity it currently holds.
        SpeedTestAppTQC.instance.remoteConfigHolder = null;
    }

    /**
     * Blocks scheduleNavigation until the next onResume and cancels any countdown. Nothing in this
     * class restarts the countdown afterwards.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    /**
     * Traced: onCreate and the first onResume give resumeCount 1, which only clears skipResumeAd.
     * Returning from another screen gives 2, which schedules navigation unless skipResumeAd or
     * adInFlight is set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        int i = this.resumeCount + 1;
        this.resumeCount = i;
        // When adInFlight or skipResumeAd blocks a resume, the else branch clears skipResumeAd, so
        // the next resume can navigate once adInFlight is false.
        if (i >= 2 && !this.skipResumeAd && !this.adInFlight) {
            scheduleNavigation();
        } else {
            this.skipResumeAd = false;
        }
    }
}
