/*
 * Room database implementation behind AppDatabase. It builds the SQLite open helper from Room's
 * configuration, registers the single table "results_speed_test" with the invalidation tracker,
 * and hands out one lazily created DAO. clearAllTables empties that table inside a transaction and
 * must run off the main thread. No auto-migrations, auto-migration specs or type converters are
 * declared.
 */
package com.zalravex.solution.speed.test.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import database.CancelListener;
import app.database.ResultSpeedTestDao;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked fast-path read in resultDao sees a DAO that was fully built inside
     * the synchronized block.
     */
    public volatile ResultSpeedTestDao _resultSpeedTestDao;

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Registering the table name lets Room notify observers when rows in it change.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "results_speed_test");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper roomOpenCallback = new RoomOpenHelper(configuration, new CancelListener(this), "65848b05a279ca28a91519fd50a4091c", "531546b00af4cee682d82edf6d374028");
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration config = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, roomOpenCallback, false, false);
        // The factory in Room's configuration creates the helper, so the builder that made the
        // configuration decides which SQLite implementation is used.
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws when called on the main thread, because the delete does disk I/O.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            beginTransaction();
            db.execSQL("DELETE FROM `results_speed_test`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Maps the DAO to an empty list, which tells Room it needs no type converters.
        map.put(ResultSpeedTestDao.class, Collections.emptyList());
        return map;
    }

    @Override // com.zalravex.solution.speed.test.db.AppDatabase
    public final ResultSpeedTestDao resultDao() {
        ResultSpeedTestDao resultSpeedTestDao;
        // Double-checked locking: after the first call, readers skip the lock, and the second null
        // check stops two threads from each creating a DAO.
        if (this._resultSpeedTestDao != null) {
            return this._resultSpeedTestDao;
        }
        synchronized (this) {
            if (this._resultSpeedTestDao == null) {
                this._resultSpeedTestDao = new ResultSpeedTestDao(this);
            }
            resultSpeedTestDao = this._resultSpeedTestDao;
        }
        return resultSpeedTestDao;
    }
}
