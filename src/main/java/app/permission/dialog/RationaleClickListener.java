/*
 * Handles clicks on the rationale dialog: the positive button (which == -1,
 * DialogInterface.BUTTON_POSITIVE) asks for the configured permissions under the configured
 * request code, and any other button reports a decline through callbacks.
 */
package app.permission.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import androidx.fragment.app.H_2;

import java.util.Arrays;

import k.CompatActivity;

import K1.RationaleConfig;

import x7.CompatPermissionHelper;
import x7.HostPermissionHelper;

public final class RationaleClickListener implements DialogInterface.OnClickListener {
    /**
     * May be null, and a decline then does nothing.
     */
    public PermissionCallbacks callbacks;
    /**
     * Must be an H_2 or an Activity, checked in that order; anything else, including null, throws
     * on a positive click.
     */
    public Object host;
    public RationaleConfig request;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RationaleConfig config = this.request;
        int requestCode = config.requestCode;
        if (which != -1) {
            PermissionCallbacks permissionCallbacks = this.callbacks;
            if (permissionCallbacks != null) {
                // For example, which == -2 (the negative button) arrives here with the permissions
                // wrapped as a fixed-size list.
                permissionCallbacks.onRationaleDeclined(Arrays.asList((String[]) config.permissions));
                return;
            }
            return;
        }
        String[] perms = (String[]) config.permissions;
        Object obj = this.host;
        if (obj instanceof H_2) {
            H_2 fragment = (H_2) obj;
            (Build.VERSION.SDK_INT < 23 ? new HostPermissionHelper(fragment, 1) : new CompatPermissionHelper(fragment, 1))
                    .requestPermissions(requestCode, perms);
            return;
        }
        if (obj instanceof Activity) {
            // Below API 23 both host kinds use HostPermissionHelper with 1; from API 23 on, an
            // Activity gets CompatPermissionHelper only if it is a CompatActivity.
            Activity activity = (Activity) obj;
            (Build.VERSION.SDK_INT < 23 ? new HostPermissionHelper(activity, 1)
                    : activity instanceof CompatActivity ? new CompatPermissionHelper((CompatActivity) activity, 0)
                    : new HostPermissionHelper(activity, 0)).requestPermissions(requestCode, perms);
            return;
        }
        throw new RuntimeException("Host must be an Activity or Fragment!");
    }
}
