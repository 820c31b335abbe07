/*
 * Width and height of a position whose x and y are always zero, both in toString and in the JSON
 * that MraidBridge builds; equality and hashing use width and height only.
 */
package unnamed;

public final class Position {

    public final int width;
    public final int height;

    public Position(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return "Position(x=" + 0 + ", y=" + 0 + ", width=" + width + ", height=" + height + ')';
    }

    @Override
    public final int hashCode() {
        // For example, width 10 and height 5 hash to 315.
        return this.width * 31 + this.height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Position)) return false;
        Position that = (Position) other;
        if (this.width != that.width) return false;
        return this.height == that.height;
    }
}
