package app.permission.dialog;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the outcome of a rationale dialog. A decline passes the permissions that were asked
 * for.
 */
public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
    void onPermissionsGranted(int i, ArrayList arrayList);

    void onRationaleDeclined(List list);
}
