/*
 * Shows a language picker. onCreate inflates a layout, looks up its required views by id, and
 * throws a NullPointerException naming the first one absent. It then fills a fixed list of
 * thirteen LanguageModelTQC entries and marks as selected the one whose code equals the stored
 * TAG_LANGUAGE preference. The list feeds a RecyclerView through a lazily built LanguageAdapter, a
 * native ad is loaded into the card view, and an analytics event is logged. The lazy isFirstOpen
 * flag is read in both onCreate and onBackPressed; it decides which listener the confirm view
 * gets, whether the fallback view shows, and whether back is allowed.
 */
package com.zalravex.solution.speed.test.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import app.speedtest.callbacks.AdActivityBase;
import app.speedtest.callbacks.LanguageClickListener;
import app.speedtest.callbacks.LanguageLazyProvider;
import app.speedtest.callbacks.LazyProvider;
import app.filter.LanguageAdapter;
import app.work.AdConstants;

import prefs.AppSettings;
import common.LanguageBinding;

import presenters.SettingsPresenter;

import io.weldero.mobile.ads.base.NativeAdRequest;
import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.ArrayList;

/**
 * The lazy fields below come from LanguageLazyProvider instances that differ only by their integer
 * selector: 0 for the adapter, 1 for the first-open flag and 2 for the selected language. Each
 * value is cached after its first successful getValue.
 */
public final class LanguageActivityTQC extends AdActivityBase {
    public static final int initialValue = 0;
    /**
     * Read as a Boolean; when true, back presses are ignored and the fallback view is hidden.
     */
    public final Lazy isFirstOpen;
    /**
     * Appended to in onCreate without being cleared first.
     */
    public final ArrayList languages;
    /**
     * Null until onCreate assigns it from selectedLanguageProvider, after the list has been
     * filled.
     */
    public LanguageModelTQC selectedLanguage;
    public final Lazy selectedLanguageProvider;

    /**
     * Created from the shared default provider and first resolved when onCreate requests the
     * native ad.
     */
    public final Lazy nativeAdController = LazyKt.lazy(LazyProvider.defaultAdControllerProvider);
    public final SettingsPresenter lifecycleHelper = new SettingsPresenter((Object) this);
    /**
     * Null until onCreate assigns it; every later read checks for null and throws
     * UninitializedPropertyAccessException naming binding.
     */
    public LanguageBinding binding;
    public final Lazy languageAdapter = LazyKt.lazy(new LanguageLazyProvider(this, 0));

    /**
     * Only the lazy wrappers are created here; no provider runs until its getValue call.
     */
    public LanguageActivityTQC() {
        super();
        this.isFirstOpen = LazyKt.lazy(new LanguageLazyProvider(this, 1));
        this.languages = new ArrayList();
        this.selectedLanguageProvider = LazyKt.lazy(new LanguageLazyProvider(this, 2));
    }

