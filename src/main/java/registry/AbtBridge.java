package registry;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * All result and failure callbacks are no-ops apart from the argument check.
 */
public final class AbtBridge implements ActivityResultCallback, OnFailureListener {
    @Override
    public void onActivityResult(Object callback) {

        // A null result fails the check. A non-ActivityResult argument fails the cast first.
        Intrinsics.checkNotNullParameter((ActivityResult) callback, "result");

    }

    @Override
    public void onFailure(Exception LogUtils) {
    }
}
