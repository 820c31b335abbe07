/*
 * Exposes one shared integer constant, set to zero when the class first loads.
 */
package app.traffic;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Constants {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        new CopyOnWriteArrayList<>();
    }
}