    @Override
    public void onBackPressed() {
        // When the flag is true the method returns without calling super, so the back key leaves
        // the activity open.
        if (!((Boolean) this.isFirstOpen.getValue())) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131558429, null, false);
        // Views are bound by hand; the id of the first missing view is reported below.
        int missingId = 2131362018;
        LinearLayoutCompat confirmView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362018);
        if (confirmView != null) {
            missingId = 2131362019;
            LinearLayoutCompat fallbackView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362019);
            if (fallbackView != null) {
                // The card and the relative layout are only checked for presence and are not kept
                // in the binding; if either is missing, the else branches below record its id.
                if ((CardView) ViewBindings.findChildViewById(rootView, 2131362402) != null) {
                    if ((RelativeLayout) ViewBindings.findChildViewById(rootView, 2131362410) != null) {
                        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362514);
                        if (adContainer != null) {
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362594);
                            if (recyclerView != null) {
                                // The cast assumes the layout root is a ConstraintLayout; any
                                // other root type throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) rootView;
                                LanguageBinding inflate = new LanguageBinding();
                                inflate.confirmView = confirmView;
                                inflate.fallbackView = fallbackView;
                                inflate.adContainer = adContainer;
                                inflate.recyclerView = recyclerView;
                                this.binding = inflate;
                                setContentView(root);
                                LanguageBinding languageBinding = this.binding;
                                if (languageBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((LinearLayoutCompat) languageBinding.fallbackView).setOnClickListener(new LanguageClickListener(this, 0));
                                SharedPreferences preferences = AppSettings.settings;
                                // AppSettings.settings must be initialized before this activity is
                                // created; otherwise this throws.
                                if (preferences == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                                    throw null;
                                }
                                // A missing key yields "default", and the null check below also
                                // maps a stored null to "default". Example: a stored "de" marks
                                // only the German entry as selected, while an unknown code such as
                                // "xx" leaves every entry unselected.
                                String string = preferences.getString("TAG_LANGUAGE", "default");
                                if (string == null) {
                                    string = "default";
                                }
                                ArrayList arrayList = this.languages;
                                // Entries are added in display order. Each one gets its code, a
                                // resource id, a selected flag from a string comparison and a
                                // display name, and the last two arguments are always null and
                                // false.
                                arrayList.add(new LanguageModelTQC("default", 2131231250, Intrinsics.areEqual(string, "default"), "Default", null, false));
                                arrayList.add(new LanguageModelTQC("en", 2131231251, Intrinsics.areEqual(string, "en"), "English", null, false));
                                arrayList.add(new LanguageModelTQC("de", 2131231254, Intrinsics.areEqual(string, "de"), "German", null, false));
                                arrayList.add(new LanguageModelTQC("es", 2131231252, Intrinsics.areEqual(string, "es"), "Spanish", null, false));
                                arrayList.add(new LanguageModelTQC("fr", 2131231253, Intrinsics.areEqual(string, "fr"), "French", null, false));
                                arrayList.add(new LanguageModelTQC("hi", 2131231255, Intrinsics.areEqual(string, "hi"), "Hindi", null, false));
                                arrayList.add(new LanguageModelTQC("ja", 2131231257, Intrinsics.areEqual(string, "ja"), "Japanese", null, false));
                                arrayList.add(new LanguageModelTQC("pt", 2131231258, Intrinsics.areEqual(string, "pt"), "Portuguese", null, false));
                                arrayList.add(new LanguageModelTQC("tr", 2131231261, Intrinsics.areEqual(string, "tr"), "Turkish", null, false));
                                arrayList.add(new LanguageModelTQC("it", 2131231256, Intrinsics.areEqual(string, "it"), "Italian", null, false));
                                arrayList.add(new LanguageModelTQC("ko", 2131231260, Intrinsics.areEqual(string, "ko"), "Korean", null, false));
                                arrayList.add(new LanguageModelTQC("ar", 2131231259, Intrinsics.areEqual(string, "ar"), "Arabic", null, false));
                                arrayList.add(new LanguageModelTQC("vi", 2131231262, Intrinsics.areEqual(string, "vi"), "Vietnamese", null, false));
                                // This is the first getValue on the provider, so it runs only
                                // after all thirteen entries exist.
                                this.selectedLanguage = (LanguageModelTQC) this.selectedLanguageProvider.getValue();
                                // On first open the fallback view is hidden (8 is View.GONE) and
                                // the confirm view gets listener selector 1. Otherwise the
                                // fallback view is shown (0 is View.VISIBLE) and the confirm view
                                // gets selector 2.
                                if ((Boolean) this.isFirstOpen.getValue()) {
                                    LanguageBinding languageBinding2 = this.binding;
                                    if (languageBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((LinearLayoutCompat) languageBinding2.fallbackView).setVisibility(8);
                                    LanguageBinding languageBinding3 = this.binding;
                                    if (languageBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((LinearLayoutCompat) languageBinding3.confirmView).setOnClickListener(new LanguageClickListener(this, 1));
                                } else {
                                    LanguageBinding languageBinding4 = this.binding;
                                    if (languageBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((LinearLayoutCompat) languageBinding4.fallbackView).setVisibility(0);
                                    LanguageBinding languageBinding5 = this.binding;
                                    if (languageBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((LinearLayoutCompat) languageBinding5.confirmView).setOnClickListener(new LanguageClickListener(this, 2));
                                }
                                LanguageBinding languageBinding6 = this.binding;
                                if (languageBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((RecyclerView) languageBinding6.recyclerView).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                LanguageBinding languageBinding7 = this.binding;
                                if (languageBinding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((RecyclerView) languageBinding7.recyclerView).setAdapter((LanguageAdapter) this.languageAdapter.getValue());
                                ((WeldeRoAdController) this.nativeAdController.getValue()).loadAndShow(AdConstants.idNative, new NativeAdRequest.Builder(this).sizeType(NativeAdRequest.Type.Medium).withView((ViewGroup) findViewById(2131362402)).colorCTA(ResourcesCompat.getColor(getResources(), 2131099777, null)).backgroundResource(2131231468).build());

                                // Logged only after setup completes; the missing-view path throws
                                // before reaching this line.
                                Analytics.logEvent("on_language");
                                return;
                            }
                            missingId = 2131362594;
                        } else {
                            missingId = 2131362514;
                        }
                    } else {
                        missingId = 2131362410;
                    }
                } else {
                    missingId = 2131362402;
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
