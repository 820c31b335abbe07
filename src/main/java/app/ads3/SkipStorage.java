/*
 * Loads and caches, per preference key, a map from id to Frequency parsed from semicolon-separated
 * id,maxTime,maxShow,timeStart,countShow records. The first call for a key reads preferences;
 * later calls return the same cached map object, so changes callers make to it persist in memory
 * and preferences are not read again for that key.
 */
package app.ads3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ads.Frequency;
import app.support.AppUtils;

public abstract class SkipStorage {
    public static final HashMap cache = new HashMap();

    public static Map getSkipEntries(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Map entries = (Map) cache.get(key);

        if (entries == null) {
            SharedPreferences sharedPreferences = AppUtils.preferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            String storedData = sharedPreferences.getString(key, null);
            // LinkedHashMap keeps the stored order; a key with no stored string caches an empty
            // map.
            entries = new LinkedHashMap();

            if (storedData != null) {
                Iterable entriesIterable = StringsKt.split(storedData, new String[]{";"}, false, 0);
                Iterator iterator = entriesIterable.iterator();

                while (iterator.hasNext()) {
                    String entryStr = (String) iterator.next();
                    List parts = StringsKt.split(entryStr, new String[]{","}, false, 0);

                    // Only records with exactly five fields are kept, so an empty piece such as
                    // one after a trailing semicolon is skipped.
                    if (parts.size() == 5) {
                        String appId = (String) parts.get(0);

                        String durationStr = (String) parts.get(1);
                        Long maxTime = StringsKt.toLongOrNull(durationStr);
                        // An unparsable maxTime or maxShow becomes -1 and an unparsable timeStart
                        // or count becomes 0, e.g. a,60000,x,0,2 gives Frequency(60000, -1, 0, 2).
                        long durationMs = maxTime != null ? maxTime.longValue() : -1;

                        String maxShowStr = (String) parts.get(2);
                        Long maxShow = StringsKt.toLongOrNull(maxShowStr);
                        long maxShowCount = maxShow != null ? maxShow.longValue() : -1;

                        String firstShowTimeStr = (String) parts.get(3);
                        Long firstShowTime = StringsKt.toLongOrNull(firstShowTimeStr);
                        long firstShownTime = firstShowTime != null ? firstShowTime.longValue() : 0;

                        String showCountStr = (String) parts.get(4);
                        Long showCount = StringsKt.toLongOrNull(showCountStr);
                        long countShown = showCount != null ? showCount.longValue() : 0;

                        Frequency frequency = new Frequency(durationMs, maxShowCount, firstShownTime, countShown);
                        ((Map) entries).put(appId, frequency);
                    }
                }
            }
            // Nothing is cached when preferences are null, because that path throws first, so a
            // later call tries again.
            cache.put(key, entries);
        }
        return entries;
    }
}
