package app.requests;

import target.LifecycleTarget;
import util.Snapshots;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Forwards each lifecycle event to all tracked targets.
 */
public final class LifecycleTargetTracker implements LifecycleEvents {
	/**
	 * Weak keys let a target be collected without being removed.
	 */
	public final Set<LifecycleTarget> targets = Collections.newSetFromMap(new WeakHashMap());

	@Override
	public final void onDestroy() {
		// A snapshot lets callbacks add or remove targets safely.
		for (LifecycleTarget target : Snapshots.snapshotOf(this.targets)) {
			target.onDestroy();
		}
	}

	@Override
	public final void onStart() {
		for (LifecycleTarget target : Snapshots.snapshotOf(this.targets)) {
			target.onStart();
		}
	}

	@Override
	public final void onStop() {
		for (LifecycleTarget target : Snapshots.snapshotOf(this.targets)) {
			target.onStop();
		}
	}
}
