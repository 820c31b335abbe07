/*
 * Builds and fills the shared insert statement that writes one ResultSpeedTest as a row of
 * results_speed_test. createQuery picks the conflict rule from kind, and bindEntity binds the
 * seventeen values in the order of the column list, so the two must change together.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

/**
 * Insert statement of ResultSpeedTestDao: an id of 0 becomes NULL, so SQLite assigns the next row id.
 * Kind 0 aborts on an existing id, kind 1 replaces that row.
 */
public final class SpeedTestInsertAdapter extends SharedSQLiteStatement {
    public final int kind;

    public SpeedTestInsertAdapter(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Any kind other than 1 falls to INSERT OR ABORT; the placeholders are numbered 1 to 17
        // from left to right, matching the bind indices below.
        return (this.kind == 1 ? "INSERT OR REPLACE" : "INSERT OR ABORT") + " INTO `results_speed_test` (`id`,`latency`,`download`,`upload`,`bytes_received`,`bytes_sent`,`jitter`,`ssid`,`ip_public`,`ip_local`,`isp_connect`,`isLte`,`time_save`,`drop`,`device`,`server_test`,`id_network`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final void bindEntity(SupportSQLiteStatement statement, ResultSpeedTest result) {
        statement.bindLong(1, result.getId());
        statement.bindDouble(2, result.getLatency());
        statement.bindDouble(3, result.getDownload());
        statement.bindDouble(4, result.getUpload());
        statement.bindLong(5, result.getBytesReceived());
        statement.bindLong(6, result.getBytesSent());
        statement.bindDouble(7, result.getJitter());
        bindText(statement, 8, result.getSsid());
        bindText(statement, 9, result.getIpPublic());
        bindText(statement, 10, result.getIpLocal());
        bindText(statement, 11, result.getIspConnect());
        // isLte is stored as an integer, 1 for true and 0 for false, since SQLite has no boolean
        // type.
        statement.bindLong(12, result.isLte() ? 1L : 0L);
        statement.bindLong(13, result.getTimeSave());
        statement.bindDouble(14, result.getDrop());
        bindText(statement, 15, result.getDevice());
        bindText(statement, 16, result.getServerTest());
        bindText(statement, 17, result.getIdNetwork());
    }

    /**
     * Binds SQL NULL for a null string, otherwise the text itself.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
