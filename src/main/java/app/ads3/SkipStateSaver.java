/*
 * Writes the shared skip state back to preferences as text that SkipPreferenceLoader parses: kind
 * 0 saves the ad-unit map under KEY_SKIP_AD_UNIT and any other kind saves the config map under
 * KEY_SKIP_CONFIG_UNIT. It runs as a coroutine body, as when SkipAdGate launches one on the ad IO
 * scope, and has no suspension point, so each save reads the map and writes the string in one
 * pass.
 */
package app.ads3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.support.AppUtils;
import ads.Frequency;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SkipStateSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    // 0 saves the ad-unit limits, any other value saves the skip configs.
    public final int kind;

    public SkipStateSaver(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    /**
     * Returns a fresh saver of kind 0 or 1 with the given completion; the value argument is
     * ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0:
                return new SkipStateSaver(2, completion, 0);
            default:
                return new SkipStateSaver(2, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 0: {
                SkipStateSaver saver = new SkipStateSaver(2, (Continuation) continuation, 0);
                Unit unit = Unit.INSTANCE;
                // Runs the body at once on a new instance and returns Unit; since the body never
                // suspends, nothing is left pending.
                saver.invokeSuspend(unit);
                return unit;
            }
            default: {
                SkipStateSaver saver = new SkipStateSaver(2, (Continuation) continuation, 1);
                Unit unit = Unit.INSTANCE;
                saver.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Rethrows if the incoming result holds a failure, before any state is read.
                ResultKt.throwOnFailure(result);
                HashMap skipAdUnits = (HashMap) SkipAdGate.skipAdUnits.getValue();
                Intrinsics.checkNotNullParameter(skipAdUnits, "<this>");
                Iterable entries = skipAdUnits.entrySet();
                Intrinsics.checkNotNullExpressionValue(entries, "<get-entries>(...)");
                // Entries are joined by semicolons with no prefix, postfix or truncation, e.g. a
                // single unit u1 with 3, 60000, 1, 0 saves as u1,3,60000,1,0.
                AppUtils.savePreference("KEY_SKIP_AD_UNIT",
                        CollectionsKt.joinToString(entries, ";", "", "", -1, "...", SkipEntryMapper.ADUNIT_SERIALIZER));
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(result);
                Map configs = (HashMap) SkipConfigHolder.skipConfigUnits.getValue();
                Intrinsics.checkNotNullParameter(configs, "<this>");
                StringBuilder sb = new StringBuilder();
                try {
                    for (Object item : configs.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        String configId = (String) entry.getKey();
                        CopyOnWriteArrayList usages = (CopyOnWriteArrayList) entry.getValue();
                        sb.append(configId);
                        sb.append("=");
                        int index = 0;
                        for (Object raw : usages) {
                            // Guards the item counter against int overflow before it is used.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Pair usage = (Pair) raw;
                            String appName = (String) usage.getFirst();
                            Frequency freq = (Frequency) usage.getSecond();
                            sb.append(appName);
                            sb.append(",");
                            sb.append(freq.maxTime + "," + freq.maxShow + "," + freq.timeStart + "," + freq.countShow);
                            // Bars go only between items, so c1 holding one item appA with 60000,
                            // 2, 0, 1 becomes c1=appA,60000,2,0,1; and an empty list becomes c1=;.
                            if (index < usages.size() - 1) {
                                sb.append("|");
                            }
                            index++;
                        }
                        sb.append(";");
                    }
                } catch (Exception e) {
                    // On an exception the loop stops and the text built so far is still saved.
                    e.printStackTrace();
                }
                String configData = sb.toString();
                Intrinsics.checkNotNullExpressionValue(configData, "toString(...)");
                AppUtils.savePreference("KEY_SKIP_CONFIG_UNIT", configData);
                return unit;
            }
        }
    }
}
