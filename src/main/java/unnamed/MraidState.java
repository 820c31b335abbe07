package unnamed;

/**
 * MRAID ad state; value is the name the page reads from mraid.getState().
 */
public enum MraidState {
    Loading("loading"),
    Expanded("expanded"),
    HIDDEN("hidden");

    public final String value;

    MraidState(String value) {
        this.value = value;
    }
}
