package app.ads3;

import s6.i_2;
import s6.j_2;
import app.support.AppUtils;
import ads.Frequency;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Writes skip state to preferences. Kind 0 writes the ad-unit limits, and any other kind writes
 * the skip configs.
 */
public final class SkipStateSaver extends x6.h_2 implements E6.p_2 {

    // 0 saves the ad-unit limits, any other value saves the skip configs.
    public final int kind;

    /**
     * arity and completion go to the superclass.
     */
    public SkipStateSaver(int arity, v6.d_2 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final v6.d_2 create(Object value, v6.d_2 completion) {
        switch (kind) {
            case 0:
                return new SkipStateSaver(2, completion, 0);
            default:
                return new SkipStateSaver(2, completion, 1);
        }
    }

    /**
     * Runs invokeSuspend on a new saver of the same kind and returns unit. It never suspends.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 0: {
                SkipStateSaver saver = new SkipStateSaver(2, (v6.d_2) continuation, 0);
                r6.k_2 unit = r6.k_2.a;
                saver.invokeSuspend(unit);
                return unit;
            }
            default: {
                SkipStateSaver saver = new SkipStateSaver(2, (v6.d_2) continuation, 1);
                r6.k_2 unit = r6.k_2.a;
                saver.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r6.k_2 unit = r6.k_2.a;
        switch (kind) {
            case 0: {
                v4.b.w(result);
                HashMap skipAdUnits = (HashMap) SkipAdGate.skipAdUnits.getValue();
                F6.i_2.f(skipAdUnits, "<this>");
                Iterable entries = skipAdUnits.entrySet();
                F6.i_2.e(entries, "<get-entries>(...)");
                // Writes entries as "unit,maxShow,maxTime,currentShow,startTime" joined by ";",
                // for example "u1,3,60000,1,1000;u2,0,0,0,0". This is the format the kind-0 loader
                // reads.
                AppUtils.savePreference("KEY_SKIP_AD_UNIT",
                        i_2.L(entries, ";", null, null, SkipEntryMapper.ADUNIT_SERIALIZER, 30));
                return unit;
            }
            default: {
                v4.b.w(result);
                // Every config is written as "id=" and then its usages separated by "|", and each
                // config ends with ";".
                Map configs = (HashMap) SkipConfigHolder.skipConfigUnits.getValue();
                F6.i_2.f(configs, "<this>");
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
                            // index can only become negative after int overflow.
                            if (index < 0) {
                                j_2.A();
                                throw null;
                            }
                            r6.f_2 usage = (r6.f_2) raw;
                            String appName = (String) usage.b;
                            Frequency freq = (Frequency) usage.c;
                            sb.append(appName);
                            sb.append(",");
                            // Field order is maxTime, maxShow, timeStart, countShow, which matches
                            // SkipStorage and the kind-1 loader.
                            sb.append(freq.maxTime + "," + freq.maxShow + "," + freq.timeStart + "," + freq.countShow);
                            // No "|" follows the last usage. For example,
                            // "c1=a,60000,3,0,0|b,1,2,3,4;".
                            if (index < usages.size() - 1) {
                                sb.append("|");
                            }
                            index++;
                        }
                        sb.append(";");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String configData = sb.toString();
                F6.i_2.e(configData, "toString(...)");
                AppUtils.savePreference("KEY_SKIP_CONFIG_UNIT", configData);
                return unit;
            }
        }
    }
}
