/*
 * Saves an updated speed test result on the calling thread. It fetches the result DAO from the
 * application instance and applies its update adapter to the result inside one Room transaction.
 * invoke runs the whole body before returning.
 */
package app.speedtest;

import app.database.ResultSpeedTestDao;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.room.RoomDatabase;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class SaveResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultSpeedTest test;

    public SaveResultCoroutine(ResultSpeedTest resultSpeedTest, Continuation continuation) {
        super(2, continuation);
        this.test = resultSpeedTest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveResultCoroutine(this.test, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveResultCoroutine saveResultCoroutine = (SaveResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        saveResultCoroutine.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // SpeedTestAppTQC.instance must already be set, since the DAO is reached through it.
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        ResultSpeedTestDao resultDao = app.getCacheStore();
        ResultSpeedTest resultSpeedTest = this.test;
        RoomDatabase roomDatabase = resultDao.database;
        // Room's guard against running this blocking transaction from inside a suspending one.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            resultDao.updateAdapter.handle(resultSpeedTest);
            // The transaction is marked successful only after the update returns. If handle
            // throws, endTransaction in finally rolls the write back and the exception propagates.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
