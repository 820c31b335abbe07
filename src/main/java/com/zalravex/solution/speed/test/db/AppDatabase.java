/*
 * Abstract Room database whose only declared accessor returns the DAO for stored speed-test
 * results.
 */
package com.zalravex.solution.speed.test.db;

import androidx.room.RoomDatabase;

import app.database.ResultSpeedTestDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ResultSpeedTestDao resultDao();
}
