/*
 * Backs the window.mraid functions of an ad page: a script that MraidWebViewClient injects
 * forwards each mraid call to these JavascriptInterface methods. The getters build small JSON
 * strings from the property objects held here, and the script parses them. The setters receive
 * JSON.stringify text and pull out single fields by searching for key text rather than parsing
 * JSON. State starts at Loading; expand moves it to Expanded and close to HIDDEN, and both also
 * drive the optional Editor controller. Event names are only recorded; no method here dispatches
 * them.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;

import java.util.LinkedHashSet;

import app.ads.display.AdLoader;
import app.diskcache.Editor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MraidBridge {

    /**
     * The current MRAID state; getState returns its value string to the page, and only expand and
     * close change it after construction.
     */
    public MraidState state;
    /**
     * Each setter replaces this object wholesale, and the matching getter reads whichever object
     * is current.
     */
    public ExpandProperties expandProperties;
    public ResizeProperties resizeProperties;
    public OrientationProperties orientationProperties;
    public final CurrentAppOrientation currentAppOrientation;
    public final Dimensions maxSize;
    public final Dimensions screenSize;
    public final Position currentPosition;
    public final Position defaultPosition;
    /**
     * May be null. expand and close then skip the controller but still change state.
     */
    public final Editor adController;
    /**
     * Names passed to addEventListener, kept in insertion order without duplicates. Adding a name
     * twice keeps one entry, and removing an absent name does nothing.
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

        // Every bridge starts in Loading, whatever the arguments are.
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
        Intrinsics.checkNotNullParameter(event, "event");
        eventListeners.add(event);
    }

    @JavascriptInterface
    public final void removeEventListener(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        eventListeners.remove(event);
    }

    @JavascriptInterface
    public final String getState() {
        // Returns the enum's value string rather than its name, so the page sees whatever
        // MraidState stores there.
        return state.value;
    }

    @JavascriptInterface
    public final boolean isViewable() {
        // Always reports not viewable, whatever the state or position.
        return false;
    }

    @JavascriptInterface
    public final void expand(String url) {
        // Commits the controller, if there is one, before setting Expanded. A second call commits
        // again and leaves the state Expanded.
        Editor editor = adController;
        if (editor != null) {
            editor.commit();
        }
        state = MraidState.Expanded;
    }

    /**
     * editor.primary must be an AdLoader and editor.secondary an AdLoaderListener, or the casts throw. The
     * listener receives LOADED_ERROR, and the state becomes HIDDEN even with no controller.
     */
    @JavascriptInterface
    public final void close() {
        Editor editor = adController;
        if (editor != null) {

            AdLoader adLoader = (AdLoader) editor.primary;
            // showing is cleared before the error is reported, so the loader is already marked as
            // not showing when the listener runs.
            adLoader.showing = false;

            AdLoaderListener adLoaderListener = (AdLoaderListener) editor.secondary;
            adLoader.notifyError(adLoaderListener, ErrorCode.LOADED_ERROR);
        }
        state = MraidState.HIDDEN;
    }

    @JavascriptInterface
    public final void setExpandProperties(String properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        // Each field is the text after its quoted key up to the next comma, or up to the closing
        // brace for the last key, trimmed and then parsed. For example,
        // {"width":320,"height":50,"useCustomClose":false} gives 320, 50 and false. If a key is
        // missing, the whole input reaches parseInt and throws NumberFormatException, so key order
        // and presence matter.
        int width = Integer.parseInt(StringsKt.trim(substringBefore(substringAfter(properties, "\"width\":"), ",")).toString());
        int height = Integer.parseInt(StringsKt.trim(substringBefore(substringAfter(properties, "\"height\":"), ",")).toString());
        boolean useCustomCloseBool = Boolean.parseBoolean(StringsKt.trim(substringBefore(substringAfter(properties, "\"useCustomClose\":"), "}")).toString());
        // A failed parse above throws before this line, so the previous expand properties stay in
        // place.
        expandProperties = new ExpandProperties(width, height, useCustomCloseBool);
    }

    @JavascriptInterface
    public final void setResizeProperties(String properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        int width = Integer.parseInt(StringsKt.trim(substringBefore(substringAfter(properties, "\"width\":"), ",")).toString());
        int height = Integer.parseInt(StringsKt.trim(substringBefore(substringAfter(properties, "\"height\":"), ",")).toString());
        // Takes the text between the quote that opens the value and the next quote; for example,
        // "customClosePosition":"top-right" gives top-right. If the key is absent, the text before
        // the input's first quote is used instead, which is { for JSON.stringify output.
        String customClosePosition = substringBefore(substringAfter(properties, "\"customClosePosition\":\""), "\"");
        // allowOffscreen is expected to be the last key. Boolean.parseBoolean returns false for
        // anything except true in any letter case, so a missing key gives false.
        boolean allowOffscreen = Boolean.parseBoolean(StringsKt.trim(substringBefore(substringAfter(properties, "\"allowOffscreen\":"), "}")).toString());
        resizeProperties = new ResizeProperties(width, height, customClosePosition, allowOffscreen);
    }

    @JavascriptInterface
    public final void setOrientationProperties(String properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        // The value is cut at the next comma, so this key must come before forceOrientation. If it
        // came last, the text true} would parse as false.
        boolean allowChange = Boolean.parseBoolean(StringsKt.trim(substringBefore(substringAfter(properties, "\"allowOrientationChange\":"), ",")).toString());
        String forceOrientation = substringBefore(substringAfter(properties, "\"forceOrientation\":\""), "\"");
        orientationProperties = new OrientationProperties(allowChange, forceOrientation);
    }

    @JavascriptInterface
    public final boolean supports(String feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        // Only the five names listed give true. Matching is case-sensitive, and any other name
        // gives false.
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
        // The placement is always reported as inline.
        return "inline";
    }

    @JavascriptInterface
    public final String getCurrentAppOrientation() {
        CurrentAppOrientation currentAppOrientation = this.currentAppOrientation;
        Intrinsics.checkNotNullParameter(currentAppOrientation, "<this>");
        // The orientation is written between quotes through its toString. Unlike the other
        // getters, the script hands this string to the page without JSON.parse.
        return StringsKt.trimIndent("\n        {\n            \"orientation\": \"" + currentAppOrientation.orientation + "\",\n            \"locked\": true\n        }\n    ");
    }

    @JavascriptInterface
    public final String getMaxSize() {
        Dimensions maxSize = this.maxSize;
        Intrinsics.checkNotNullParameter(maxSize, "<this>");
        // trimIndent removes the shared leading indentation, which leaves a multi-line {"width":
        // W, "height": H} that the script parses with JSON.parse.
        return StringsKt.trimIndent("{\n        \"width\": " + maxSize.width + ",\n        \"height\": " + maxSize.height + "\n    }");
    }

    @JavascriptInterface
    public final String getCurrentPosition() {
        Position currentPosition = this.currentPosition;
        Intrinsics.checkNotNullParameter(currentPosition, "<this>");
        // x and y are always written as 0; only width and height come from the Position.
        // getDefaultPosition below builds its JSON the same way.
        return StringsKt.trimIndent("{\n        \"x\": 0,\n        \"y\": 0,\n        \"width\": " + currentPosition.width + ",\n        \"height\": " + currentPosition.height + "\n    }");
    }

    @JavascriptInterface
    public final String getDefaultPosition() {
        Position defaultPosition = this.defaultPosition;
        Intrinsics.checkNotNullParameter(defaultPosition, "<this>");
        return StringsKt.trimIndent("{\n        \"x\": 0,\n        \"y\": 0,\n        \"width\": " + defaultPosition.width + ",\n        \"height\": " + defaultPosition.height + "\n    }");
    }

    @JavascriptInterface
    public final String getScreenSize() {
        Dimensions screenSize = this.screenSize;
        Intrinsics.checkNotNullParameter(screenSize, "<this>");
        return StringsKt.trimIndent("{\n        \"width\": " + screenSize.width + ",\n        \"height\": " + screenSize.height + "\n    }");
    }

    @JavascriptInterface
    public final String getExpandProperties() {
        ExpandProperties expandProperties = this.expandProperties;
        Intrinsics.checkNotNullParameter(expandProperties, "<this>");
        return StringsKt.trimIndent("{\n        \"width\": " + expandProperties.width + ",\n        \"height\": " + expandProperties.height + ",\n        \"useCustomClose\": " + expandProperties.useCustomClose + "\n    }");
    }

    @JavascriptInterface
    public final String getResizeProperties() {
        ResizeProperties resizeProperties = this.resizeProperties;
        Intrinsics.checkNotNullParameter(resizeProperties, "<this>");
        // customClosePosition is written between quotes exactly as the setter extracted it, so a
        // round trip returns the same string.
        return StringsKt.trimIndent("{\n        \"width\": " + resizeProperties.width + ",\n        \"height\": " + resizeProperties.height + ",\n        \"customClosePosition\": \"" + resizeProperties.customClosePosition + "\",\n        \"allowOffscreen\": " + resizeProperties.allowOffscreen + "\n    }");
    }

    @JavascriptInterface
    public final String getOrientationProperties() {
        OrientationProperties orientationProperties = this.orientationProperties;
        Intrinsics.checkNotNullParameter(orientationProperties, "<this>");
        return StringsKt.trimIndent("{\n        \"allowOrientationChange\": " + orientationProperties.allowOrientationChange + ",\n        \"forceOrientation\": \"" + orientationProperties.forceOrientation + "\"\n    }");
    }

    // StringsKt's forms with the whole string as the missing-delimiter value, as Kotlin's defaults.
    private static String substringBefore(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /**
     * When the delimiter is absent, the whole input is returned. This is why a missing key leaves
     * the full properties text for the parsers above.
     */
    private static String substringAfter(String text, String delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }
}
