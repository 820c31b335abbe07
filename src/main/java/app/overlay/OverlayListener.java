/*
 * Receives overlay close notices and coded events with a payload.
 */
package app.overlay;

public interface OverlayListener {
    void onClosed();

    void onEvent(int what, Object obj);
}
