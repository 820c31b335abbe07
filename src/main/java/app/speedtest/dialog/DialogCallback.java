package app.speedtest.dialog;

/**
 * Interface callback cho Dialog.
 */
public interface DialogCallback {

    void onCancel();

    void onConfirm();
}
