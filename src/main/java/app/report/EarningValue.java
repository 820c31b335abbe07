/*
 * Pairs a revenue amount with its currency string as an immutable value used in reports.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;

public final class EarningValue {
    public final double value;
    public final String currency;

    public EarningValue(String currency, double value) {
        this.value = value;
        this.currency = currency;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EarningValue)) {
            return false;
        }
        EarningValue earningValue = (EarningValue) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with the bit-based hash below.
        if (Double.compare(this.value, earningValue.value) != 0 || !Intrinsics.areEqual(this.currency, earningValue.currency)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.value);
        // Folds the double's 64 bits to 32 the way Double.hashCode does, multiplies by 31, and
        // then adds the currency hash.
        return this.currency.hashCode() + (((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return "value: " + this.value + " " + this.currency;
    }
}
