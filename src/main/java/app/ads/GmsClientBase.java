package app.ads;

import android.content.Context;
import android.os.Looper;
import android.os.IInterface;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Passes every argument to the base constructor (with no client name) and adds nothing.
 */
public abstract class GmsClientBase<T extends IInterface> extends BaseGmsClient<T> {
    public GmsClientBase(Context context, Looper looper, int i, BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
            BaseGmsClient.BaseOnConnectionFailedListener failedListener) {
        super(context, looper, i, connectionCallbacks, failedListener, null);
    }
}
