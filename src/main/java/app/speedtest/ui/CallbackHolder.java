package app.speedtest.ui;

import kotlin.jvm.functions.Function1;


/**
 * Wraps a HolderCallback as a one-argument function, fixed at construction.
 */
public final class CallbackHolder {
    public final Function1 callback;

    public CallbackHolder(HolderCallback callback) {
        this.callback = callback;
    }
}
