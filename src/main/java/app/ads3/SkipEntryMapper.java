/*
 * Provides five shared one-argument functions, picked by kind, that test skip entries for expiry,
 * format config ids as query parameters, and serialize the skip-config and ad-unit maps into the
 * comma-separated text the loaders parse.
 */
package app.ads3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import ads.Frequency;

public final class SkipEntryMapper extends Lambda implements Function1 {

    public static final SkipEntryMapper EXPIRY_FILTER = new SkipEntryMapper(1, 0);
    public static final SkipEntryMapper EXPIRY_FILTER_ALT = new SkipEntryMapper(1, 1);
    public static final SkipEntryMapper QUERY_PARAM_FORMATTER = new SkipEntryMapper(1, 2);
    public static final SkipEntryMapper CONFIG_SERIALIZER = new SkipEntryMapper(1, 3);
    public static final SkipEntryMapper ADUNIT_SERIALIZER = new SkipEntryMapper(1, 4);

    /**
     * Selects the branch in invoke; 0 and 1 behave the same, and any value above 3 takes the
     * ad-unit serializer.
     */
    public final int kind;

    public SkipEntryMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Frequency freq = (Frequency) ((Pair) obj).getSecond();
                // An entry is expired once its window end is earlier than now, e.g. timeStart 1000
                // plus maxTime 500 against a clock of 2000 gives true.
                return (freq.timeStart + freq.maxTime) < System.currentTimeMillis();
            }
            case 1: {
                Frequency freq = (Frequency) ((Pair) obj).getSecond();
                return (freq.timeStart + freq.maxTime) < System.currentTimeMillis();
            }
            case 2: {
                String configId = (String) obj;
                Intrinsics.checkNotNullParameter(configId, "it");
                // For id abc this yields skipConfigs[]=abc.
                return "skipConfigs[]=" + configId;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
                String key = (String) entry.getKey();
                Frequency value = (Frequency) entry.getValue();
                // Writes maxTime before maxShow, the field order SkipStorage reads, e.g. key k
                // with maxTime 60000, maxShow 2, timeStart 0, countShow 1 gives k,60000,2,0,1.
                return key + "," + value.maxTime + "," + value.maxShow + "," + value.timeStart + "," + value.countShow;
            }
            default: {
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
                String key = (String) entry.getKey();
                SkipAdUnit value = (SkipAdUnit) entry.getValue();
                // Field order matches the SkipAdUnit constructor and SkipPreferenceLoader's parse,
                // with startTime last.
                return key + "," + value.maxShow + "," + value.maxTime + "," + value.currentShow + "," + value.startTime;
            }
        }
    }
}
