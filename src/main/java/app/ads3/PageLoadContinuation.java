package app.ads3;

import kotlin.coroutines.Continuation;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for the suspending {@link AdHelper#checkTestDevice} call.
 */
public final class PageLoadContinuation extends ContinuationImpl {

    public final AdHelper loader;
    public Object result;
    /**
     * The sign bit marks resumption, so the lower bits stay free for the suspended call's own step
     * value.
     */
    public int state;
    public AdHelper cachedLoader;
    public Context context;

    public PageLoadContinuation(AdHelper loader, Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Set the sign bit to flag that this continuation is being resumed
        this.state |= Integer.MIN_VALUE;
        // Re-enters with this object as continuation; context is passed as null.
        return loader.checkTestDevice(null, this);
    }
}
