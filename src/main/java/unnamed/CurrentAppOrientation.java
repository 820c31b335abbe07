/*
 * Holds one orientation value for the ad bridge, whose getCurrentAppOrientation reports it with
 * locked fixed at true; equality compares the wrapped objects by identity, not by equals.
 */
package unnamed;

public final class CurrentAppOrientation {

    public final RequestLoadListener orientation;

    public CurrentAppOrientation(RequestLoadListener orientation) {
        this.orientation = orientation;
    }

    @Override
    public final int hashCode() {
        // The trailing plus one folds in the fixed locked flag, so the hash is the wrapped
        // object's hash times 31 plus one.
        return (orientation.hashCode() * 31) + 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CurrentAppOrientation)) return false;
        CurrentAppOrientation that = (CurrentAppOrientation) other;
        return this.orientation == that.orientation;
    }

    @Override
    public final String toString() {
        return "CurrentAppOrientation(orientation=" + orientation + ", locked=true)";
    }
}
