/*
 * Runs a four-slide intro built on AppIntro with custom slide layouts and logs analytics events on
 * open, skip and done. Both skip and done end in saveFirstOpenAndNavigate, which stores false
 * under tag_fist_open_app, starts MainActivityTQC with that same string as the intent action, and
 * finishes this activity. onPageSelected enables skip only on the first page and shows the next
 * button on the others.
 */
package com.zalravex.solution.speed.test.activity;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.LocaleApplier;
import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroCustomLayoutFragment;
import com.zalravex.solution.speed.test.R;

import prefs.AppSettings;

public class SliderActivityTQC extends AppIntro {

    /**
     * commit writes synchronously, so the flag is saved before the next activity starts; a null
     * AppSettings.editor throws instead of navigating.
     */
    public final void saveFirstOpenAndNavigate() {
        SharedPreferences.Editor editor = AppSettings.editor;
        if (editor != null) {
            editor.putBoolean("tag_fist_open_app", false).commit();
            Intent intent = new Intent(this, MainActivityTQC.class);
            intent.setAction("tag_fist_open_app");
            startActivity(intent);
            finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate and before any slide is added.
        LocaleApplier.apply(this);
        showStatusBar(true);
        setStatusBarColor(ResourcesCompat.getColor(getResources(), 2131099764, null));
        AppIntroCustomLayoutFragment.Companion companion = AppIntroCustomLayoutFragment.Companion;
        // Slides appear in the order they are added, each built from a layout resource.
        addSlide(companion.newInstance(2131558538));
        addSlide(companion.newInstance(2131558540));
        addSlide(companion.newInstance(2131558539));
        addSlide(companion.newInstance(2131558537));
        setIndicatorEnabled(true);
        setIndicatorColor(ResourcesCompat.getColor(getResources(), 2131100599, null), ResourcesCompat.getColor(getResources(), 2131099770, null));
        Analytics.logEvent("on_action_slider");
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        Analytics.logEvent("on_action_done_slider");
        saveFirstOpenAndNavigate();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Position 0 is the first slide. The next button is only ever made visible here and is
        // never hidden again, so going back to page 0 leaves it showing.
        setSkipButtonEnabled(position == 0);
        if (position != 0) {
            findViewById(R.id.next).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        Analytics.logEvent("on_action_skip_slider");
        saveFirstOpenAndNavigate();
    }
}
