/*
 * Dialog callback for SpeedTestFragment. Confirming starts the speed test directly; cancelling
 * asks for fine location and Wi-Fi state permissions under request code 1234, with a rationale
 * string resource.
 */
package app.speedtest.ui;

import pub.devrel.easypermissions.EasyPermissions;
import app.speedtest.dialog.DialogCallback;

public final class LocationPermissionCallback implements DialogCallback {
  public final SpeedTestFragment owner;

  public LocationPermissionCallback(SpeedTestFragment owner) {
    this.owner = owner;
  }

    @Override
    public void onConfirm() {
        owner.startSpeedTest();
    }

    @Override
    public void onCancel() {
        EasyPermissions.requestPermissions(owner, owner.getString(2131952467), 1234, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"});
    }
}
