/*
 * Builds and checks the SQLite schema for the single speed-test results table. Room calls
 * createAllTables on a fresh database, dropAllTables when it rebuilds it, and onValidateSchema
 * after migrations. The validation builds the expected columns by hand and compares them with the
 * table read from disk. The version number, the CREATE statement, the column checks and the
 * identity hash must be changed together.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's open-helper delegate for AppDatabase (schema version 4): creates the results_speed_test table with the
 * identity hash that AppDatabase_Impl passes to RoomOpenHelper, and checks the table after migrations.
 */
public final class CancelListener extends RoomOpenHelper.Delegate {
    public final RoomDatabase database;

    public CancelListener(RoomDatabase database) {
        // Room compares this version with the one stored in the database file to decide whether
        // migrations run.
        super(4);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Every name is backquoted because drop is an SQL keyword and would not parse bare.
        // Numeric columns are NOT NULL and text columns are nullable, matching the notNull flags
        // in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `results_speed_test` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latency` REAL NOT NULL, `download` REAL NOT NULL, `upload` REAL NOT NULL, `bytes_received` INTEGER NOT NULL, `bytes_sent` INTEGER NOT NULL, `jitter` REAL NOT NULL, `ssid` TEXT, `ip_public` TEXT, `ip_local` TEXT, `isp_connect` TEXT, `isLte` INTEGER NOT NULL, `time_save` INTEGER NOT NULL, `drop` REAL NOT NULL, `device` TEXT, `server_test` TEXT, `id_network` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so a rerun overwrites the stored hash instead of
        // adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65848b05a279ca28a91519fd50a4091c')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the results table is dropped; room_master_table stays, and createAllTables rewrites
        // its row.
        db.execSQL("DROP TABLE IF EXISTS `results_speed_test`");
    }

    // The app registers no RoomDatabase.Callback and observes no table, so opening needs nothing more.
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        // Primary-key position 1 makes id the only key column; 0 marks a column outside the key.
        column(columns, "id", "INTEGER", true, 1);
        column(columns, "latency", "REAL", true, 0);
        column(columns, "download", "REAL", true, 0);
        column(columns, "upload", "REAL", true, 0);
        column(columns, "bytes_received", "INTEGER", true, 0);
        column(columns, "bytes_sent", "INTEGER", true, 0);
        column(columns, "jitter", "REAL", true, 0);
        column(columns, "ssid", "TEXT", false, 0);
        column(columns, "ip_public", "TEXT", false, 0);
        column(columns, "ip_local", "TEXT", false, 0);
        column(columns, "isp_connect", "TEXT", false, 0);
        column(columns, "isLte", "INTEGER", true, 0);
        column(columns, "time_save", "INTEGER", true, 0);
        column(columns, "drop", "REAL", true, 0);
        column(columns, "device", "TEXT", false, 0);
        column(columns, "server_test", "TEXT", false, 0);
        column(columns, "id_network", "TEXT", false, 0);
        // The empty sets mean no foreign keys or indices are expected. Adding an index to the
        // table without listing it here makes validation fail.
        TableInfo expected = new TableInfo("results_speed_test", columns, new HashSet<>(), new HashSet<>());
        TableInfo found = TableInfo.read(db, "results_speed_test");
        // On a mismatch Room stops opening the database and reports this message, which shows the
        // expected table beside the one found.
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "results_speed_test(com.zalravex.solution.speed.test.rest.ResultSpeedTest).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    private static void column(HashMap<String, TableInfo.Column> columns, String name, String type, boolean notNull, int primaryKeyPosition) {
        columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
    }
}
