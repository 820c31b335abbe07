package futures;

/**
 * Stack node for a thread blocked on a future; the no-arg constructor records the calling thread.
 */
public final class Waiter {
    /**
     * Built with the int constructor, so it records no thread.
     */
    public static final Waiter TOMBSTONE = new Waiter(0);
    public volatile Waiter next;
    public volatile Thread thread;

    public Waiter() {
        AbstractFuture.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    public Waiter(int i) {
    }
}
