/*
 * Compare-and-set on a future's listeners, value and waiters fields, done by locking on the future
 * itself.
 */
package futures;

import config.AppConfig;

public final class SynchronizedAtomicHelper extends AppConfig {
    public SynchronizedAtomicHelper() {
    }

    @Override
    public final boolean casListeners(AbstractFuture future, Listener expect, Listener update) {
        synchronized (future) {
            // Identity comparison: a different reference fails even if it is equal, and then the
            // field is left unchanged.
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(AbstractFuture future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override
    public final boolean casWaiters(AbstractFuture future, Waiter expect, Waiter update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final void putNext(Waiter waiter, Waiter next) {
        // Plain writes with no lock; the Waiter fields are volatile, so other threads still see
        // them.
        waiter.next = next;
    }

    @Override
    public final void putThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }
}
