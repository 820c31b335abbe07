/*
 * An immutable width and height pair, used by MraidBridge for the maximum and screen sizes it
 * reports to ad pages as JSON.
 */
package unnamed;

public final class Dimensions {

    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return "Dimensions(width=" + width + ", height=" + height + ')';
    }

    @Override
    public final int hashCode() {
        // For example, width 2 and height 3 give 2*31+3 = 65; swapping the two values gives a
        // different hash.
        return (width * 31) + height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Dimensions)) return false;
        Dimensions that = (Dimensions) other;
        if (this.width != that.width) return false;
        return this.height == that.height;
    }
}
