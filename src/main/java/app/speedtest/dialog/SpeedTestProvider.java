/*
 * Supplies three values as no-argument Kotlin functions, with one shared instance per kind. These
 * are the application's CooldownTracker, a new main-looper Handler on each call, and the
 * configured server list as a fresh mutable list of ServerTQC objects. CountdownDialog wraps the
 * first in a Lazy, so it fetches the tracker once.
 */
package app.speedtest.dialog;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.CooldownTracker;
import app.util.AppUtils;

import com.zalravex.solution.speed.test.model.ServerTQC;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class SpeedTestProvider extends Lambda implements Function0 {
    public static final SpeedTestProvider configProvider = new SpeedTestProvider(0, 0);
    public static final SpeedTestProvider handlerProvider = new SpeedTestProvider(0, 1);
    public static final SpeedTestProvider serverListProvider = new SpeedTestProvider(0, 2);
    public final int kind;

    public SpeedTestProvider(int arity, int i) {
        super(arity);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (CooldownTracker) SpeedTestAppTQC.instance.lazyTimerTask.getValue();
            case 1:
                return new Handler(Looper.getMainLooper());
            default:
                // Each config map is parsed and marked selected when its "host" equals the host of
                // the currently chosen server. With no chosen server the comparison is against
                // null, so only a map with no "host" value would be marked.
                Iterable iterable = (Iterable) SpeedTestAppTQC.instance.speedTestResult.getConfig().servers;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Map map : (Iterable<Map>) iterable) {
                    ServerTQC parseServer = AppUtils.parseServer(map);
                    Object obj = map.get("host");
                    ServerTQC serverTQC = SpeedTestAppTQC.instance.speedTestResult.getServerTQC();
                    parseServer.setSelected(Intrinsics.areEqual(obj, serverTQC != null ? serverTQC.getHost() : null));
                    arrayList.add(parseServer);
                }
                return CollectionsKt.toMutableList((Collection) arrayList);
        }
    }
}
