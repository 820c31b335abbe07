/*
 * Runs the app's main screen. onCreate inflates the layout, checks that each required child view
 * exists, builds a MainBinding, and sets up a five-page ViewPager2 with tab click listeners, a
 * language broadcast receiver and an app-update lookup. The launch intent and any later intent
 * from onNewIntent both go through handleIntent, which either puts a ResultFragment in the result
 * overlay or clears the overlays and switches pages. Account screens replace one another in a
 * shared overlay container, and clearOverlays and onBackPressed remove fragments that report
 * isGoogleLogin. Permission results start the network monitor service and update the settings
 * screen, and onDestroy unregisters the receiver and empties the cache directory.
 */
package com.zalravex.solution.speed.test.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.database.DependencyProvider;

import app.speedtest.dialog.DispatchLambda;

import app.speedtest.ui.AccountFragment;
import app.speedtest.ui.BaseFragment;
import app.speedtest.ui.ConnectFragment;
import app.speedtest.ui.DispatchReceiver;
import app.speedtest.ui.GoogleLoginFragment;
import app.speedtest.ui.PageChangeDispatcher;
import app.speedtest.ui.ResendCodeFragment;
import app.speedtest.ui.ResultFragment;
import app.speedtest.ui.SettingsFragment;
import app.speedtest.ui.SignUpFragment;
import app.speedtest.ui.SpeedTestFragment;
import app.speedtest.ui.SpeedTestFragment2;
import app.speedtest.ui.TestPagerAdapter;
import app.speedtest.ui.UsageMonitorFragment;

import app.speedtest.ConsentManager;
import app.speedtest.signals.MainBinding;
import app.speedtest.signals.SettingsBinding;
import app.speedtest.signals.SpeedTestBinding;
import app.work.AdConstants;
import common.SignalHolder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.MainActivityHolder;
import com.google.android.gms.internal.ads.ResultDetailsBinding;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;
import com.zalravex.solution.speed.test.service.NetworkSpeedService;

import prefs.AppSettings;

import io.weldero.mobile.ads.base.AdRequest;

import main.ResultHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.speedtest.callbacks.AdActivityBase;
import app.speedtest.callbacks.InterstitialShowedListener;
import app.speedtest.callbacks.LazyProvider;
import app.speedtest.callbacks.MainModeClickListener;
import app.speedtest.callbacks.MainTaskRunnable;
import app.speedtest.callbacks.VisibilityAnimatorListener;

/**
 * Inherits getAdController from AdActivityBase; showInterstitial uses it to load ads.
 */
public final class MainActivityTQC extends AdActivityBase {
    /**
     * Static flag, set true in onCreate and false as the last step of onDestroy. It shows the
     * latest create or destroy of any instance, not of one particular instance.
     */
    public static boolean active;

    /**
     * Null until onCreate has checked every required view. Every other method reads views through
     * it, so none of them may run before onCreate completes.
     */
    public MainBinding binding;

    /**
     * Set only by handleIntent when the action is ACTION_TEST_AGAIN. onResume reads it once,
     * clears it and posts MainTaskRunnable.
     */
    public boolean pendingTestAgain;

    /**
     * Created on the first getValue call, which is the app-update lookup in onCreate.
     */
    public final Lazy appUpdateManager = LazyKt.lazy(new DependencyProvider(this, 17));

    /**
     * Page index into the pager, from 0 to 4. It starts at 2 to match the setCurrentItem(2) in
     * onCreate, and handleIntent sets it to 1, 2 or 3 before calling applyCurrentTab.
     */
    public int currentTab = 2;

    /**
     * Each page fragment is created once, on its first getValue call. The same instance then
     * serves as a pager page and as the object that handleIntent and onRequestPermissionsResult
     * call into.
     */
    public final Lazy speedTestFragment = LazyKt.lazy(LazyProvider.helpFragmentProvider);

    public final Lazy usageMonitorFragment = LazyKt.lazy(LazyProvider.settingsFragmentProvider);

    public final Lazy speedTestFragment2 = LazyKt.lazy(LazyProvider.privacyFragmentProvider);

