/*
 * Static Android helpers grouped in an abstract class: a preference write, drawable tinting and
 * color extraction, an instant-app check cached in static fields, a feature lookup, a database
 * helper cached per host, string checks for parenthesized text, HTTP protocol names and request
 * methods, and factories that run PathDecoder with different modes and scales and wrap the decoded
 * list in a result object. Only isInstantApp is synchronized, and it alone reads and writes
 * appContext and instantAppFlag as its cache. preferences must be assigned before savePreference
 * runs. Subclasses supply only the two abstract typeface and tint methods.
 */
package app.support;

import runtime.KotlinChecks;

import database.ProfileListenerHost;
import database.SqlDatabaseHelper;

import text.StringUtils;

import tint.DrawableTinter;

import format.FormatDefaults;

import webview.Feature;
import webview.FeatureDescriptor;
import webview.FeatureHolder;
import webview.FeatureRegistry;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import drawables.DrawableHelper;

import http.HttpProtocol;

import errors.DecodeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import platform.VersionChecks;

import decoder.PathDecoder;
import decoder.DecodeMode;

import source.FrameSource;
import source.StreamSource;

import options.DecodeOptions;

import result.PathResult;
import result.PathResultWithKind;

import config.PathOptions;

import pairs.PathPair;

import paths.PathData;

import scaling.ScaleFactors;

