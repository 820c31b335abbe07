/*
 * Prepares and binds Room's delete and update statements for results_speed_test. Kind 0 deletes a
 * row by id, while any other kind gets the full-row UPDATE from createQuery. createQuery and bind
 * must agree on placeholder order, and bind has bodies only for kinds 0 and 1.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

public final class SpeedTestWriteAdapter extends EntityDeletionOrUpdateAdapter {
    // Selects the statement: 0 deletes a result, 1 updates a result
    public final int kind;

    public SpeedTestWriteAdapter(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                // Only the id is bound, matching the DELETE's single placeholder.
                statement.bindLong(1, ((ResultSpeedTest) obj).getId());
                return;
            case 1:
                ResultSpeedTest resultSpeedTest = (ResultSpeedTest) obj;
                statement.bindLong(1, resultSpeedTest.getId());
                statement.bindDouble(2, resultSpeedTest.getLatency());
                statement.bindDouble(3, resultSpeedTest.getDownload());
                statement.bindDouble(4, resultSpeedTest.getUpload());
                statement.bindLong(5, resultSpeedTest.getBytesReceived());
                statement.bindLong(6, resultSpeedTest.getBytesSent());
                statement.bindDouble(7, resultSpeedTest.getJitter());
                // Nullable strings bind NULL when absent, since bindString is given only non-null
                // values here.
                if (resultSpeedTest.getSsid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, resultSpeedTest.getSsid());
                }
                if (resultSpeedTest.getIpPublic() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, resultSpeedTest.getIpPublic());
                }
                if (resultSpeedTest.getIpLocal() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, resultSpeedTest.getIpLocal());
                }
                if (resultSpeedTest.getIspConnect() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, resultSpeedTest.getIspConnect());
                }
                // isLte is stored as 1 or 0.
                statement.bindLong(12, resultSpeedTest.isLte() ? 1L : 0L);
                statement.bindLong(13, resultSpeedTest.getTimeSave());
                statement.bindDouble(14, resultSpeedTest.getDrop());
                if (resultSpeedTest.getDevice() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, resultSpeedTest.getDevice());
                }
                if (resultSpeedTest.getServerTest() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, resultSpeedTest.getServerTest());
                }
                if (resultSpeedTest.getIdNetwork() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, resultSpeedTest.getIdNetwork());
                }
                // Placeholder 18 is the WHERE id and repeats placeholder 1, so the update keeps
                // the row's id.
                statement.bindLong(18, resultSpeedTest.getId());
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `results_speed_test` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `results_speed_test` SET `id` = ?,`latency` = ?,`download` = ?,`upload` = ?,`bytes_received` = ?,`bytes_sent` = ?,`jitter` = ?,`ssid` = ?,`ip_public` = ?,`ip_local` = ?,`isp_connect` = ?,`isLte` = ?,`time_save` = ?,`drop` = ?,`device` = ?,`server_test` = ?,`id_network` = ? WHERE `id` = ?";
        }
    }
}
