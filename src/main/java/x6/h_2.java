/*
 * Base for a continuation that also records an arity, which getArity() reports. Its toString()
 * renders through r_2.a when there is no completion and otherwise defers to the superclass.
 */
package x6;

import F6.i_2;
import F6.q_2;
import F6.r_2;

public abstract class h_2 extends c_2 implements F6.g_2 {
    private final int arity;

    public h_2(int arity, v6.d_2 completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String renderLambdaToString;
        // With no completion, the string comes from r_2.a and is passed to F6.i_2.e with its label
        // before it is returned.
        if (getCompletion() == null) {
            q_2.a.getClass();
            renderLambdaToString = r_2.a(this);
            i_2.e(renderLambdaToString, "renderLambdaToString(...)");
        } else {
            renderLambdaToString = super.toString();
        }
        return renderLambdaToString;
    }
}
