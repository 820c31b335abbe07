/*
 * Writes debug log lines under two tags, one per method, and only when IS_DEBUG or debugOverride
 * is true.
 */
package app.ads3;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

public abstract class TqcLogger {
    public static final boolean IS_DEBUG;

    public static boolean debugOverride = false;

    // Resolves a build-time string flag into a boolean.
    static {
        Boolean flag;
        if (Intrinsics.areEqual("false", "true")) {
            flag = Boolean.TRUE;
        } else if (Intrinsics.areEqual("false", "false")) {
            flag = Boolean.FALSE;
        } else {
            flag = null;
        }
        // Both comparisons are of fixed literals: "false" differs from "true" but equals "false",
        // so flag is FALSE and IS_DEBUG is false, leaving debugOverride as the only switch.
        IS_DEBUG = flag != null ? flag.booleanValue() : false;
    }

    public static void logPrimary(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        if (IS_DEBUG || debugOverride) {
            Log.d("TQC-2", str);
        }
    }

    public static void logSecondary(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        if (IS_DEBUG || debugOverride) {
            Log.d("TQC-3", str);
        }
    }
}
