/*
 * Shows a web page under a toolbar with an up button. onCreate binds six required views by id and
 * throws a NullPointerException naming the first one absent. It then sets the toolbar as the
 * action bar, hides the content layout, gives the WebView a client that receives the progress bar,
 * and enables JavaScript. It loads a URL from the speedtest.privacy.url system property, or from a
 * string resource when the property is unset. The button gets a ClickHandler with selector 16, and
 * onOptionsItemSelected routes the up arrow to onBackPressed.
 */
package com.zalravex.solution.speed.test.activity;

import kotlin.jvm.internal.Intrinsics;

import app.speedtest.callbacks.AdActivityBase;
import app.speedtest.dialog.ClickHandler;

import databinding.PrivacyBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import unnamed.MraidWebViewClient;

public final class PrivacyActivityTQC extends AdActivityBase {
    /**
     * Null until onCreate assigns it; each read below repeats the null check and throws
     * UninitializedPropertyAccessException on null.
     */
    public PrivacyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558431, null, false);
        // Views are bound by hand; the id of the first missing view is reported below.
        int missingId = 2131362027;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131362027);
        if (button != null) {
            missingId = 2131362421;
            View innerView = ViewBindings.findChildViewById(view, 2131362421);
            if (innerView != null) {
                missingId = 2131362429;
                LinearLayout messageLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362429);
                if (messageLayout != null) {
                    missingId = 2131362430;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362430);
                    if (progressBar != null) {
                        missingId = 2131362752;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362752);
                        if (toolbar != null) {
                            missingId = 2131362934;
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131362934);
                            if (webView != null) {
                                RelativeLayout rootView = (RelativeLayout) view;
                                // The binding keeps the root and all six views; the root cast
                                // assumes the layout root is a RelativeLayout.
                                this.binding = new PrivacyBinding(rootView, button, innerView, messageLayout, progressBar, toolbar, webView);
                                setContentView(rootView);
                                PrivacyBinding privacyBinding2 = this.binding;
                                if (privacyBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Must run before getSupportActionBar, which returns the action
                                // bar backed by this toolbar.
                                setSupportActionBar((Toolbar) privacyBinding2.toolbar);
                                ActionBar supportActionBar = getSupportActionBar();
                                // Each getSupportActionBar result is null-checked separately, so a
                                // missing action bar skips the up button and title instead of
                                // failing.
                                if (supportActionBar != null) {
                                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                                }
                                ActionBar supportActionBar2 = getSupportActionBar();
                                if (supportActionBar2 != null) {
                                    ActionBar actionBarHelper = supportActionBar2;
                                    actionBarHelper.setHomeButtonEnabled(true);
                                }
                                ActionBar supportActionBar3 = getSupportActionBar();
                                if (supportActionBar3 != null) {
                                    supportActionBar3.setTitle(getString(2131952482));
                                }
                                PrivacyBinding privacyBinding3 = this.binding;
                                if (privacyBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((Toolbar) privacyBinding3.toolbar).setTitleTextAppearance(this, 2132017592);
                                PrivacyBinding privacyBinding4 = this.binding;
                                if (privacyBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((LinearLayout) privacyBinding4.contentLayout).setVisibility(4);
                                PrivacyBinding privacyBinding5 = this.binding;
                                if (privacyBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((WebView) privacyBinding5.webView).setWebViewClient(new MraidWebViewClient(this, (ProgressBar) privacyBinding5.progressBar));
                                PrivacyBinding privacyBinding6 = this.binding;
                                if (privacyBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((WebView) privacyBinding6.webView).getSettings().setJavaScriptEnabled(true);
                                PrivacyBinding privacyBinding7 = this.binding;
                                if (privacyBinding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((WebView) privacyBinding7.webView).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                PrivacyBinding privacyBinding8 = this.binding;
                                if (privacyBinding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // System.getProperty returns the string resource when the property
                                // is unset, so setting the property replaces the loaded page.
                                String privacyUrl = System.getProperty("speedtest.privacy.url", getString(2131952483));
                                ((WebView) privacyBinding8.webView).loadUrl(privacyUrl);
                                PrivacyBinding privacyBinding9 = this.binding;
                                if (privacyBinding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((Button) privacyBinding9.button).setOnClickListener(new ClickHandler(this, 16));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, naming the id recorded just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Throws for a null item before it is used.
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the up arrow enabled in onCreate. Returning true marks the item as
        // handled, and every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
