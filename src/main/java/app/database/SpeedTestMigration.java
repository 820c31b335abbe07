/*
 * Room migrations for results_speed_test, with one class covering three schema steps chosen by
 * kind. Kind 0 adds a non-null drop column defaulting to 0, kind 1 adds nullable device and
 * server_test columns, and any other kind adds id_network. The version pair passed to super tells
 * Room which upgrade each instance handles.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SpeedTestMigration extends Migration {
    // Selects which schema change this migration applies
    public final int kind;

    public SpeedTestMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (this.kind) {
            case 0:
                // drop is quoted because it is an SQL keyword; the default is needed so that
                // existing rows get 0 under NOT NULL.
                db.execSQL("ALTER TABLE results_speed_test ADD COLUMN \"drop\" REAL NOT NULL DEFAULT 0");
                return;
            case 1:
                db.execSQL("ALTER TABLE results_speed_test ADD COLUMN device TEXT");
                db.execSQL("ALTER TABLE results_speed_test ADD COLUMN server_test TEXT");
                return;
            default:
                db.execSQL("ALTER TABLE results_speed_test ADD COLUMN id_network TEXT");
                return;
        }
    }
}
