/*
 * Forwards Glide lifecycle events to every target in a weak-keyed set, so targets that are no
 * longer referenced elsewhere drop out. Each event iterates over a snapshot, so a target's
 * callback can change the set without concurrent modification.
 */
package app.requests;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleTargetTracker implements LifecycleListener {
	public final Set<Target<?>> targets = Collections.newSetFromMap(new WeakHashMap());

	@Override
	public final void onDestroy() {
		for (Target<?> target : Util.getSnapshot(this.targets)) {
			target.onDestroy();
		}
	}

	@Override
	public final void onStart() {
		for (Target<?> target : Util.getSnapshot(this.targets)) {
			target.onStart();
		}
	}

	@Override
	public final void onStop() {
		for (Target<?> target : Util.getSnapshot(this.targets)) {
			target.onStop();
		}
	}
}
