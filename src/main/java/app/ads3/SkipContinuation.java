/*
 * Carries the resumed value and the state label for AdHelper.refreshGeoCountry; on resume it
 * stores the value, sets the top bit of label, and calls refreshGeoCountry again with this same
 * object.
 */
package app.ads3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SkipContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdHelper owner;

    public SkipContinuation(AdHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshGeoCountry(this);
    }
}
