/*
 * Runs reads and writes on the results_speed_test table through Room. Each write method opens a
 * transaction, runs a prepared statement from one of the adapters created in the constructor,
 * marks the transaction successful only if no exception escaped, and ends it in finally, so a
 * failure rolls the write back. The one read maps every column of the rows that have no id_network
 * into new ResultSpeedTest objects and closes its cursor before returning.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for results_speed_test. Insert and delete both use kind 0, but the insert adapter and the
 * write adapter read that value independently. The update adapter and the replacing insert use kind 1.
 */
public final class ResultSpeedTestDao {
    public final RoomDatabase database;
    public final SpeedTestInsertAdapter __insertAdapterOfResultSpeedTest;
    public final SpeedTestWriteAdapter updateAdapter;
    public final SpeedTestWriteAdapter __deleteAdapterOfResultSpeedTest;
    public final SpeedTestQueryStatement sharedStatement;
    public final SpeedTestInsertAdapter __insertAllAdapterOfResultSpeedTest;

    /**
     * Every adapter shares the same database; the kind passed to each one decides which SQL it
     * prepares.
     */
    public ResultSpeedTestDao(RoomDatabase db) {
        this.database = db;
        this.__insertAdapterOfResultSpeedTest = new SpeedTestInsertAdapter(db, 0);
        this.updateAdapter = new SpeedTestWriteAdapter(db, 1);
        this.__deleteAdapterOfResultSpeedTest = new SpeedTestWriteAdapter(db, 0);
        this.sharedStatement = new SpeedTestQueryStatement(db, 0);
        this.__insertAllAdapterOfResultSpeedTest = new SpeedTestInsertAdapter(db, 1);
    }

    public long insert(ResultSpeedTest result) {
        // Throws IllegalStateException on the main thread unless the database was built to allow
        // main-thread queries.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            SpeedTestInsertAdapter insertAdapter = this.__insertAdapterOfResultSpeedTest;
            SupportSQLiteStatement statement = insertAdapter.acquire();
            long rowId;
            try {
                insertAdapter.bindEntity(statement, result);
                // Returns the new row id that executeInsert reports.
                rowId = statement.executeInsert();
            } finally {
                // The statement is released even when binding or executing throws, so the adapter
                // can hand it out again.
                insertAdapter.release(statement);
            }
            // Reached only after a successful insert; otherwise endTransaction rolls the insert
            // back.
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    public void delete(ResultSpeedTest result) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle binds the id through the kind 0 write adapter and runs the DELETE; an id with
            // no matching row deletes nothing and raises no error.
            this.__deleteAdapterOfResultSpeedTest.handle(result);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Replaces rows with the same id, so results read from the table can be written back. */
    public void insertAllResultSpeedTest(List<ResultSpeedTest> results) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // The whole list shares one transaction: if the third of five inserts throws, none of the
        // five remain. An empty list commits with no change.
        try {
            SpeedTestInsertAdapter insertAdapter = this.__insertAllAdapterOfResultSpeedTest;
            SupportSQLiteStatement statement = insertAdapter.acquire();
            try {
                for (ResultSpeedTest result : results) {
                    // The same prepared statement is rebound and run once for each result.
                    insertAdapter.bindEntity(statement, result);
                    statement.executeInsert();
                }
            } finally {
                insertAdapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** The results that the server has not numbered yet (no id_network). */
    public List<ResultSpeedTest> getResultSpeedTestWithoutNetworkId() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM results_speed_test WHERE id_network IS NULL", 0);
        // Room throws if this blocking read is made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // The list is presized to the cursor's row count.
            List<ResultSpeedTest> results = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ResultSpeedTest result = new ResultSpeedTest();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing
                // from the result set.
                result.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                result.setLatency(cursor.getDouble(cursor.getColumnIndexOrThrow("latency")));
                result.setDownload(cursor.getDouble(cursor.getColumnIndexOrThrow("download")));
                result.setUpload(cursor.getDouble(cursor.getColumnIndexOrThrow("upload")));
                result.setBytesReceived(cursor.getLong(cursor.getColumnIndexOrThrow("bytes_received")));
                result.setBytesSent(cursor.getLong(cursor.getColumnIndexOrThrow("bytes_sent")));
                result.setJitter(cursor.getDouble(cursor.getColumnIndexOrThrow("jitter")));
                result.setSsid(cursor.getString(cursor.getColumnIndexOrThrow("ssid")));
                result.setIpPublic(cursor.getString(cursor.getColumnIndexOrThrow("ip_public")));
                result.setIpLocal(cursor.getString(cursor.getColumnIndexOrThrow("ip_local")));
                result.setIspConnect(cursor.getString(cursor.getColumnIndexOrThrow("isp_connect")));
                // isLte is stored as an integer, so any non-zero value reads as true.
                result.setLte(cursor.getInt(cursor.getColumnIndexOrThrow("isLte")) != 0);
                result.setTimeSave(cursor.getLong(cursor.getColumnIndexOrThrow("time_save")));
                result.setDrop(cursor.getFloat(cursor.getColumnIndexOrThrow("drop")));
                result.setDevice(cursor.getString(cursor.getColumnIndexOrThrow("device")));
                result.setServerTest(cursor.getString(cursor.getColumnIndexOrThrow("server_test")));
                result.setIdNetwork(cursor.getString(cursor.getColumnIndexOrThrow("id_network")));
                results.add(result);
            }
            return results;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            cursor.close();
            query.release();
        }
    }
}
