/*
 * Holds one cache key's state: a length, a final file and a .tmp file for each value index, plus a
 * dirty flag and the Editor currently working on it.
 */
package app.diskcache;

import java.io.File;

public final class Entry {
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;

    /**
     * Files are named key.index and key.index.tmp in the cache directory. For key "a" with two
     * values this gives a.0, a.0.tmp, a.1 and a.1.tmp. setLength rewinds the builder to "key."
     * before each index.
     */
    public Entry(DiskLruCache diskLruCache, String str) {
        this.cache = diskLruCache;
        this.key = str;
        int count = diskLruCache.valueCount;
        this.lengths = new long[count];
        this.cleanFiles = new File[count];
        this.dirtyFiles = new File[count];
        StringBuilder builder = new StringBuilder(str);
        builder.append('.');
        int length = builder.length();
        for (int index = 0; index < diskLruCache.valueCount; index++) {
            builder.append(index);
            this.cleanFiles[index] = new File(diskLruCache.directory, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[index] = new File(diskLruCache.directory, builder.toString());
            builder.setLength(length);
        }
    }

    public final DiskLruCache cache;
    public final String key;
    public boolean dirty;
    public Editor editor;

    /**
     * Each length is preceded by a space, so {5, 12} gives " 5 12" and an empty array gives "".
     */
    public final String getLengthsString() {
        StringBuilder builder = new StringBuilder();
        for (long size : this.lengths) {
            builder.append(' ');
            builder.append(size);
        }
        return builder.toString();
    }
}
