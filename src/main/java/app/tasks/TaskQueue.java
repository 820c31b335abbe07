package app.tasks;

/**
 * Listener the usage monitor hands to AppListAdapter (kind 3). A row click only redraws the row.
 */
public final class TaskQueue {
    public final int kind;

    public TaskQueue(int kind) {
        this.kind = kind;
    }
}
