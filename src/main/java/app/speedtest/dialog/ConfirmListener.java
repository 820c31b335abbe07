/*
 * Callback that DialogButtonListener runs after it dismisses an InfoDialog.
 */
package app.speedtest.dialog;

public interface ConfirmListener {
    void onConfirm();
}
