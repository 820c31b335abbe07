package app.pending;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Abstract so it is not instantiated directly; it only holds the flag below.
 */
public abstract class PendingIntentFlags {

    // FLAG_IMMUTABLE on Android 6.0 and later, no flag before that.
    public static final int MUTABLE_FLAG = (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
}
