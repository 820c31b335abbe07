/*
 * Base for a continuation that holds its own context and caches an intercepted form of itself. The
 * context comes from the constructor, or from the completion in the one-argument form.
 * intercepted() fills the cache on first use from the context entry under v6.e_2.b, falling back
 * to this when that entry is absent. releaseIntercepted() handles a wrapped cache entry and then
 * replaces the cache with b.b.
 */
package x6;

import O6.u;

import v6.i_2;

public abstract class c_2 extends a_2 {
    private final i_2 context;
    /**
     * Null until intercepted() runs, then either this or a T6.h_2 wrapper, and b.b after
     * releaseIntercepted().
     */
    private transient v6.d_2<Object> intercepted;

    public c_2(v6.d_2 completion, i_2 ctx) {
        super(completion);
        this.context = ctx;
    }

    @Override
    public i_2 getContext() {
        i_2 ctx = context;
        F6.i_2.c(ctx);
        return ctx;
    }

    public final v6.d_2<Object> intercepted() {
        v6.d_2 emptyCoroutine = this.intercepted;
        if (emptyCoroutine == null) {
            // Only the first call looks up the entry; later calls return the cached value.
            v6.f_2 interceptor = (v6.f_2) getContext().get(v6.e_2.b);
            if (interceptor != null) {
                u interceptor2 = (u) interceptor;
                emptyCoroutine = new T6.h_2(interceptor2, this);
            } else {
                emptyCoroutine = this;
            }
            this.intercepted = emptyCoroutine;
        }
        return emptyCoroutine;
    }

    @Override
    public void releaseIntercepted() {
        v6.d_2<Object> emptyCoroutine = this.intercepted;
        // There is nothing to release when intercepted() never ran or returned this.
        if (!(emptyCoroutine == null || emptyCoroutine == this)) {
            v6.g_2 element = getContext().get(v6.e_2.b);
            F6.i_2.c(element);
            v6.f_2 interceptor = (v6.f_2) element;
            T6.h_2 dispatchedTaskContinuation = (T6.h_2) emptyCoroutine;
            // spin until the claimed state is released
            while (T6.h_2.i.get(dispatchedTaskContinuation) == T6.a_2.d) {
            }
            // Read again after the wait; o() is called only when the value is an O6.g_2.
            Object obj = T6.h_2.i.get(dispatchedTaskContinuation);
            O6.g_2 cancellableContinuationImpl = obj instanceof O6.g_2 ? (O6.g_2) obj : null;
            if (cancellableContinuationImpl != null) {
                cancellableContinuationImpl.o();
            }
        }
        // Set on every path, so a later intercepted() call finds a non-null value and returns it
        // without rebuilding.
        this.intercepted = b.b;
    }

    public c_2(v6.d_2 completion) {
        // A null completion gives a null context, which getContext() then passes to F6.i_2.c.
        this(completion, completion != null ? completion.getContext() : null);
    }
}
