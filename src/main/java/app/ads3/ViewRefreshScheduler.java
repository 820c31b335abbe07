/*
 * Keeps, per View, the list of RefreshTime tasks posted on it, and replaces a view's tasks from a
 * given index onward with a new delayed task.
 */
package app.ads3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ViewRefreshScheduler {

    public static final HashMap pendingRefreshes = new HashMap();

    public static void scheduleRefresh(View view, RefreshTime task, long delayMs) {
        ArrayList invalidViews = new ArrayList();
        Iterable keys = pendingRefreshes.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        for (Object obj : keys) {
            View v = (View) obj;
            // Views no longer attached or visible are dropped from the map before anything else,
            // even when the task index is -1.
            if (!v.isAttachedToWindow() || !v.isShown()) {
                invalidViews.add(v);
            }
        }
        pendingRefreshes.keySet().removeAll(CollectionsKt.toSet(invalidViews));
        if (task.index == -1) return;
        List existingTasks = (List) pendingRefreshes.get(view);
        if (existingTasks == null) {
            // A new list already holds the task; the filter below then removes it and the later
            // add re-inserts it.
            existingTasks = (List) CollectionsKt.mutableListOf(new RefreshTime[]{task});
            pendingRefreshes.put(view, existingTasks);
        }
        List list = existingTasks;
        ArrayList tasksAfter = new ArrayList();
        for (Object item : list) {
            // Tasks at or after the new index are cancelled and removed, e.g. pending indices 1,
            // 3, 5 and a new task of index 3 leave 1 and the new 3.
            if (((RefreshTime) item).index >= task.index) {
                tasksAfter.add(item);
            }
        }
        Iterable iterable = tasksAfter;
        for (Object item2 : iterable) {
            view.removeCallbacks(((RefreshTime) item2).runnable);
        }
        list.removeAll(tasksAfter);
        view.removeCallbacks(task.runnable);
        list.add(task);
        view.postDelayed(task.runnable, delayMs);
    }
}
