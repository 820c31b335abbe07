package unnamed;

import android.webkit.JavascriptInterface;

import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;

import java.util.LinkedHashSet;

import app.ads.display.AdLoader;
import app.diskcache.Editor;
import intrinsics.KotlinChecks;
import text.JsonUtils;
import text.StringUtils;

public final class MraidBridge {

    public MraidState state;
    public ExpandProperties expandProperties;
    public ResizeProperties resizeProperties;
    public OrientationProperties orientationProperties;
    public final CurrentAppOrientation currentAppOrientation;
    public final Dimensions maxSize;
    public final Dimensions screenSize;
    public final Position currentPosition;
    public final Position defaultPosition;
    public final Editor adController;
    /**
     * Insertion-ordered; registering the same event twice keeps a single entry.
     */
    public final LinkedHashSet<String> eventListeners;

    public MraidBridge(
            ExpandProperties expandProperties,
            ResizeProperties resizeProperties,
            OrientationProperties orientationProperties,
            CurrentAppOrientation currentAppOrientation,
            Dimensions maxSize,
            Dimensions screenSize,
            Position currentPosition,
            Position defaultPosition,
            Editor adController) {

        // Starts in Loading; afterwards only expand and close change it.
        this.state = MraidState.Loading;
        this.expandProperties = expandProperties;
        this.resizeProperties = resizeProperties;
        this.orientationProperties = orientationProperties;
        this.currentAppOrientation = currentAppOrientation;
        this.maxSize = maxSize;
        this.screenSize = screenSize;
        this.currentPosition = currentPosition;
        this.defaultPosition = defaultPosition;
        this.adController = adController;
        this.eventListeners = new LinkedHashSet<>();
    }

    @JavascriptInterface
    public final void addEventListener(String event) {
        KotlinChecks.checkNotNullParameter(event, "event");
        eventListeners.add(event);
    }

    @JavascriptInterface
    public final void removeEventListener(String event) {
        KotlinChecks.checkNotNullParameter(event, "event");
        eventListeners.remove(event);
    }

    @JavascriptInterface
    public final String getState() {
        return state.value;
    }

    @JavascriptInterface
    public final boolean isViewable() {
        return false;
    }

    /**
     * The url argument is ignored. The controller, when present, is committed before the state
     * becomes Expanded.
     */
    @JavascriptInterface
    public final void expand(String url) {
        Editor editor = adController;
        if (editor != null) {
            editor.commit();
        }
        state = MraidState.Expanded;
    }

    /**
     * editor.value must be an AdLoader and editor.key an AdLoaderListener, or the casts throw. The
     * listener receives LOADED_ERROR, and the state becomes HIDDEN even with no controller.
     */
    @JavascriptInterface
    public final void close() {
        Editor editor = adController;
        if (editor != null) {

            AdLoader adLoader = (AdLoader) editor.value;
            adLoader.showing = false;

            AdLoaderListener adLoaderListener = (AdLoaderListener) editor.key;
            adLoader.notifyError(adLoaderListener, ErrorCode.LOADED_ERROR);
        }
        state = MraidState.HIDDEN;
    }

