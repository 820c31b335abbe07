/*
 * Holds a process-wide raw map of scheduled tasks and one single-thread scheduled executor, so
 * tasks given to that executor run one at a time.
 */
package app.ads3;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class RefreshExecutors {
    public static final HashMap scheduledTasks = new HashMap();
    public static final ScheduledExecutorService refreshExecutor = Executors.newSingleThreadScheduledExecutor();
}
