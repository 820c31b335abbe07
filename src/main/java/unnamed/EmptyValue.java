/*
 * A stateless singleton SpeedFormatter subtype, reachable only through INSTANCE.
 */
package unnamed;

import usage.SpeedFormatter;

public final class EmptyValue extends SpeedFormatter {

    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }
}
