/*
 * Holds one shared l7.h_2 built from three nulls and a mutable static slot of the same type.
 */
package x6;

public abstract class f_2 {
    public static final l7.h_2 a = new l7.h_2(null, null, null);
    public static l7.h_2 b;
}
