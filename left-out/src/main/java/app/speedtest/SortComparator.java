/*
 * Orders values of several kinds, chosen by the integer given at construction: maps by a numeric
 * string under "d", files by modification time, name or name prefix, entries by name, and byte
 * arrays by length then content. Further kinds are handed to static comparison methods of other
 * classes. compare switches on sortKind on every call, so one instance sorts only the type its
 * kind expects, and any other type fails the cast with ClassCastException.
 */
package app.speedtest;

import checks.KotlinChecks;
import entries.NamedEntry;
import entries.SortableEntry;
import filenames.FileNameConfig;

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
                KotlinChecks.checkNotNull(firstValue);
                // Ascending by the parsed number, so "2.5" comes before "10". A non-numeric string
                // makes parseDouble throw NumberFormatException.
                double parseDouble = Double.parseDouble((String) firstValue);
                Object secondValue = o2.get("d");
                KotlinChecks.checkNotNull(secondValue);
                return Integer.valueOf(Double.compare(parseDouble, Double.parseDouble((String) secondValue))).intValue();
            case 1:
                // Newest file first
                File file = (File) first;
                File file2 = (File) second;
                return Long.compare(file2.lastModified(), file.lastModified());
            case 2:
                SortableEntry sortableEntry = (SortableEntry) first;
                SortableEntry sortableEntry2 = (SortableEntry) second;
                // Ascending by name with String.compareTo, which is case-sensitive, so "Zeta"
                // sorts before "alpha". Both arguments must be NamedEntry as well as
                // SortableEntry.
                return ((NamedEntry) sortableEntry).name.compareTo(((NamedEntry) sortableEntry2).name);
            case 3:
                // Descending by file name
                File file3 = (File) first;
                return ((File) second).getName().compareTo(file3.getName());
            case 4:
                File file4 = (File) first;
                File file5 = (File) second;
                // Only the first FileNameConfig.prefixLength characters count, so names that share
                // that prefix compare equal. A name shorter than the prefix makes substring throw
                // StringIndexOutOfBoundsException.
                String prefix = file4.getName().substring(0, FileNameConfig.prefixLength);
                return prefix.compareTo(file5.getName().substring(0, FileNameConfig.prefixLength));
            case 5:
                byte[] firstBytes = (byte[]) first;
                byte[] secondBytes = (byte[]) second;
                // Shorter arrays sort first. Arrays of equal length compare byte by byte as signed
                // values, so {1, 2} against {1, 5} gives -3 and {-1} sorts before {1}.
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
            case 6:
                com.applovin.exoplayer2.g.f.c_2.a_2 firstEntry = (com.applovin.exoplayer2.g.f.c_2.a_2) first;
                return com.applovin.exoplayer2.g.f.c_2.a_2.b(firstEntry, (com.applovin.exoplayer2.g.f.c_2.a_2) second);
            case 7:
                return com.applovin.exoplayer2.j.b.a((com.applovin.exoplayer2.v_2) first, (com.applovin.exoplayer2.v_2) second);
            case 8:
                return com.applovin.exoplayer2.j.c_2.c((Integer) first, (Integer) second);
            // Every value not listed above, negatives included, takes this path, so an unknown
            // kind expects Integer arguments.
            default:
                return com.applovin.exoplayer2.j.c_2.d((Integer) first, (Integer) second);
        }
    }
}
