package com.bumptech.glide;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Per-activity set-up run first in onCreate: applies the language picked in the app (TAG_LANGUAGE;
 * "default" keeps the device language).
 */
public final class LocaleApplier {
    public static void apply(Activity activity) {
        String language = PreferenceManager.getDefaultSharedPreferences(activity).getString("TAG_LANGUAGE", "default");
        if (language == null || "default".equals(language)) {
            return;
        }
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
