/*
 * Orders values of one of four kinds, chosen at construction: maps by a numeric string under "d",
 * files newest first, files by name descending, and byte arrays by length then content. Any other
 * kind compares every pair as equal. Each kind expects its own argument type and fails with
 * ClassCastException otherwise.
 */
package app.speedtest;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int sortKind;

    public SortComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.sortKind) {
            case 0:
                Map o1 = (Map) first;
                Map o2 = (Map) second;
                Object firstValue = o1.get("d");
                // checkNotNull throws NullPointerException when a map lacks "d". The strings
                // compare as ascending numbers, so "9" precedes "10".
                Intrinsics.checkNotNull(firstValue);
                double parseDouble = Double.parseDouble((String) firstValue);
                Object secondValue = o2.get("d");
                Intrinsics.checkNotNull(secondValue);
                return Integer.valueOf(Double.compare(parseDouble, Double.parseDouble((String) secondValue))).intValue();
            case 1:
                // Newest file first
                File file = (File) first;
                File file2 = (File) second;
                return Long.compare(file2.lastModified(), file.lastModified());
            case 3:
                // Descending by file name
                File file3 = (File) first;
                return ((File) second).getName().compareTo(file3.getName());
            case 5:
                byte[] firstBytes = (byte[]) first;
                byte[] secondBytes = (byte[]) second;
                if (firstBytes.length == secondBytes.length) {
                    for (int i = 0; i < firstBytes.length; i++) {
                        byte b = firstBytes[i];
                        byte b2 = secondBytes[i];
                        if (b != b2) {
                            return b - b2;
                        }
                    }
                    return 0;
                }
                return firstBytes.length - secondBytes.length;
            default:
                // Returning 0 treats all pairs as equal, so a stable sort such as List.sort keeps
                // the input order.
                return 0;
        }
    }
}
