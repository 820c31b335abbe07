/*
 * Chooses a server from the dialog at random, records it as the current one, then closes the
 * dialog. The picked server is stored as a JSON-derived map in the shared config. The list is then
 * searched for the entry whose host matches that map, and that entry is passed to updateServer.
 * With an empty list both steps are skipped, but DismissDialogCoroutine is still launched on the
 * main thread in a new scope.
 */
package app.speedtest.dialog;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.util.AppUtils;
import com.google.gson.Gson;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.ServerTQC;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.Map;

/** Picks a random server from the list, makes it the current one, then dismisses the dialog. */
public final class PickRandomServerCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LanguageDialog dialog;

    public PickRandomServerCoroutine(LanguageDialog languageDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = languageDialog;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PickRandomServerCoroutine(this.dialog, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        PickRandomServerCoroutine pickRandomServerCoroutine = (PickRandomServerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        pickRandomServerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // An empty list skips selection, since Kotlin's random throws NoSuchElementException on an
        // empty collection.
        if (!this.dialog.getItems().isEmpty()) {
            SpeedTestAppTQC speedTestAppTQC = SpeedTestAppTQC.instance;
            // Random.Default gives each item an equal chance; the stored map comes from a Gson
            // round trip of the chosen server.
            SpeedTestAppTQC.instance.speedTestResult.getConfig().bestServer = AppUtils.parseJsonToMap(new Gson().toJson(CollectionsKt.random(this.dialog.getItems(), Random.Default)));
            // Find the list entry whose host matches the stored server
            Iterator it = this.dialog.getItems().iterator();
            while (true) {
                if (!it.hasNext()) {
                    // obj is reused as the loop variable and ends as null when no host matches.
                    obj = null;
                    break;
                }
                obj = it.next();
                String host = ((ServerTQC) obj).getHost();
                Map serverInfo = SpeedTestAppTQC.instance.speedTestResult.getConfig().bestServer;
                // When several entries share a host, the first one wins, which may not be the one
                // picked; a missing bestServer or host key compares against null.
                if (Intrinsics.areEqual(host, serverInfo != null ? (String) serverInfo.get("host") : null)) {
                    break;
                }
            }
            ServerTQC serverTQC = (ServerTQC) obj;
            // updateServer runs only when a match was found.
            if (serverTQC != null) {
                SpeedTestAppTQC speedTestAppTQC2 = SpeedTestAppTQC.instance;
                SpeedTestAppTQC.instance.speedTestResult.updateServer(serverTQC);
            }
        }
        CoroutineScope createScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // The dialog is dismissed even when nothing was picked.
        BuildersKt.launch(createScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DismissDialogCoroutine(this.dialog, null));
        return Unit.INSTANCE;
    }
}
