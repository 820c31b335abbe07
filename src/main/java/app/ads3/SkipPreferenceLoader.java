/*
 * Rebuilds skip state from shared preferences when a Lazy first asks for it: kind 0 parses
 * KEY_SKIP_AD_UNIT into a map of SkipAdUnit keyed by ad unit id, and any other kind parses
 * KEY_SKIP_CONFIG_UNIT into a map from config id to a CopyOnWriteArrayList of name and Frequency
 * pairs. A preference that was never saved yields an empty map. Both branches read
 * AppUtils.preferences, so they must run after it is set; when it is null they throw, and a Kotlin
 * lazy whose initializer throws tries again on its next access.
 */
package app.ads3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.support.AppUtils;
import ads.Frequency;

public final class SkipPreferenceLoader extends Lambda implements Function0 {

    // Shared instances: kind 0 loads the ad-unit limits, kind 1 loads the skip configs.
    public static final SkipPreferenceLoader ADUNIT_LOADER = new SkipPreferenceLoader(0, 0);
    public static final SkipPreferenceLoader CONFIG_LOADER = new SkipPreferenceLoader(0, 1);

    /**
     * Chooses the branch in invoke; only 0 loads ad units, every other value loads configs.
     */
    public final int kind;

    public SkipPreferenceLoader(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                HashMap units = new HashMap();
                SharedPreferences sharedPreferences = AppUtils.preferences;
                if (sharedPreferences != null) {
                    String savedString = sharedPreferences.getString("KEY_SKIP_AD_UNIT", null);
                    if (savedString != null) {
                        // Entries are separated by semicolons and each piece is trimmed before its
                        // fields are split on commas and trimmed again.
                        Iterable outer = StringsKt.split(savedString, new String[]{";"}, false, 0);
                        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(outer, 10));
                        for (Object obj : outer) {
                            entries.add(StringsKt.trim((CharSequence) (String) obj).toString());
                        }
                        for (Object entry : entries) {
                            Iterable inner = StringsKt.split((String) entry, new String[]{","}, false, 0);
                            ArrayList parts = new ArrayList(CollectionsKt.collectionSizeOrDefault(inner, 10));
                            for (Object s : inner) {
                                parts.add(StringsKt.trim((CharSequence) (String) s).toString());
                            }
                            // Fields are key, maxShow, maxTime, currentShow and an optional
                            // startTime, e.g. "u1, 3, 60000, 1" becomes SkipAdUnit(3, 60000, 1,
                            // 0); parse errors are not caught here and propagate out of the
                            // loader.
                            String key = (String) parts.get(0);
                            long maxShow = Long.parseLong((String) parts.get(1));
                            long maxTime = Long.parseLong((String) parts.get(2));
                            long currentShow = Long.parseLong((String) parts.get(3));
                            long startTime = parts.size() > 4 ? Long.parseLong((String) parts.get(4)) : 0L;
                            // A key seen twice keeps the later entry.
                            units.put(key, new SkipAdUnit(maxShow, maxTime, currentShow, startTime));
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                return units;
            }
            default: {
                HashMap configs = new HashMap();
                SharedPreferences sharedPreferences = AppUtils.preferences;
                if (sharedPreferences != null) {
                    String savedString = sharedPreferences.getString("KEY_SKIP_CONFIG_UNIT", null);
                    if (savedString != null) {
                        // The whole parse sits in one try, so a bad entry stops it there; configs
                        // put before the failure stay in the map and the rest are dropped.
                        try {
                            Iterable configEntries = StringsKt.split(savedString, new String[]{";"}, false, 0);
                            // Drops empty pieces, such as the one after the trailing semicolon
                            // that SkipStateSaver writes after every config.
                            ArrayList nonEmpty = new ArrayList();
                            for (Object obj : configEntries) {
                                String entry = (String) obj;
                                if (entry.length() > 0) {
                                    nonEmpty.add(obj);
                                }
                            }
                            for (Object entry : nonEmpty) {
                                // Each piece is id=list, where the list holds
                                // name,maxTime,maxShow,timeStart,countShow items joined by bars;
                                // these parts are not trimmed.
                                List keyValue = StringsKt.split((String) entry, new String[]{"="}, false, 0);
                                String key = (String) keyValue.get(0);
                                String encodedList = (String) keyValue.get(1);
                                CopyOnWriteArrayList list = new CopyOnWriteArrayList();
                                Iterator i = StringsKt.split(encodedList, new String[]{"|"}, false, 0).iterator();
                                // A config whose skips all expired is saved as "id=" and reads
                                // back as an empty list.
                                while (encodedList.length() > 0 && i.hasNext()) {
                                    List fields = StringsKt.split((String) i.next(), new String[]{","}, false, 0);
                                    String name = (String) fields.get(0);
                                    // For c1=appA,60000,2,0,1 this yields the pair appA with a
                                    // Frequency built from 60000, 2, 0 and 1 in that order.
                                    Frequency freq = new Frequency(
                                            Long.parseLong((String) fields.get(1)),
                                            Long.parseLong((String) fields.get(2)),
                                            Long.parseLong((String) fields.get(3)),
                                            Long.parseLong((String) fields.get(4))
                                    );
                                    list.add(new Pair(name, freq));
                                }
                                configs.put(key, list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                return configs;
            }
        }
    }
}
