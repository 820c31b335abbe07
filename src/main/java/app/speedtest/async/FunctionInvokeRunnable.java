/*
 * Wraps a Kotlin Function0 as a Runnable so it can be posted to a handler or executor. run invokes
 * the function once whatever kind holds, since both switch branches call it.
 */
package app.speedtest.async;

import kotlin.jvm.functions.Function0;

public final class FunctionInvokeRunnable implements Runnable {
    public final int kind;

    public final Function0 function;

    public FunctionInvokeRunnable(Function0 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void run() {
        Function0 callback = this.function;
        switch (this.kind) {
            case 0:
                callback.invoke();
                return;
            default:
                callback.invoke();
                return;
        }
    }
}
