/*
 * Immutable expand settings that MraidBridge.setExpandProperties parses from the ad page and
 * getExpandProperties sends back. toString and hashCode also include an isModal flag fixed at
 * true, which has no field.
 */
package unnamed;

public final class ExpandProperties {

    public final int width;
    public final int height;
    public final boolean useCustomClose;

    public ExpandProperties(int width, int height, boolean useCustomClose) {
        this.width = width;
        this.height = height;
        this.useCustomClose = useCustomClose;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExpandProperties)) return false;
        ExpandProperties that = (ExpandProperties) other;
        if (this.width != that.width) return false;
        if (this.height != that.height) return false;
        return this.useCustomClose == that.useCustomClose;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order and multiplies by 31 at each step. For example,
        // width 1, height 2 and useCustomClose false give 33, then 1023, then 1023*31+1 = 31714.
        int hash = this.width;
        hash = hash * 31 + this.height;
        hash = hash * 31 + (this.useCustomClose ? 1 : 0);
        // isModal is always true
        hash = hash * 31 + 1;
        return hash;
    }

    @Override
    public final String toString() {
        return "ExpandProperties(width=" + width + ", height=" + height +
                ", useCustomClose=" + useCustomClose + ", isModal=true)";
    }
}
