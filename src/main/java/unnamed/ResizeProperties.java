/*
 * Immutable resize settings that MraidBridge.setResizeProperties parses and getResizeProperties
 * returns as JSON; equality compares all four fields, the string by value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResizeProperties {

    public final int width;
    public final int height;
    public final String customClosePosition;
    public final boolean allowOffscreen;

    public ResizeProperties(int width, int height, String customClosePosition, boolean allowOffscreen) {
        this.width = width;
        this.height = height;
        // customClosePosition is not null-checked here, unlike forceOrientation in
        // OrientationProperties. hashCode calls a method on it and so needs it non-null, while
        // equals accepts null through areEqual.
        this.customClosePosition = customClosePosition;
        this.allowOffscreen = allowOffscreen;
    }

    @Override
    public final int hashCode() {
        // Width and height are folded first, then customClosePosition, as a data class hashes;
        // allowOffscreen adds 1 last, so toggling it changes the hash by exactly one.
        return (((((width * 31) + height) * 31) + customClosePosition.hashCode()) * 31) + (allowOffscreen ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "ResizeProperties(width=" + width + ", height=" + height + ", customClosePosition=" + customClosePosition + ", allowOffscreen=" + allowOffscreen + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResizeProperties)) return false;
        ResizeProperties that = (ResizeProperties) other;
        if (this.width != that.width) return false;
        if (this.height != that.height) return false;
        // areEqual treats two nulls as equal and otherwise compares the strings with
        // String.equals.
        if (!Intrinsics.areEqual(this.customClosePosition, that.customClosePosition)) return false;
        return this.allowOffscreen == that.allowOffscreen;
    }
}
