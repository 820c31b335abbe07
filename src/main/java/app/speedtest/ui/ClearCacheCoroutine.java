/*
 * Runs the result DAO's shared Room statement inside a transaction. It then launches
 * ReloadDataCoroutine2 on the settings fragment's mainScope, which closes the fragment's loading
 * dialog and broadcasts a reload. The body never suspends, so invoke runs it to the end and
 * returns Unit at once.
 */
package app.speedtest.ui;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.ResultSpeedTestDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final SettingsFragment fragment;

    /**
     * The arity 2 matches the scope and continuation that invoke receives.
     */
    public ClearCacheCoroutine(SettingsFragment settingsFragment, Context context, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Makes a fresh instance bound to the new continuation, keeping the same fragment and
        // context.
        return new ClearCacheCoroutine(this.fragment, this.context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ClearCacheCoroutine clearCacheCoroutine = (ClearCacheCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        clearCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        ResultSpeedTestDao resultSpeedTestDao = SpeedTestAppTQC.instance.getCacheStore();
        RoomDatabase roomDatabase = resultSpeedTestDao.database;
        // Room throws here if the call comes from inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = resultSpeedTestDao.sharedStatement;
        // The outer finally returns the acquired statement to the shared statement even when the
        // update or the transaction throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                // setTransactionSuccessful is reached only if the update did not throw, so
                // endTransaction commits in that case and rolls back otherwise.
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        SettingsFragment settingsFragment = this.fragment;
        // EmptyCoroutineContext adds nothing, so the reload runs on whatever dispatcher mainScope
        // carries.
        BuildersKt.launch(settingsFragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadDataCoroutine2(settingsFragment, this.context, null));
        return Unit.INSTANCE;
    }
}
