/*
 * Exercises the app's Room database and its ResultSpeedTestDao under Robolectric. open() builds it
 * as the app does, and onIo runs each database call on a single-thread executor and waits for it,
 * because Room refuses queries on the main thread by default. The first test inserts, updates and
 * deletes rows, then reads the stored columns back with raw SQL before emptying the table with the
 * DAO's shared statement. The second writes a version-1 file by hand and checks that opening it
 * migrates to version 4 and keeps its row.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.zalravex.solution.speed.test.db.AppDatabase;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultSpeedTestDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh executor is made for each test instance and shut down in close().
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private AppDatabase db;

    // Built as the app builds it: the app_database file with the three migrations.
    private AppDatabase open() {
        // The three migrations chain version 1 up to 4, which the upgrade test needs.
        db = Room.databaseBuilder(context, AppDatabase.class, "app_database")
                .addMigrations(new SpeedTestMigration(1, 2, 0), new SpeedTestMigration(2, 3, 1), new SpeedTestMigration(3, 4, 2))
                .build();
        return db;
    }

    private <T> T onIo(Callable<T> call) throws Exception {
        // get() blocks until the call finishes and rethrows its failure wrapped in an
        // ExecutionException.
        return io.submit(call).get();
    }

    @After
    public void close() {
        if (db != null) {
            // db stays null if a test failed before open(), hence the check.
            db.getOpenHelper().close();
        }
        io.shutdown();
    }

    @Test
    public void storesUpdatesAndDeletesResults() throws Exception {
        ResultSpeedTestDao dao = open().resultDao();
        ResultSpeedTest first = new ResultSpeedTest();
        first.setDownload(54.5);
        first.setUpload(12.25);
        first.setLatency(18.0);
        first.setSsid("home");
        first.setLte(true);
        first.setDrop(2.5f);
        first.setTimeSave(1700000000000L);
        ResultSpeedTest second = new ResultSpeedTest();
        second.setDownload(3.0);

        long firstId = onIo(() -> dao.insert(first));
        long secondId = onIo(() -> dao.insert(second));
        // Ids are assigned consecutively, so the second insert gets the first id plus one.
        assertEquals(firstId + 1, secondId);

        first.setId(firstId);
        first.setIdNetwork("net-7");
        // The update matches by id, so the id must be set first; handle returns the number of
        // changed rows, 1 here.
        assertEquals(1, (int) onIo(() -> dao.updateAdapter.handle(first)));
        second.setId(secondId);
        onIo(() -> {
            // Deleting also goes by the id just set on second.
            dao.delete(second);
            return null;
        });

        // A raw query bypasses the DAO, so the columns are checked as actually stored;
        // try-with-resources closes the cursor.
        try (Cursor c = onIo(() -> db.query("SELECT * FROM results_speed_test", null))) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(firstId, c.getLong(c.getColumnIndexOrThrow("id")));
            assertEquals(54.5, c.getDouble(c.getColumnIndexOrThrow("download")), 0);
            assertEquals(12.25, c.getDouble(c.getColumnIndexOrThrow("upload")), 0);
            assertEquals(18.0, c.getDouble(c.getColumnIndexOrThrow("latency")), 0);
            assertEquals("home", c.getString(c.getColumnIndexOrThrow("ssid")));
            // ip_public was never set and stays NULL.
            assertTrue(c.isNull(c.getColumnIndexOrThrow("ip_public")));
            // The boolean lte is stored as the integer 1 in column isLte.
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("isLte")));
            assertEquals(2.5f, c.getFloat(c.getColumnIndexOrThrow("drop")), 0);
            assertEquals(1700000000000L, c.getLong(c.getColumnIndexOrThrow("time_save")));
            assertEquals("net-7", c.getString(c.getColumnIndexOrThrow("id_network")));
        }

        // The shared statement, acquired from the DAO, is run directly; afterwards no row is left.
        onIo(() -> dao.sharedStatement.acquire().executeUpdateDelete());
        try (Cursor c = onIo(() -> db.query("SELECT * FROM results_speed_test", null))) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void upgradesVersionOneDatabaseAndKeepsItsRows() throws Exception {
        // The file is created at the path Room opens for the name app_database, so open() finds
        // it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app_database"), null);
        // The version-1 table lacks the drop, device and id_network columns that the migrations
        // add.
        old.execSQL("CREATE TABLE results_speed_test (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latency` REAL NOT NULL, `download` REAL NOT NULL, `upload` REAL NOT NULL, `bytes_received` INTEGER NOT NULL, `bytes_sent` INTEGER NOT NULL, `jitter` REAL NOT NULL, `ssid` TEXT, `ip_public` TEXT, `ip_local` TEXT, `isp_connect` TEXT, `isLte` INTEGER NOT NULL, `time_save` INTEGER NOT NULL)");
        old.execSQL("INSERT INTO results_speed_test VALUES (5, 20.0, 80.5, 9.5, 1000, 500, 3.5, 'office', '1.2.3.4', '10.0.0.2', 'isp', 0, 1600000000000)");
        // user_version 1 makes Room run all three migrations on open.
        old.setVersion(1);
        old.close();

        ResultSpeedTestDao dao = open().resultDao();
        try (Cursor c = onIo(() -> db.query("SELECT * FROM results_speed_test", null))) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(5, c.getLong(c.getColumnIndexOrThrow("id")));
            assertEquals(80.5, c.getDouble(c.getColumnIndexOrThrow("download")), 0);
            assertEquals("office", c.getString(c.getColumnIndexOrThrow("ssid")));
            // Added columns read back as their defaults: drop as 0, device and id_network as NULL.
            assertEquals(0f, c.getFloat(c.getColumnIndexOrThrow("drop")), 0);
            assertNull(c.getString(c.getColumnIndexOrThrow("device")));
            assertNull(c.getString(c.getColumnIndexOrThrow("id_network")));
        }
        // The next insert gets id 6, following the kept row's 5.
        assertEquals(6L, (long) onIo(() -> dao.insert(new ResultSpeedTest())));
        // needUpgrade(4) is false once the file is at version 4.
        assertFalse(db.getOpenHelper().getReadableDatabase().needUpgrade(4));
    }
}
