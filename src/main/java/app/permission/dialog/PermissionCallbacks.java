package app.permission.dialog;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the outcome of a rationale dialog. A decline passes the permissions that were asked
 * for. EasyPermissions.onRequestPermissionsResult reports a request's outcome through the same two methods.
 */
public interface PermissionCallbacks extends EasyPermissions.PermissionCallbacks {
    void onPermissionsGranted(int i, ArrayList arrayList);

    void onRationaleDeclined(List list);

    @Override
    default void onPermissionsGranted(int requestCode, List<String> perms) {
        onPermissionsGranted(requestCode, new ArrayList<Object>(perms));
    }

    @Override
    default void onPermissionsDenied(int requestCode, List<String> perms) {
        onRationaleDeclined(perms);
    }
}
