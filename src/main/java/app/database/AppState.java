package app.database;

import android.content.Context;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import kotlin.Lazy;

import kotlin.LazyKt;

/**
 * Holds the application context. The database is built only on the first access of lazyValue.
 */
public final class AppState {
    // Lazily builds the app database and yields its result DAO
    public final Lazy lazyValue = LazyKt.lazy(new DependencyProvider(this, 0));
    public final Context context;
    public int count;
    public boolean enabled;

    public AppState(SpeedTestAppTQC speedTestAppTQC) {
        this.context = speedTestAppTQC;
    }
}
