package prefs;

import android.content.SharedPreferences;

/**
 * The app's default SharedPreferences and their editor, set once by SpeedTestAppTQC.onCreate.
 */
public final class AppSettings {
    public static SharedPreferences settings;
    public static SharedPreferences.Editor editor;

    private AppSettings() {
    }

    public static SharedPreferences getPrefs() {
        return settings;
    }

    public static SharedPreferences preferences() {
        return settings;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return settings.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    // The value comes first, then the key.
    public static long getLong(long defaultValue, String key) {
        return settings.getLong(key, defaultValue);
    }

    // The value comes first, then the key.
    public static void putLong(long value, String key) {
        editor.putLong(key, value).commit();
    }
}
