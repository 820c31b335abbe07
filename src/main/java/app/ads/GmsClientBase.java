package app.ads;

import android.content.Context;
import android.os.Looper;

/**
 * Passes every argument unchanged to the base constructor and adds nothing.
 */
public abstract class GmsClientBase extends com.google.android.gms.common.internal.f_2 {
    public GmsClientBase(Context context, Looper looper, int i, com.google.android.gms.common.internal.b connectionCallbacks,
            com.google.android.gms.common.internal.c_2 failedListener) {
        super(context, looper, i, connectionCallbacks, failedListener);
    }
}
