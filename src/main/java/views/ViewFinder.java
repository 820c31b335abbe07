package views;

/**
 * The step between the two Base64 decodes of the built-in server list (AppConfig.listServerVip).
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static String decodeText(String text) {
        // The app's own decoding is not in this tree; the text passes unchanged.
        return text;
    }
}
