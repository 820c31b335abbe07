package app.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

/**
 * DAO for results_speed_test. Insert and delete both use kind 0, but the insert adapter and the
 * write adapter read that value independently. The update adapter uses kind 1.
 */
public final class ResultSpeedTestDao {
    public final RoomDatabase __db;
    public final SpeedTestInsertAdapter __insertAdapterOfResultSpeedTest;
    public final SpeedTestWriteAdapter __updateAdapterOfResultSpeedTest;
    public final SpeedTestWriteAdapter __deleteAdapterOfResultSpeedTest;
    public final SpeedTestQueryStatement __preparedStmtOfDeleteAll;

    public ResultSpeedTestDao(RoomDatabase db) {
        this.__db = db;
        this.__insertAdapterOfResultSpeedTest = new SpeedTestInsertAdapter(db, 0);
        this.__updateAdapterOfResultSpeedTest = new SpeedTestWriteAdapter(db, 1);
        this.__deleteAdapterOfResultSpeedTest = new SpeedTestWriteAdapter(db, 0);
        this.__preparedStmtOfDeleteAll = new SpeedTestQueryStatement(db, 0);
    }

    /**
     * Must not run on the main thread. Runs in its own transaction and returns the row id from
     * executeInsert.
     */
    public long insert(ResultSpeedTest result) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            SpeedTestInsertAdapter insertAdapter = this.__insertAdapterOfResultSpeedTest;
            SupportSQLiteStatement statement = insertAdapter.acquire();
            long rowId;
            try {
                insertAdapter.bindEntity(statement, result);
                rowId = statement.executeInsert();
            } finally {
                // The statement is released even if binding or the insert throws, so the adapter
                // can hand it out again.
                insertAdapter.release(statement);
            }
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            // Always ends the transaction. If setTransactionSuccessful was not reached, the insert
            // is rolled back.
            this.__db.endTransaction();
        }
    }

    public void delete(ResultSpeedTest result) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Binds the entity id and runs the DELETE inside the transaction.
            this.__deleteAdapterOfResultSpeedTest.handle(result);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
