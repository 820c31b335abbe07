/*
 * Immutable orientation settings that an ad page sets through MraidBridge.setOrientationProperties
 * and reads back as JSON. forceOrientation must not be null, and equality compares both fields,
 * the string by value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OrientationProperties {

    public final boolean allowOrientationChange;
    public final String forceOrientation;

    public OrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        // A null forceOrientation throws before any field is set. The bridge always passes a
        // substring result, which is not null.
        Intrinsics.checkNotNullParameter(forceOrientation, "forceOrientation");
        this.allowOrientationChange = allowOrientationChange;
        this.forceOrientation = forceOrientation;
    }

    @Override
    public final String toString() {
        return "OrientationProperties(allowOrientationChange=" + allowOrientationChange + ", forceOrientation=" + forceOrientation + ')';
    }

    @Override
    public final int hashCode() {
        // The flag adds 31 or 0 on top of the string's hash, so the same string with the flag true
        // or false gives hashes exactly 31 apart.
        return forceOrientation.hashCode() + ((allowOrientationChange ? 1 : 0) * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrientationProperties)) {
            return false;
        }
        OrientationProperties that = (OrientationProperties) other;
        if (this.allowOrientationChange != that.allowOrientationChange) {
            return false;
        }
        // areEqual compares the strings by value, so two separately extracted strings with the
        // same text count as equal.
        if (!Intrinsics.areEqual(this.forceOrientation, that.forceOrientation)) {
            return false;
        }
        return true;
    }
}