public abstract class AppUtils {
    /**
     * Application context that instantAppFlag was computed for; isInstantApp compares it by
     * identity to decide whether the cached answer still holds.
     */
    public static Context appContext;
    /**
     * Cached instant-app answer; null means not yet computed, and isInstantApp also resets it to
     * null before recomputing.
     */
    public static Boolean instantAppFlag;
    /**
     * Must be assigned before savePreference is called, otherwise that method throws instead of
     * writing.
     */
    public static SharedPreferences preferences;
    public abstract void applyTypeface(Typeface typeface, boolean matchFamily);
    public abstract void applyTint(int color);
    public static void savePreference(String key, String value) {
        SharedPreferences sharedPreferences = preferences;
        // The static is read once into a local so the null check and the edit use the same
        // instance.
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this call already sees the new value.
            editor.apply();
        } else {
            KotlinChecks.throwUninitializedProperty("sharedPreferences");
            // throw null is reached only if the helper returns, and it keeps this branch from
            // falling through.
            throw null;
        }
    }
    /**
     * A color of 0 counts as no tint and clears any existing filter or tint, so fully transparent
     * black can never be applied as a tint.
     */
    public static void setTintColor(Drawable drawable, int color) {
        boolean useTint = color != 0 ? true : false;
        // Exactly API 21 takes the color-filter path; every other level goes through
        // DrawableTinter.
        if (Build.VERSION.SDK_INT == 21) {

            // SRC_IN keeps the drawable's alpha and replaces its color, e.g. 0xFF00FF00 paints
            // every opaque pixel green.
            if (useTint)
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            else
                drawable.setColorFilter(null);
        } else {

            if (useTint) {
                DrawableTinter.setTint(drawable, color);
            } else {
                DrawableTinter.setTintList(drawable, null);
            }
        }
    }
    /**
     * Matches the name against every descriptor and returns true if any match is available or
     * enabled; an unknown name throws rather than returning false.
     */
    public static boolean hasFeature(String featureName) {
        FeatureHolder fh = FeatureRegistry.holder;
        Collection featureSet = Collections.unmodifiableSet(FeatureDescriptor.ALL_FEATURES);
        Set result = new HashSet();
        // Collecting matches into a set allows several descriptors to share one name; e.g. two
        // matches where only the second is enabled still yield true.
        for (Object obj : featureSet) {
            Feature f = (Feature) obj;
            if (((FeatureDescriptor) f).name.equals(featureName)) {
                result.add(f);
            }
        }
        if (result.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(featureName));
        }
        Iterator iterator = result.iterator();
        boolean shouldInclude = false;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            FeatureDescriptor descriptor = (FeatureDescriptor) obj;
            // The first available or enabled match ends the scan early.
            if (descriptor.isAvailable() || descriptor.isEnabled()) {
                shouldInclude = true;
                break;
            }
        }
        return shouldInclude;
    }
    /**
     * Synchronizing on the class keeps the check-then-write of the two static cache fields in one
     * step across threads.
     */
    public static synchronized boolean isInstantApp(Context context) {

        Context applicationContext = context.getApplicationContext();

        // The cache is used only when both fields are set and the caller's application context is
        // the same object; any other context forces a fresh check.
        if (appContext != null && instantAppFlag != null
                && appContext == applicationContext) {
            return instantAppFlag;
        }
        // Cleared first, so if an unexpected exception escapes below, the flag stays null and the
        // next call recomputes instead of returning an answer for another context.
        instantAppFlag = null;

        // When VersionChecks.isAtLeastO() holds, the package manager answers directly.
        if (VersionChecks.isAtLeastO()) {
            instantAppFlag = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Otherwise the app counts as instant only if the runtime class named below can be
            // loaded; ClassNotFoundException means it is not.
            try {
                context.getClassLoader()
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppFlag = true;

            } catch (ClassNotFoundException ignored) {
                instantAppFlag = false;
            }
        }

        // The key is stored only after the flag has a value, so the cache is never keyed without
        // an answer.
        appContext = applicationContext;
        return instantAppFlag;
    }
    /**
     * Splits an ARGB int into channels and scales alpha to 0..1 with three decimals, e.g.
     * 0x80FF0000 gives rgba(255,0,0,0.502) because 128/255 is about 0.50196; Locale.US keeps the
     * decimal point a dot on any device locale.
     */
    public static String colorToRgbaString(int i) {
        Object objArr[] = {Color.red(i), Color.green(i), Color.blue(i), Color.alpha(i) / 255.0D};
        int i2 = FormatDefaults.DEFAULT;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", objArr);
    }
    /**
     * Returns null for a null drawable; with a non-null list the result is the wrapped, mutated
     * drawable with tintMode set when one is given, so callers must use the returned reference.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode tintMode) {
        // Check if tintList is non-null and if a mode was specified.
        boolean wantsColorChange = colorStateList != null;
        boolean needChangeForBug = Build.VERSION.SDK_INT < 23;
        if (drawable == null) {
            return null;
        } else if (wantsColorChange) {
            drawable = DrawableHelper.wrap(drawable).mutate();
            if (tintMode != null) {
                DrawableTinter.setTintMode(drawable, tintMode);
            }
        } else if (needChangeForBug) {
            // Below API 23 a drawable without a tint list is still mutated in place, and the
            // original reference is returned.
            drawable.mutate();
        }
        return drawable;
    }
    public static ColorStateList getDrawableColorList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        } else if (Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable) {
            // ColorDrawable yields a one-color list, ColorStateListDrawable is checked only from
            // API 29, and any other drawable gives null.
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }
    /**
     * Reuses the helper stored on the host while it wraps an equal database, otherwise builds a
     * new one and stores it, so repeat calls with the same database skip construction.
     */
    public static SqlDatabaseHelper getDatabaseHelper(ProfileListenerHost profileListenerHost, SQLiteDatabase sqLiteDatabase) {
        KotlinChecks.checkNotNullParameter(profileListenerHost, "refHolder");
        KotlinChecks.checkNotNullParameter(sqLiteDatabase, "sqLiteDatabase");
        SqlDatabaseHelper sqlDatabaseHelper = profileListenerHost.helper;
        // Comparison is by equality, not identity; a different database replaces the cached helper
        // rather than adding a second one.
        if (sqlDatabaseHelper == null || !KotlinChecks.areEqual(sqlDatabaseHelper.database, sqLiteDatabase)) {
            sqlDatabaseHelper = new SqlDatabaseHelper(sqLiteDatabase);
            profileListenerHost.helper = sqlDatabaseHelper;
        }
        return sqlDatabaseHelper;
    }
    // True if str equals ch, or str is wrapped in one outer pair of parentheses whose trimmed content equals ch.
    public static boolean matchesParenthesized(String str, String ch) {
        // A null ch never matches, since str is non-null past this check and cannot equal null.
        KotlinChecks.checkNotNullParameter(str, "current");
        if (KotlinChecks.areEqual(str, ch)) {
            return true;
        }
        if (str.length() == 0) {
            return false;
        }
        int n = 0;
        int n2 = 0;
        // n is the nesting depth and n3 the current index: the first char must be '(' and depth
        // may fall to 0 only at the last index. E.g. "( a )" closes at index 4 of 5 and passes,
        // while "(a)(b)" closes at index 2 and returns false.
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
        // Nonzero depth here means an unclosed parenthesis, e.g. "((a)" ends at depth 1.
        if (n != 0) {
            return false;
        }
        // Drops only the outer pair and trims, so "( a )" against "a" is true, while "((a))"
        // compares "(a)" with ch.
        String substring = str.substring(1, str.length() - 1);
        KotlinChecks.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String string = StringUtils.trim(substring).toString();
        return KotlinChecks.areEqual(string, ch);
    }
    /**
     * Case-sensitive exact match on six protocol names; any other value, null included, throws
     * IOException instead of falling back to a default.
     */
    public static HttpProtocol parseHttpProtocol(String string) throws IOException {
        if (KotlinChecks.areEqual(string, "http/1.0"))
            return HttpProtocol.HTTP_1_0;
        else if (KotlinChecks.areEqual(string, "http/1.1"))
            return HttpProtocol.HTTP_1_1;
        else if (KotlinChecks.areEqual(string, "h2_prior_knowledge"))
            return HttpProtocol.H2_PRIOR_KNOWLEDGE;
        else if (KotlinChecks.areEqual(string, "h2"))
            return HttpProtocol.HTTP_2;
        else if (KotlinChecks.areEqual(string, "spdy/3.1"))
            return HttpProtocol.SPDY_3;
        else if (KotlinChecks.areEqual(string, "quic"))
            return HttpProtocol.QUIC;
        throw new IOException(KotlinChecks.stringPlus("Unexpected protocol: ", string));

    }
    /**
     * Only the exact uppercase strings GET and HEAD count as safe, so "get" and "POST" both return
     * true.
     */
    public static final boolean isUnsafeMethod(String method) {
        KotlinChecks.checkNotNullParameter(method, "method");
        return !KotlinChecks.areEqual(method, "GET") &&
                !KotlinChecks.areEqual(method, "HEAD");
    }
    /**
     * Plain mode at scale 1.0, tagged 0 in the result.
     */
    public static PathResult createPlainPathResult(FrameSource frameSource, DecodeOptions decodeOptions) throws DecodeException {
        ArrayList decode = PathDecoder.decode(frameSource, decodeOptions, 1.0F, DecodeMode.PLAIN, false);
        return new PathResult(0, decode);
    }

    /**
     * z chooses between the device density scale and 1.0; the list is tagged 9 through
     * PathResultWithKind.
     */
    public static PathResultWithKind createScalablePathResult(StreamSource streamSource, DecodeOptions decodeOptions, boolean z) throws DecodeException {
        float densityScale = 1.0f;
        if (z) {
            densityScale = ScaleFactors.densityScale();
        }
        ArrayList paths = PathDecoder.decode(streamSource, decodeOptions, densityScale, DecodeMode.SCALABLE, false);
        return new PathResultWithKind(paths, 9);
    }

    // Pairs whose value arrays differ in length are resampled onto their merged, de-duplicated values.
    public static PathResult createMergedPathResult(FrameSource frameSource, DecodeOptions decodeOptions, int ch) throws DecodeException {
        // The caller's limit goes into the options before decoding, which frees ch for reuse below
        // as a write index.
        PathOptions pathOptions = new PathOptions(14, false);
        pathOptions.limit = ch;
        ArrayList paths = PathDecoder.decode(frameSource, decodeOptions, 1.0F, pathOptions, false);
        int i = 0;
        while (i < paths.size()) {
            PathPair pathPair = (PathPair) paths.get(i);
            PathData pathData = (PathData) pathPair.first;
            PathData pathData2 = (PathData) pathPair.second;
            // Pairs with a null side or equal-length arrays pass through unchanged, even when
            // their values differ.
            if (!(pathData == null || pathData2 == null || pathData.values.length == pathData2.values.length)) {
                int length = pathData.values.length + pathData2.values.length;
                float[] fArr = new float[length];
                System.arraycopy(pathData.values, 0, fArr, 0, pathData.values.length);
                System.arraycopy(pathData2.values, 0, fArr, pathData.values.length, pathData2.values.length);
                // Sort, then compact in place: f starts as NaN, which equals no float, so the
                // first value is always kept. E.g. [0,2,4] and [0,1,2,3] merge to [0,0,1,2,2,3,4]
                // and compact to [0,1,2,3,4], onto which both sides are resampled. NaN entries
                // sort to the end and are each kept, since NaN never equals itself.
                Arrays.sort(fArr);
                float f = Float.NaN;
                ch = 0;
                for (int q = 0; q < length; q++) {
                    float ch2 = fArr[q];
                    if (ch2 != f) {
                        fArr[ch] = ch2;
                        ch++;
                        f = fArr[q];
                    }
                }
                // Keeps only the ch unique values written above.
                fArr = Arrays.copyOfRange(fArr, 0, ch);
                pathPair = new PathPair(pathData.resample(fArr), pathData2.resample(fArr));
            }
            // Every pair, replaced or not, is written back at its own index, so order and size are
            // preserved.
            paths.set(i, pathPair);
            i++;
        }
        return new PathResult(1, paths);
    }
    /**
     * Stream mode at scale 1.0, tagged 2.
     */
    public static PathResult createStreamPathResult(StreamSource streamSource, DecodeOptions decodeOptions) throws DecodeException {
        ArrayList decode = PathDecoder.decode(streamSource, decodeOptions, 1.0f, DecodeMode.STREAM, false);
        return new PathResult(2, decode);
    }

    /**
     * Scaled mode always uses the density scale and passes true as the last flag; the result is
     * tagged 3.
     */
    public static PathResult createScaledPathResult(FrameSource frameSource, DecodeOptions decodeOptions) throws DecodeException {
        ArrayList decode = PathDecoder.decode(frameSource, decodeOptions, ScaleFactors.densityScale(), DecodeMode.SCALED, true);
        return new PathResult(3, decode);
    }
}
