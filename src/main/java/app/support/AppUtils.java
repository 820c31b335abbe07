/*
 * Static Android helpers: a preference write, drawable tinting and color extraction, an
 * instant-app check cached in static fields, and string checks for parenthesized text, HTTP
 * protocol names and request methods. isInstantApp is the only synchronized method and the only
 * one that touches appContext and instantAppFlag. preferences must be set before savePreference is
 * called.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

import okhttp3.Protocol;

import java.io.IOException;
import java.util.Locale;

public abstract class AppUtils {
    public static Context appContext;
    public static Boolean instantAppFlag;
    /**
     * Read by savePreference, which throws while this is still null.
     */
    public static SharedPreferences preferences;
    public abstract void applyTypeface(Typeface typeface, boolean matchFamily);
    public abstract void applyTint(int color);
    public static void savePreference(String key, String value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        } else {
            // Kotlin's helper always throws UninitializedPropertyAccessException, so throw null is
            // never actually reached.
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
    }
    /**
     * A color of 0 clears the tint instead of applying transparent black.
     */
    public static void setTintColor(Drawable drawable, int color) {
        boolean useTint = color != 0 ? true : false;
        // Only API 21 uses a SRC_IN color filter; every other level goes through DrawableCompat.
        if (Build.VERSION.SDK_INT == 21) {

            if (useTint)
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            else
                drawable.setColorFilter(null);
        } else {

            if (useTint) {
                DrawableCompat.setTint(drawable, color);
            } else {
                DrawableCompat.setTintList(drawable, null);
            }
        }
    }
    public static synchronized boolean isInstantApp(Context context) {

        Context applicationContext = context.getApplicationContext();

        // The cached answer is reused only for the same application context object; a different
        // one triggers a fresh check.
        if (appContext != null && instantAppFlag != null
                && appContext == applicationContext) {
            return instantAppFlag;
        }
        instantAppFlag = null;

        // PackageManager.isInstantApp() exists from API 26; earlier levels probe for the runtime
        // class instead, and a load failure means not instant.
        if (Build.VERSION.SDK_INT >= 26) {
            instantAppFlag = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader()
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppFlag = true;

            } catch (ClassNotFoundException ignored) {
                instantAppFlag = false;
            }
        }

        appContext = applicationContext;
        return instantAppFlag;
    }
    /**
     * Alpha becomes a 0..1 fraction with three decimals, e.g. 255 gives 1.000 and 128 gives 0.502;
     * Locale.US fixes the dot separator.
     */
    public static String colorToRgbaString(int i) {
        Object objArr[] = {Color.red(i), Color.green(i), Color.blue(i), Color.alpha(i) / 255.0D};
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", objArr);
    }
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode tintMode) {
        // Check if tintList is non-null and if a mode was specified.
        boolean wantsColorChange = colorStateList != null;
        boolean needChangeForBug = Build.VERSION.SDK_INT < 23;
        if (drawable == null) {
            return null;
        } else if (wantsColorChange) {
            // The wrapped, mutated drawable can be a new object, so callers must use the returned
            // value.
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        } else if (needChangeForBug) {
            // Below API 23 a drawable with no tint list is still mutated in place and returned as
            // is.
            drawable.mutate();
        }
        return drawable;
    }
    /**
     * ColorDrawable yields a one-color list; ColorStateListDrawable exists only from API 29, so it
     * is checked only there; other drawables give null.
     */
    public static ColorStateList getDrawableColorList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        } else if (Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }
    // True if str equals ch, or str is wrapped in one outer pair of parentheses whose trimmed content equals ch.
    public static boolean matchesParenthesized(String str, String ch) {
        Intrinsics.checkNotNullParameter(str, "current");
        if (Intrinsics.areEqual(str, ch)) {
            return true;
        }
        if (str.length() == 0) {
            return false;
        }
        int n = 0;
        int n2 = 0;
        // Depth n must start at the first char and return to 0 only at the last one; e.g. "(a)(b)"
        // reaches 0 at index 2 and fails, and "((a)" ends at depth 1 and fails.
        for (int i = 0; i < str.length(); ++i) {
            char ch2 = str.charAt(i);
            int n3 = n2;
            ++n2;
            if (n3 != 0 || ch2 == '(') {
                if (ch2 == '(') {
                    n = n + 1;
                } else if (ch2 == ')') {
                    n = n - 1;
                    if (n == 0 && n3 != str.length() - 1) {
                        return false;
                    }
                }
            } else
                return false;
        }
        if (n != 0) {
            return false;
        }
        // One outer layer is removed and the rest trimmed, so "( a )" matches "a" but "((a))"
        // compares "(a)".
        String substring = str.substring(1, str.length() - 1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String string = StringsKt.trim((CharSequence) substring).toString();
        return Intrinsics.areEqual(string, ch);
    }
    /**
     * Exact, case-sensitive names only; anything else throws, and a null argument yields the
     * message "Unexpected protocol: null".
     */
    public static Protocol parseHttpProtocol(String string) throws IOException {
        if (Intrinsics.areEqual(string, "http/1.0"))
            return Protocol.HTTP_1_0;
        else if (Intrinsics.areEqual(string, "http/1.1"))
            return Protocol.HTTP_1_1;
        else if (Intrinsics.areEqual(string, "h2_prior_knowledge"))
            return Protocol.H2_PRIOR_KNOWLEDGE;
        else if (Intrinsics.areEqual(string, "h2"))
            return Protocol.HTTP_2;
        else if (Intrinsics.areEqual(string, "spdy/3.1"))
            return Protocol.SPDY_3;
        else if (Intrinsics.areEqual(string, "quic"))
            return Protocol.QUIC;
        throw new IOException("Unexpected protocol: " + string);

    }
    /**
     * Case-sensitive, so only GET and HEAD return false and "get" counts as unsafe.
     */
    public static final boolean isUnsafeMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return !Intrinsics.areEqual(method, "GET") &&
                !Intrinsics.areEqual(method, "HEAD");
    }
}
