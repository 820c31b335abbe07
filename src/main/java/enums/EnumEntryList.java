/*
 * Read-only list over an array of enum constants that finds members by ordinal rather than by
 * scanning. contains and indexOf read the slot at the element's ordinal and compare by identity.
 * lastIndexOf reuses indexOf, which only works if the array holds the constants in ordinal order.
 */
package enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.enums.EnumEntries;

public final class EnumEntryList extends AbstractList implements EnumEntries, Serializable {
    public final Enum[] entries;

    public EnumEntryList(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum entry = (Enum) element;
        int ordinal = entry.ordinal();
        Enum[] values = this.entries;
        // An ordinal outside the array gives null, which never equals the non-null entry. For
        // example, ordinal 5 in a 3-element array gives false, and a constant of another enum with
        // ordinal 1 fails the identity test against values[1].
        return ((ordinal < 0 || ordinal > values.length + (-1)) ? null : values[ordinal]) == entry;
    }

    @Override
    public final Object get(int index) {
        Enum[] values = this.entries;
        int length = values.length;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        return values[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        int ordinal = entry.ordinal();
        Enum[] values = this.entries;
        return ((ordinal < 0 || ordinal > values.length + (-1)) ? null : values[ordinal]) == entry ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        // An ordinal maps to one slot, so the first and last index can only be the same.
        return indexOf(entry);
    }
}
