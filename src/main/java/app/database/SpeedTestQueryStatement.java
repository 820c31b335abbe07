package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement of ResultSpeedTestDao (kind 0, the only kind): deletes every saved result.
 */
public final class SpeedTestQueryStatement extends SharedSQLiteStatement {
    public final int kind;

    public SpeedTestQueryStatement(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM results_speed_test";
    }
}
