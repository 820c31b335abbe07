package speedservice;

import android.os.Binder;

/**
 * Binder NetworkSpeedService returns from onBind; the service is used started, not bound.
 */
public final class App extends Binder {
}
