/*
 * Lock-free version of the same helper, built on AtomicReferenceFieldUpdater instances supplied by
 * the caller. The three cas methods swap a future's listeners, value or waiters field. putNext and
 * putThread write a waiter's links with ordered lazy writes.
 */
package futures;

import config.AppConfig;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterAtomicHelper extends AppConfig {
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;

    /**
     * Arguments come in a different order from the field declarations: waiter thread, waiter next,
     * waiters, listeners, value. Passing them in the wrong order would update the wrong field.
     */
    public UpdaterAtomicHelper(AtomicReferenceFieldUpdater waiterThreadUpdater, AtomicReferenceFieldUpdater waiterNextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean casListeners(AbstractFuture future, Listener expect, Listener update) {
        AtomicReferenceFieldUpdater updater;
        boolean compareAndSet;
        // Retries only while the field still reads as expect. A false result therefore means the
        // field held some other reference when last read.
        do {
            updater = this.listenersUpdater;
            compareAndSet = updater.compareAndSet(future, expect, update);
            if (compareAndSet) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean casValue(AbstractFuture future, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater;
        boolean compareAndSet;
        do {
            updater = this.valueUpdater;
            compareAndSet = updater.compareAndSet(future, expect, update);
            if (compareAndSet) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean casWaiters(AbstractFuture future, Waiter expect, Waiter update) {
        AtomicReferenceFieldUpdater updater;
        boolean compareAndSet;
        do {
            updater = this.waitersUpdater;
            compareAndSet = updater.compareAndSet(future, expect, update);
            if (compareAndSet) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final void putNext(Waiter waiter, Waiter next) {
        // lazySet publishes the link in order but may delay visibility. That is acceptable only
        // while the node is not yet reachable through a successful casWaiters.
        this.waiterNextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void putThread(Waiter waiter, Thread thread) {
        // Same ordered lazy write, used for the waiting thread.
        this.waiterThreadUpdater.lazySet(waiter, thread);
    }
}