    /**
     * Reads the JSON.stringify output by plain text search, not a JSON parser. width and height
     * must be integers followed by a comma, and useCustomClose must be the last key because its
     * value runs to the closing brace. Example: {"width":320,"height":50,"useCustomClose":false}
     * gives 320, 50, false. A fractional number makes parseInt throw; any value but true reads as
     * false.
     */
    @JavascriptInterface
    public final void setExpandProperties(String properties) {
        KotlinChecks.checkNotNullParameter(properties, "properties");
        int width = Integer.parseInt(StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(properties, "\"width\":"), ",")).toString());
        int height = Integer.parseInt(StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(properties, "\"height\":"), ",")).toString());
        boolean useCustomCloseBool = Boolean.parseBoolean(StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(properties, "\"useCustomClose\":"), "}")).toString());
        expandProperties = new ExpandProperties(width, height, useCustomCloseBool);
    }

    /**
     * Same text search as setExpandProperties. customClosePosition is taken verbatim up to its
     * closing quote, and allowOffscreen must be the last key.
     */
    @JavascriptInterface
    public final void setResizeProperties(String properties) {
        KotlinChecks.checkNotNullParameter(properties, "properties");
        int width = Integer.parseInt(StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(properties, "\"width\":"), ",")).toString());
        int height = Integer.parseInt(StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(properties, "\"height\":"), ",")).toString());
        String customClosePosition = StringUtils.substringBefore(StringUtils.substringAfter(properties, "\"customClosePosition\":\""), "\"");
        boolean allowOffscreen = Boolean.parseBoolean(StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(properties, "\"allowOffscreen\":"), "}")).toString());
        resizeProperties = new ResizeProperties(width, height, customClosePosition, allowOffscreen);
    }

    /**
     * allowOrientationChange must be followed by a comma, so it cannot be the last key;
     * forceOrientation is read up to its closing quote.
     */
    @JavascriptInterface
    public final void setOrientationProperties(String properties) {
        KotlinChecks.checkNotNullParameter(properties, "properties");
        boolean allowChange = Boolean.parseBoolean(StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(properties, "\"allowOrientationChange\":"), ",")).toString());
        String forceOrientation = StringUtils.substringBefore(StringUtils.substringAfter(properties, "\"forceOrientation\":\""), "\"");
        orientationProperties = new OrientationProperties(allowChange, forceOrientation);
    }

    /**
     * Exactly these five features report true; any other name reports false.
     */
    @JavascriptInterface
    public final boolean supports(String feature) {
        KotlinChecks.checkNotNullParameter(feature, "feature");
        switch (feature) {
            case "inlineVideo":
                return true;
            case "calendar":
                return true;
            case "sms":
                return true;
            case "tel":
                return true;
            case "storePicture":
                return true;
            default:
                return false;
        }
    }

    @JavascriptInterface
    public final String getPlacementType() {
        return "inline";
    }

    @JavascriptInterface
    public final String getCurrentAppOrientation() {
        CurrentAppOrientation currentAppOrientation = this.currentAppOrientation;
        KotlinChecks.checkNotNullParameter(currentAppOrientation, "<this>");
        // Returns JSON text, but the injected script hands it to the page without JSON.parse.
        return JsonUtils.trimIndent("\n        {\n            \"orientation\": \"" + currentAppOrientation.orientation + "\",\n            \"locked\": true\n        }\n    ");
    }

    @JavascriptInterface
    public final String getMaxSize() {
        Dimensions maxSize = this.maxSize;
        KotlinChecks.checkNotNullParameter(maxSize, "<this>");
        return JsonUtils.trimIndent("{\n        \"width\": " + maxSize.width + ",\n        \"height\": " + maxSize.height + "\n    }");
    }

    /**
     * x and y are always 0; only width and height come from the stored Position.
     */
    @JavascriptInterface
    public final String getCurrentPosition() {
        Position currentPosition = this.currentPosition;
        KotlinChecks.checkNotNullParameter(currentPosition, "<this>");
        return JsonUtils.trimIndent("{\n        \"x\": 0,\n        \"y\": 0,\n        \"width\": " + currentPosition.width + ",\n        \"height\": " + currentPosition.height + "\n    }");
    }

    @JavascriptInterface
    public final String getDefaultPosition() {
        Position defaultPosition = this.defaultPosition;
        KotlinChecks.checkNotNullParameter(defaultPosition, "<this>");
        return JsonUtils.trimIndent("{\n        \"x\": 0,\n        \"y\": 0,\n        \"width\": " + defaultPosition.width + ",\n        \"height\": " + defaultPosition.height + "\n    }");
    }

    @JavascriptInterface
    public final String getScreenSize() {
        Dimensions screenSize = this.screenSize;
        KotlinChecks.checkNotNullParameter(screenSize, "<this>");
        return JsonUtils.trimIndent("{\n        \"width\": " + screenSize.width + ",\n        \"height\": " + screenSize.height + "\n    }");
    }

    @JavascriptInterface
    public final String getExpandProperties() {
        ExpandProperties expandProperties = this.expandProperties;
        KotlinChecks.checkNotNullParameter(expandProperties, "<this>");
        return JsonUtils.trimIndent("{\n        \"width\": " + expandProperties.width + ",\n        \"height\": " + expandProperties.height + ",\n        \"useCustomClose\": " + expandProperties.useCustomClose + "\n    }");
    }

    @JavascriptInterface
    public final String getResizeProperties() {
        ResizeProperties resizeProperties = this.resizeProperties;
        KotlinChecks.checkNotNullParameter(resizeProperties, "<this>");
        // customClosePosition is inserted unescaped, so it must be free of quotes and backslashes
        // for the page's JSON.parse to succeed.
        return JsonUtils.trimIndent("{\n        \"width\": " + resizeProperties.width + ",\n        \"height\": " + resizeProperties.height + ",\n        \"customClosePosition\": \"" + resizeProperties.customClosePosition + "\",\n        \"allowOffscreen\": " + resizeProperties.allowOffscreen + "\n    }");
    }

    @JavascriptInterface
    public final String getOrientationProperties() {
        OrientationProperties orientationProperties = this.orientationProperties;
        KotlinChecks.checkNotNullParameter(orientationProperties, "<this>");
        // forceOrientation is inserted unescaped and needs the same quote-free text as
        // customClosePosition.
        return JsonUtils.trimIndent("{\n        \"allowOrientationChange\": " + orientationProperties.allowOrientationChange + ",\n        \"forceOrientation\": \"" + orientationProperties.forceOrientation + "\"\n    }");
    }
}
