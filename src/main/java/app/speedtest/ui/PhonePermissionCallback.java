/*
 * Same flow as the location callback. Confirming starts the speed test; cancelling requests
 * READ_PHONE_STATE under request code 1235, with its own rationale string.
 */
package app.speedtest.ui;

import pub.devrel.easypermissions.EasyPermissions;
import app.speedtest.dialog.DialogCallback;

public final class PhonePermissionCallback implements DialogCallback {
  public final SpeedTestFragment owner;
  public PhonePermissionCallback(SpeedTestFragment owner) {
    this.owner = owner;
  }
  @Override public void onConfirm() { owner.startSpeedTest(); }
  @Override public void onCancel() { EasyPermissions.requestPermissions(owner, owner.getString(2131952468),1235,new String[]{"android.permission.READ_PHONE_STATE"}); }
}
