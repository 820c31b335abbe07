/*
 * Reloads the server list and rebuilds SpeedTestAppTQC.listeners, importing a config profile for
 * every entry it adds. It runs as a coroutine body that never suspends: invoke builds a fresh
 * instance through create and runs invokeSuspend to its end at once. The list order is fixed:
 * remote entries sorted by SortComparator, the handler entry optionally at the front, bundled VIP
 * entries ahead of those, and the cache entry last. Afterwards, whether loading worked or threw,
 * the splash activity in remoteConfigHolder is told to force an ad and run its consent flow.
 */
package app.speedtest.async;

import android.util.Base64;

import adevents.AdEventCallback;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

import config.AppConfig;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import model.ServerEntry;

import app.util.AppUtils;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class ServerLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SpeedTestAppTQC app;

    public Object scope;

    public ServerLoadCoroutine(SpeedTestAppTQC speedTestAppTQC, Continuation continuation) {
        super(2, continuation);
        this.app = speedTestAppTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ServerLoadCoroutine serverLoadCoroutine = new ServerLoadCoroutine(this.app, continuation);
        serverLoadCoroutine.scope = obj;
        return serverLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend's result is discarded. Unit is returned in every case because all errors
        // are caught inside it.
        ServerLoadCoroutine serverLoadCoroutine = (ServerLoadCoroutine) create(obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        serverLoadCoroutine.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit kotlinUnit;
        final SpeedTestAppTQC speedTestAppTQC = this.app;
        try {
            // A null result means no remote list arrived. kotlinUnit then stays null, which
            // selects the fallback branch below.
            String fetchServerList = AppUtils.fetchServerList();
            if (fetchServerList != null) {
                // Only a fetched list clears listeners. In the fallback branch, the entries added
                // further down are appended to whatever the list already holds, for example from
                // an earlier hourly run.
                speedTestAppTQC.listeners.clear();
                AppUtils.refreshProfiles(speedTestAppTQC);
                Iterable<ServerEntry> parseServerList = (Iterable<ServerEntry>) AppUtils.parseServerList(fetchServerList);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parseServerList, 10));
                Iterator<ServerEntry> it = parseServerList.iterator();
                while (it.hasNext()) {
                    ArrayList arrayList2 = speedTestAppTQC.listeners;
                    ServerEntry serverEntry = it.next();
                    arrayList2.add(serverEntry);
                    // Flag 0 is Base64.DEFAULT. A malformed config throws
                    // IllegalArgumentException, which jumps to the catch and leaves later entries,
                    // the sort and the bundled entries unprocessed.
                    byte[] bytes = Base64.decode(serverEntry.config, 0);
                    // The profile name is countryCode and name joined with no separator, and the same
                    // data-ciphers line is appended after every decoded config.
                    AppUtils.importConfigProfile(new String(bytes, Charsets.UTF_8) + "\ndata-ciphers AES-256-GCM:AES-128-GCM:CHACHA20-POLY1305:AES-128-CBC\n", serverEntry.countryCode + serverEntry.name, speedTestAppTQC);
                    arrayList.add(Unit.INSTANCE);
                }
                ArrayList arrayList3 = speedTestAppTQC.listeners;
                // Lowest ping first (the app's own base key is not in the tree).
                Comparator baseComparator = (first, second) -> Integer.compare(((ServerEntry) first).ping, ((ServerEntry) second).ping);
                // Entries sort by ping ascending, then priority descending, then speed descending.
                // For two entries both at ping 20, priority 3 sorts before priority 1; if priority
                // is equal too, speed 5000 sorts before 2000.
                List sorted = CollectionsKt.sortedWith(arrayList3, new SortComparator(new SortComparator(baseComparator, 0), 1));
                // sortedWith returns a new list, so listeners is cleared and refilled in place,
                // keeping the same list object.
                arrayList3.clear();
                arrayList3.addAll(sorted);
                // No server picker in the app: the best server (first after the sort) is the chosen one.
                if (!sorted.isEmpty()) ((ServerEntry) sorted.get(0)).selected = true;
                // The handler entry is imported but never part of the sorted list; it is listed
                // only at index 0 when isVpnDefault is set.
                byte[] decode = Base64.decode(((ServerEntry) speedTestAppTQC.lazyHandlerHolder.getValue()).config, 0);
                AppUtils.importConfigProfile(new String(decode, Charsets.UTF_8) + "\ndata-ciphers AES-256-GCM:AES-128-GCM:CHACHA20-POLY1305:AES-128-CBC\n", ((ServerEntry) speedTestAppTQC.lazyHandlerHolder.getValue()).countryCode + ((ServerEntry) speedTestAppTQC.lazyHandlerHolder.getValue()).name, speedTestAppTQC);
                // This insert, and the bundled entries later put at index 0, push the entry
                // flagged selected away from the front of the list.
                if (AppConfig.isVpnDefault) {
                    arrayList3.add(0, (ServerEntry) speedTestAppTQC.lazyHandlerHolder.getValue());
                }
                byte[] decode2 = Base64.decode(((ServerEntry) speedTestAppTQC.lazyCacheHolder.getValue()).config, 0);
                AppUtils.importConfigProfile(new String(decode2, Charsets.UTF_8) + "\ndata-ciphers AES-256-GCM:AES-128-GCM:CHACHA20-POLY1305:AES-128-CBC\n", ((ServerEntry) speedTestAppTQC.lazyCacheHolder.getValue()).countryCode + ((ServerEntry) speedTestAppTQC.lazyCacheHolder.getValue()).name, speedTestAppTQC);
                kotlinUnit = Unit.INSTANCE;
            } else {
                kotlinUnit = null;
            }
            // No remote list: only the two fixed entries are imported.
            if (kotlinUnit == null) {
                byte[] decode3 = Base64.decode(((ServerEntry) speedTestAppTQC.lazyHandlerHolder.getValue()).config, 0);
                AppUtils.importConfigProfile(new String(decode3, Charsets.UTF_8) + "\ndata-ciphers AES-256-GCM:AES-128-GCM:CHACHA20-POLY1305:AES-128-CBC\n", ((ServerEntry) speedTestAppTQC.lazyHandlerHolder.getValue()).countryCode + ((ServerEntry) speedTestAppTQC.lazyHandlerHolder.getValue()).name, speedTestAppTQC);
                byte[] decode4 = Base64.decode(((ServerEntry) speedTestAppTQC.lazyCacheHolder.getValue()).config, 0);
                AppUtils.importConfigProfile(new String(decode4, Charsets.UTF_8) + "\ndata-ciphers AES-256-GCM:AES-128-GCM:CHACHA20-POLY1305:AES-128-CBC\n", ((ServerEntry) speedTestAppTQC.lazyCacheHolder.getValue()).countryCode + ((ServerEntry) speedTestAppTQC.lazyCacheHolder.getValue()).name, speedTestAppTQC);
                if (AppConfig.isVpnDefault) {
                    speedTestAppTQC.listeners.add(0, (ServerEntry) speedTestAppTQC.lazyHandlerHolder.getValue());
                }
            }
            // Entries shipped with the app are flagged and put in front of the list.
            byte[] bytes2 = Base64.decode(AppConfig.listServerVip, 0);
            // The bundled list is Base64 text whose decoded form goes through
            // ViewFinder.decodeText and is Base64-decoded again before parsing.
            byte[] bytes3 = Base64.decode(ViewFinder.decodeText(new String(bytes2, Charsets.UTF_8)), 0);
            Iterable<ServerEntry> parseServerList2 = (Iterable<ServerEntry>) AppUtils.parseServerList(new String(bytes3, Charsets.UTF_8));
            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(parseServerList2, 10));
            Iterator<ServerEntry> it2 = parseServerList2.iterator();
            while (it2.hasNext()) {
                ServerEntry serverEntry2 = it2.next();
                serverEntry2.builtIn = true;
                // Each bundled entry goes to index 0, so they end up ahead of everything in
                // reverse parsed order: A, B, C become C, B, A.
                speedTestAppTQC.listeners.add(0, serverEntry2);
                byte[] bytes4 = Base64.decode(serverEntry2.config, 0);
                AppUtils.importConfigProfile(new String(bytes4, Charsets.UTF_8) + "\ndata-ciphers AES-256-GCM:AES-128-GCM:CHACHA20-POLY1305:AES-128-CBC\n", serverEntry2.countryCode + serverEntry2.name, speedTestAppTQC);
                arrayList4.add(Unit.INSTANCE);
            }
            // The cache entry is appended last in both branches; its profile was imported earlier.
            speedTestAppTQC.listeners.add((ServerEntry) speedTestAppTQC.lazyCacheHolder.getValue());
        } catch (Exception e) {
            // A failure stops loading where it happened, but control still falls through to the ad
            // step below.
            e.printStackTrace();
        }
        // If remoteConfigHolder is null, no ad step runs. Otherwise its activity is cast to
        // SplashActivityTQC and its callback to Function0.
        final AdEventCallback adEventCallback = speedTestAppTQC.remoteConfigHolder;
        if (adEventCallback != null) {
            SplashActivityTQC splashActivityTQC = (SplashActivityTQC) adEventCallback.activity;
            splashActivityTQC.forceAd = true;
            splashActivityTQC.runConsentFlow((Function0) adEventCallback.callback);
        }
        return Unit.INSTANCE;
    }
}