    public final Lazy connectFragment = LazyKt.lazy(LazyProvider.emptyStateProvider);

    /**
     * onRequestPermissionsResult also uses this instance to read its context, binding and strings.
     */
    public final Lazy settingsFragment = LazyKt.lazy(LazyProvider.listProvider);

    /**
     * Assigned to the speed test page in onCreate before that page is added to the pager.
     */
    public final MainActivityHolder activityHolder = new MainActivityHolder(this);

    /**
     * Registered for ACTION_CHANGE_LANGUAGE in onCreate and unregistered in onDestroy. Both calls
     * must use this same instance.
     */
    public final DispatchReceiver languageReceiver = new DispatchReceiver(this, 18);

    /**
     * Assigned in onCreate as the dataSource of the fourth pager page.
     */
    public final ResultHolder resultListener = new ResultHolder(this);

    /**
     * Fades targetView over 250 ms, from alpha 0 to 1 when show is true and from 1 to 0 otherwise.
     * The listener receives 0 or 1 to match the direction, so it can apply the final visibility
     * when the animation ends.
     */
    public static final void fadeView(MainActivityTQC mainActivityTQC, AppCompatImageView targetView, boolean show) {
        if (show) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 0.0f, 1.0f);
            animator.setDuration(250);
            animator.addListener(new VisibilityAnimatorListener(targetView, 0));
            animator.start();
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f);
        animator.setDuration(250);
        animator.addListener(new VisibilityAnimatorListener(targetView, 1));
        animator.start();
    }

    /**
     * Tests the action against each constant in turn, so several branches could match one intent.
     * A null action matches none of them, because equals is called on the literal. The tab
     * branches call clearOverlays first, so no overlay stays on top of the pager.
     */
    public final void handleIntent(Intent intent) {
        if ("ACTION_OPEN_RESULT".equals(intent.getAction())) {
            // If the "result" extra is absent this is null and nothing is opened.
            ResultSpeedTest resultSpeedTest = (ResultSpeedTest) intent.getParcelableExtra("result");
            if (resultSpeedTest != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("result", resultSpeedTest);
                // Marks the result as coming from a live test rather than from history.
                bundle.putBoolean("IS_FROM_HISTORY", false);
                ResultFragment resultFragment = new ResultFragment();
                resultFragment.setArguments(bundle);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // replace discards any fragment already in that container, so only one result
                // screen is shown at a time. The result overlay is then made visible (0 is
                // View.VISIBLE).
                transaction.replace(R.id.containerId, resultFragment);
                transaction.setPrimaryNavigationFragment(resultFragment);
                transaction.commit();
                MainBinding mainBinding = this.binding;
                ((FrameLayout) mainBinding.resultContainer).setVisibility(0);
            }
        }
        if ("ACTION_OPEN_HISTORY".equals(intent.getAction()) || "ACTION_OPEN_HISTORY".equals(intent.getAction())) {
            clearOverlays();
            // Page 3 is the fourth entry in the list built in onCreate.
            this.currentTab = 3;
            MainBinding mainBinding2 = this.binding;
            ((ViewPager2) mainBinding2.viewPager).setCurrentItem(3);
            // Applies currentTab to the pager again; here it is the same page that was just set.
            applyCurrentTab(true);
        }
        if ("ACTION_VIEW_DETAIL".equals(intent.getAction())) {
            clearOverlays();
            this.currentTab = 1;
            MainBinding mainBinding3 = this.binding;
            ((ViewPager2) mainBinding3.viewPager).setCurrentItem(1);
            applyCurrentTab(true);
        }
        // Both actions go to page 2. Example: ACTION_RETRY leaves pendingTestAgain false and calls
        // restartAnimation now. ACTION_TEST_AGAIN sets the flag and returns before
        // restartAnimation, which leaves the work to onResume.
        if ("ACTION_RETRY".equals(intent.getAction()) || "ACTION_TEST_AGAIN".equals(intent.getAction())) {
            clearOverlays();
            this.currentTab = 2;
            MainBinding mainBinding4 = this.binding;
            ((ViewPager2) mainBinding4.viewPager).setCurrentItem(2);
            boolean testAgain = "ACTION_TEST_AGAIN".equals(intent.getAction());
            this.pendingTestAgain = testAgain;
            if (testAgain) {
                return;
            }
            ((SpeedTestFragment) this.speedTestFragment.getValue()).restartAnimation();
        }
    }

    /**
     * Hides both overlay containers (8 is View.GONE). Each BaseFragment that reports isGoogleLogin
     * is removed in a separate transaction. Commits run asynchronously, so the list that
     * getFragments returned is not changed while the loop runs.
     */
    public final void clearOverlays() {
        ((FrameLayout) this.binding.resultContainer).setVisibility(8);
        ((FrameLayout) this.binding.accountFragmentContainer).setVisibility(8);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if ((fragment instanceof BaseFragment) && ((BaseFragment) fragment).isGoogleLogin()) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        }
    }

    /**
     * Puts a new AccountFragment with an empty argument bundle into the account overlay and shows
     * that overlay. Because replace drops the previous account screen, the four showFragment
     * methods swap the same container.
     */
    public final void showFragmentOne() {
        Bundle bundle = new Bundle();
        AccountFragment homeFragment = new AccountFragment();
        homeFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.accountFragmentContainer, homeFragment);
        transaction.setPrimaryNavigationFragment(homeFragment);
        transaction.commit();
        MainBinding mainBinding = this.binding;
        ((FrameLayout) mainBinding.accountFragmentContainer).setVisibility(0);
    }

    /**
     * Same pattern as showFragmentOne, but with a ResendCodeFragment.
     */
    public final void showFragmentTwo() {
        Bundle bundle = new Bundle();
        ResendCodeFragment settingsFragment = new ResendCodeFragment();
        settingsFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.accountFragmentContainer, settingsFragment);
        transaction.setPrimaryNavigationFragment(settingsFragment);
        transaction.commit();
        MainBinding mainBinding = this.binding;
        ((FrameLayout) mainBinding.accountFragmentContainer).setVisibility(0);
    }

    /**
     * Same pattern as showFragmentOne, but with a SignUpFragment.
     */
    public final void showFragmentThree() {
        Bundle bundle = new Bundle();
        SignUpFragment settingsFragment = new SignUpFragment();
        settingsFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.accountFragmentContainer, settingsFragment);
        transaction.setPrimaryNavigationFragment(settingsFragment);
        transaction.commit();
        MainBinding mainBinding = this.binding;
        ((FrameLayout) mainBinding.accountFragmentContainer).setVisibility(0);
    }

    /**
     * Shows the loading layout with text from a string resource, then asks the ad controller to
     * load and show the interstitial with id AdConstants.idInter. Both callbacks go to
     * InterstitialShowedListener as the ad-shown listener. This method itself does not hide the
     * loading layout.
     */
    public final void showInterstitial(Function0 firstCallback, Function0 secondCallback) {
        MainBinding mainBinding = this.binding;
        ((LinearLayoutCompat) mainBinding.loadingLayout).setVisibility(0);
        MainBinding mainBinding2 = this.binding;
        String string = getString(2131952239);
        ((AppCompatTextView) mainBinding2.loadingText).setText(string);
        getAdController().loadAndShow(AdConstants.idInter, new AdRequest.Builder(this).adShowedListener(new InterstitialShowedListener(this, firstCallback, secondCallback)).build());
    }

    /**
     * Removes only the first BaseFragment that reports isGoogleLogin, and that consumes the back
     * press. The overlay containers keep their visibility, unlike in clearOverlays. If no such
     * fragment exists, the default back handling runs.
     */
    @Override
    public final void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if ((fragment instanceof BaseFragment) && ((BaseFragment) fragment).isGoogleLogin()) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Must run before the layout work so the activity is fully initialised by its base
        // classes.
        super.onCreate(bundle);
        active = true;
        // The static AppSettings fields are filled here. The monitor check below and
        // onRequestPermissionsResult read them, so this step must come first.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppSettings.settings = defaultSharedPreferences;
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        AppSettings.editor = editor;
        // Inflated with no parent and attachToRoot false. The root is attached later by
        // setContentView.
        View root = getLayoutInflater().inflate(2131558430, null, false);
        // Id of the first required view that is missing from the layout
        int missingId = 2131362002;
        // missingId is set to each id just before that view is looked up. A null result breaks out
        // of this block, and the code after it throws a NullPointerException naming missingId's
        // resource. Example: if the lookup for 2131362078 returns null, missingId still holds
        // 2131362078 when the break happens.
        missingView:
        {
            LinearLayoutCompat resultLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362002);
            if (resultLayout == null) {
                break missingView;
            }
            missingId = 2131362062;
            FrameLayout accountFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(root, 2131362062);
            if (accountFragmentContainer == null) {
                break missingView;
            }
            missingId = 2131362072;
            LinearLayout navItemOne = (LinearLayout) ViewBindings.findChildViewById(root, 2131362072);
            if (navItemOne == null) {
                break missingView;
            }
            missingId = 2131362078;
            LinearLayout navItemTwo = (LinearLayout) ViewBindings.findChildViewById(root, 2131362078);
            if (navItemTwo == null) {
                break missingView;
            }
            missingId = 2131362101;
            FrameLayout resultContainer = (FrameLayout) ViewBindings.findChildViewById(root, 2131362101);
            if (resultContainer == null) {
                break missingView;
            }
            missingId = 2131362104;
            LinearLayout navItemThree = (LinearLayout) ViewBindings.findChildViewById(root, 2131362104);
            if (navItemThree == null) {
                break missingView;
            }
            missingId = 2131362105;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362105);
            if (contentLayout == null) {
                break missingView;
            }
            missingId = 2131362113;
            LinearLayout navItemFour = (LinearLayout) ViewBindings.findChildViewById(root, 2131362113);
            if (navItemFour == null) {
                break missingView;
            }
            missingId = 2131362119;
            LinearLayout navItemFive = (LinearLayout) ViewBindings.findChildViewById(root, 2131362119);
            if (navItemFive == null) {
                break missingView;
            }
            missingId = 2131362351;
            // Views whose results are not kept are still required; if one is absent, onCreate
            // throws.
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362351) == null) {
                break missingView;
            }
            missingId = 2131362359;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362359) == null) {
                break missingView;
            }
            missingId = 2131362372;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362372) == null) {
                break missingView;
            }
            missingId = 2131362376;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362376) == null) {
                break missingView;
            }
            missingId = 2131362382;
            AppCompatImageView actionButton = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362382);
            if (actionButton == null) {
                break missingView;
            }
            missingId = 2131362389;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362389) == null) {
                break missingView;
            }
            missingId = 2131362402;
            FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(root, 2131362402);
            if (frameOne == null) {
                break missingView;
            }
            missingId = 2131362395;
            FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(root, 2131362395);
            if (frameTwo == null) {
                break missingView;
            }
            missingId = 2131362409;
            FrameLayout frameThree = (FrameLayout) ViewBindings.findChildViewById(root, 2131362409);
            if (frameThree == null) {
                break missingView;
            }
            missingId = 2131362398;
            LinearLayoutCompat loadingAd = (LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362398);
            if (loadingAd == null) {
                break missingView;
            }
            // The root itself is the ConstraintLayout. It is passed to MainBinding twice, as the
            // root and again as the main layout.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            missingId = 2131362642;
            // Root of an included layout. Its own children are looked up inside it and tracked by
            // includeMissingId.
            View includeView = ViewBindings.findChildViewById(root, 2131362642);
            if (includeView == null) {
                break missingView;
            }
            // Id of the first required view that is missing from the included layout
            int includeMissingId = 2131362149;
            // A break from this inner block ends in the throw that resolves includeMissingId. The
            // root-level checks further down break the outer label, so they report missingId.
            missingIncludedView:
            {
                View speedTestView = ViewBindings.findChildViewById(includeView, 2131362149);
                if (speedTestView == null) {
                    break missingIncludedView;
                }
                // Binds the nested speed-test view. The result becomes part of the SignalHolder
                // below.
                SpeedTestBinding speedTestBinding = SpeedTestBinding.bind(speedTestView);
                includeMissingId = 2131362367;
                if ((ImageView) ViewBindings.findChildViewById(includeView, 2131362367) == null) {
                    break missingIncludedView;
                }
                includeMissingId = 2131362369;
                if ((ImageView) ViewBindings.findChildViewById(includeView, 2131362369) == null) {
                    break missingIncludedView;
                }
                LinearLayoutCompat includeLayout = (LinearLayoutCompat) includeView;
                includeMissingId = 2131362654;
                View adView = ViewBindings.findChildViewById(includeView, 2131362654);
                if (adView == null) {
                    break missingIncludedView;
                }
                // Binds the nested details view. The result also becomes part of the SignalHolder
                // below.
                ResultDetailsBinding adBinding = ResultDetailsBinding.bind(adView);
                includeMissingId = 2131362827;
                if ((TextView) ViewBindings.findChildViewById(includeView, 2131362827) == null) {
                    break missingIncludedView;
                }
                includeMissingId = 2131362855;
                if ((TextView) ViewBindings.findChildViewById(includeView, 2131362855) == null) {
                    break missingIncludedView;
                }
                // Combines the two nested bindings into the object that MainBinding holds for the
                // included layout.
                SignalHolder includeBinding = new SignalHolder(speedTestBinding, adBinding);
                missingId = 2131362805;
                if ((TextView) ViewBindings.findChildViewById(root, 2131362805) == null) {
                    break missingView;
                }
                missingId = 2131362820;
                if ((TextView) ViewBindings.findChildViewById(root, 2131362820) == null) {
                    break missingView;
                }
                missingId = 2131362844;
                if ((TextView) ViewBindings.findChildViewById(root, 2131362844) == null) {
                    break missingView;
                }
                missingId = 2131362849;
                AppCompatTextView loadingText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131362849);
                if (loadingText == null) {
                    break missingView;
                }
                missingId = 2131362882;
                if ((TextView) ViewBindings.findChildViewById(root, 2131362882) == null) {
                    break missingView;
                }
                missingId = 2131362883;
                if ((TextView) ViewBindings.findChildViewById(root, 2131362883) == null) {
                    break missingView;
                }
                missingId = 2131362889;
                AppCompatTextView headerLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131362889);
                if (headerLabel == null) {
                    break missingView;
                }
                missingId = 2131362906;
                if ((TextView) ViewBindings.findChildViewById(root, 2131362906) == null) {
                    break missingView;
                }
                missingId = 2131362921;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, 2131362921);
                if (viewPager == null) {
                    break missingView;
                }
                // Built only after every required view was found, so its fields are never null.
                this.binding = new MainBinding(rootLayout, resultLayout, accountFragmentContainer, navItemOne,
                        navItemTwo, resultContainer, navItemThree, contentLayout,
                        navItemFour, navItemFive, actionButton, frameOne,
                        frameTwo, frameThree, loadingAd, rootLayout, includeBinding,
                        headerLabel, loadingText, viewPager);
                // The content view is set only after the binding exists, because handleIntent and
                // the click listeners use that binding.
                setContentView(rootLayout);
                // The order of this list sets the page indices: 0 connect, 1 usage, 2 speed test,
                // 3 the second test page, 4 settings. MainModeClickListener uses the same indices
                // 0 to 4 for the tabs and 5 for the stop button.
                ArrayList pages = new ArrayList<>();
                pages.add((ConnectFragment) this.connectFragment.getValue());
                pages.add((UsageMonitorFragment) this.usageMonitorFragment.getValue());
                SpeedTestFragment speedTest = (SpeedTestFragment) this.speedTestFragment.getValue();
                // The holder is assigned before the page enters the pager, so it is already set
                // when the fragment starts.
                speedTest.activityHolder = this.activityHolder;
                pages.add(speedTest);
                SpeedTestFragment2 speedTest2 = (SpeedTestFragment2) this.speedTestFragment2.getValue();
                speedTest2.dataSource = this.resultListener;
                pages.add(speedTest2);
                pages.add((SettingsFragment) this.settingsFragment.getValue());
                ((ViewPager2) this.binding.viewPager).setOffscreenPageLimit(5);
                // An offscreen limit of 5 keeps all five pages created. This is why other methods
                // can reach the settings page and the speed test page while they are off screen.
                PageChangeDispatcher pageChangeDispatcher = new PageChangeDispatcher(this, 3);
                ((ViewPager2) this.binding.viewPager).registerOnPageChangeCallback(pageChangeDispatcher);
                // The adapter gets the fixed list. Starting on item 2 opens the speed test page,
                // which matches the initial currentTab.
                TestPagerAdapter pagerAdapter = new TestPagerAdapter(this, pages);
                ((ViewPager2) this.binding.viewPager).setAdapter(pagerAdapter);
                ((ViewPager2) this.binding.viewPager).setCurrentItem(2);
                ((LinearLayout) this.binding.connectTab).setOnClickListener(new MainModeClickListener(this, 0));
                ((LinearLayout) this.binding.usageTab).setOnClickListener(new MainModeClickListener(this, 1));
                ((LinearLayout) this.binding.speedTestTab).setOnClickListener(new MainModeClickListener(this, 2));
                ((LinearLayout) this.binding.historyTab).setOnClickListener(new MainModeClickListener(this, 3));
                ((LinearLayout) this.binding.settingsTab).setOnClickListener(new MainModeClickListener(this, 4));
                ((AppCompatImageView) this.binding.ivStopTestTqc).setOnClickListener(new MainModeClickListener(this, 5));
                // At launch the monitor starts only if either monitor preference is true and
                // POST_NOTIFICATIONS is already granted (0 is PERMISSION_GRANTED). The permission
                // is not requested here.
                if (AppSettings.settings.getBoolean("TAG_SETTING_MONITOR", false)
                        || AppSettings.settings.getBoolean("TAG_SETTING_DATA_MONITOR", false)) {
                    if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                        boolean started = NetworkSpeedService.foregroundStarted;
                        NetworkSpeedService.startMonitor(this);
                    }
                }
                // This registration is paired with the unregistration in onDestroy.
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
                IntentFilter filter = new IntentFilter("ACTION_CHANGE_LANGUAGE");
                broadcastManager.registerReceiver(this.languageReceiver, filter);
                // Asks Play Core for the app update info
                AppUpdateManager updateManager = (AppUpdateManager) this.appUpdateManager.getValue();
                // getAppUpdateInfo returns an asynchronous Task. Only a success listener is
                // attached, so a failure reaches no code in this class.
                Task task = updateManager.getAppUpdateInfo();
                DispatchLambda updateInfoCallback = new DispatchLambda(this, 10);
                task.addOnSuccessListener(updateInfoCallback::invoke);
                // The launch intent is handled last, because handleIntent needs the binding, the
                // pager pages and the lazy fragments to be ready.
                Intent intent = getIntent();
                handleIntent(intent);
                return;
            }
            // Reached only through a break from the inner block. The message names
            // includeMissingId, resolved through the included view's resources.
            String includeResourceName = includeView.getResources().getResourceName(includeMissingId);
            throw new NullPointerException("Missing required view with ID: ".concat(includeResourceName));
        }
        // Reached through any break from the outer block. getResourceName turns the numeric id
        // into the message text.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The base class is torn down first, and the cleanup below runs afterwards.
        super.onDestroy();
        // Errors are caught and printed so that cache cleanup and the consent reset still run.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.languageReceiver);
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        // Deletes only the direct entries of the cache directory, and ignores each delete result.
        // A subdirectory that is not empty stays, because File.delete fails on it.
        String absolutePath = getCacheDir().getAbsolutePath();
        File cacheDir = new File(absolutePath);
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        // The consent state is reset before active is cleared.
        ConsentManager.reset();
        active = false;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Later intents take the same path as the launch intent. setIntent is not called, so
        // getIntent still returns the launch intent.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SettingsFragment settingsFragment = (SettingsFragment) this.settingsFragment.getValue();
        if (!settingsFragment.isDetached()) {
            Context context = settingsFragment.getContext();
            // getContext is null when the fragment has no host; then only the grantResults check
            // below runs.
            if (context != null) {
                if (requestCode == 1002 && SettingsFragment.hasNotificationPermission(context)) {
                    boolean started = NetworkSpeedService.foregroundStarted;
                    NetworkSpeedService.startMonitor(context);
                    // A short toast (0 is LENGTH_SHORT) confirms that the monitor started.
                    Toast.makeText(context, settingsFragment.getString(2131951849), 0).show();
                }
                if (requestCode == 1001 && SettingsFragment.hasNotificationPermission(context)) {
                    SharedPreferences.Editor editor = AppSettings.editor;
                    // commit writes synchronously, so the preference is already stored when the
                    // block below reads it.
                    editor.putBoolean("TAG_SETTING_MONITOR", true).commit();
                    boolean started = NetworkSpeedService.foregroundStarted;
                    NetworkSpeedService.startMonitor(context);
                    Toast.makeText(context, settingsFragment.getString(2131951849), 0).show();
                    SettingsBinding settingsBinding = settingsFragment.binding;
                    // The switch is updated so the settings screen shows the preference that was
                    // just stored.
                    settingsBinding.monitorSwitch.setChecked(true);
                }
                if (requestCode == 1003 && SettingsFragment.hasNotificationPermission(context)) {
                    SharedPreferences.Editor editor2 = AppSettings.editor;
                    editor2.putBoolean("TAG_SETTING_MONITOR", true).commit();
                    boolean started = NetworkSpeedService.foregroundStarted;
                    NetworkSpeedService.startMonitor(context);
                    SettingsBinding settingsBinding2 = settingsFragment.binding;
                    settingsBinding2.monitorSwitch.setChecked(true);
                    // Unlike 1001, this code shows no toast and opens the settings options dialog
                    // instead.
                    settingsFragment.showOptionsDialog();
                }
            }
        }
        // grantResults can be empty when the request was interrupted. The length check guards the
        // index 0 read.
        if (requestCode == 1001 && grantResults.length != 0 && grantResults[0] == 0) {
            SharedPreferences sharedPreferences = AppSettings.settings;
            // Returns without starting the monitor unless at least one monitor preference is true.
            if (!sharedPreferences.getBoolean("TAG_SETTING_MONITOR", false)) {
                SharedPreferences sharedPreferences2 = AppSettings.settings;
                if (!sharedPreferences2.getBoolean("TAG_SETTING_DATA_MONITOR", false)) {
                    return;
                }
            }
            boolean started = NetworkSpeedService.foregroundStarted;
            NetworkSpeedService.startMonitor(this);
        }
    }

    @Override
    public final void onResume() {
        // The flag is consumed once, and post runs MainTaskRunnable later on the UI thread.
        // Example: ACTION_TEST_AGAIN arrives in onNewIntent, onResume follows, and the task runs
        // once, while later resumes find the flag false.
        super.onResume();
        if (this.pendingTestAgain) {
            this.pendingTestAgain = false;
            MainBinding mainBinding = this.binding;
            ((ConstraintLayout) mainBinding.mainLayout).post(new MainTaskRunnable(this, 0));
        }
    }

    /**
     * Same replace-and-show pattern as showFragmentOne, but with a GoogleLoginFragment.
     */
    public final void showFragmentFour() {
        Bundle bundle = new Bundle();
        GoogleLoginFragment settingsFragment = new GoogleLoginFragment();
        settingsFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.accountFragmentContainer, settingsFragment);
        transaction.setPrimaryNavigationFragment(settingsFragment);
        transaction.commit();
        MainBinding mainBinding = this.binding;
        ((FrameLayout) mainBinding.accountFragmentContainer).setVisibility(0);
    }

    /**
     * Does nothing when show is false. Otherwise it moves the pager to currentTab, using
     * ViewPager2's default smooth scroll.
     */
    public final void applyCurrentTab(boolean show) {
        int tab = this.currentTab;
        if (show) {
            MainBinding mainBinding = this.binding;
            ((ViewPager2) mainBinding.viewPager).setCurrentItem(tab);
        }
    }
}
