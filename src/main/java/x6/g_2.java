/*
 * Base for continuations whose context is fixed at j_2.b: the constructor rejects a completion
 * with any other context, and getContext() returns j_2.b.
 */
package x6;

import v6.i_2;
import v6.j_2;

public abstract class g_2 extends a_2 {
    public g_2(v6.d_2 completion) {
        super(completion);
        // A null completion is accepted, since only a non-null completion is checked.
        if (completion != null && completion.getContext() != j_2.b) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final i_2 getContext() {
        return j_2.b;
    }
}
