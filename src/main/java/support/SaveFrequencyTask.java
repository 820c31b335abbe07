package support;

import app.ads3.SkipEntryMapper;
import app.ads3.SkipStorage;
import app.support.AppUtils;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Saves an adapter's per-partner frequency records under its partner name, in the form SkipStorage
 * reads back ("id,maxTime,maxShow,timeStart,countShow" joined by ";").
 */
public final class SaveFrequencyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String partnerName;
    public final int kind;

    public SaveFrequencyTask(String partnerName, Continuation continuation, int kind) {
        super(2, continuation);
        this.partnerName = partnerName;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveFrequencyTask(this.partnerName, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveFrequencyTask task = (SaveFrequencyTask) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The adapters keep the cached map itself as their frequencies, so this is their state.
        Map frequencies = SkipStorage.getSkipEntries(partnerName);
        AppUtils.savePreference(partnerName, CollectionsKt.joinToString(frequencies.entrySet(), ";", "", "", -1, "...", SkipEntryMapper.CONFIG_SERIALIZER));
        return Unit.INSTANCE;
    }
}
