/*
 * A ByteArrayOutputStream whose mode is fixed by the constructor. Mode 0 serves LineReader: writes
 * go straight to the superclass, and toString strips one trailing CR and decodes with the reader's
 * charset. Mode 1 starts from an array returned by pool.j. Its writes are synchronized and first
 * call ensureCapacity, which takes a larger array from pool.j and passes the old one to pool.f.
 * close and finalize also pass buf to pool.f.
 */
package app.diskcache;

import com.google.android.gms.internal.ads.Q3_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PooledByteArrayStream extends ByteArrayOutputStream {
    public final Object owner;

    public final int mode;

    public PooledByteArrayStream(LineReader lineReader, int size) {
        super(size);
        mode = 0;
        this.owner = lineReader;
    }

    /**
     * Asks the pool for at least 256 bytes, so a size of 10 still requests 256.
     */
    public PooledByteArrayStream(Q3_2 pool, int size) {
        super();
        mode = 1;
        this.owner = pool;
        this.buf = pool.j(Math.max(size, 256));
    }

    /**
     * Holds one lock across the capacity check and the write.
     */
    private final synchronized void writeByteSync(int b) {
        ensureCapacity(1);
        super.write(b);
    }

    private final synchronized void writeBytesSync(int off, int len, byte[] data) {
        ensureCapacity(len);
        super.write(data, off, len);
    }

    /**
     * In mode 1, buf is nulled after it is passed to pool.f.
     */
    @Override
    public final void close() throws IOException {
        switch (mode) {
            case 1:
                ((Q3_2) owner).f(buf);
                buf = null;
                super.close();
                break;
            default:
                super.close();
                break;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (mode) {
            case 1:
                ((Q3_2) owner).f(buf);
                break;
            default:
                super.finalize();
                break;
        }
    }

    /**
     * Used only by the mode-1 write paths. It requests double the needed size, so count 300 plus
     * 100 extra asks for 800. The old contents are copied before the old array goes to pool.f.
     */
    public final void ensureCapacity(int extra) {
        if (count + extra > buf.length) {
            int capacity = count + extra;
            Q3_2 pool = (Q3_2) owner;
            byte[] newBuffer = pool.j(capacity + capacity);
            System.arraycopy(buf, 0, newBuffer, 0, count);
            pool.f(buf);
            buf = newBuffer;
        }
    }

    @Override
    public final String toString() {
        // Mode 1 falls back to ByteArrayOutputStream's decoding with the platform default charset.
        switch (mode) {
            case 0:
                int size = this.count;
                int length;
                // Drop a trailing carriage return.
                if (size <= 0 || this.buf[size - 1] != 13) {
                    length = size;
                } else {
                    length = size - 1;
                }
                try {
                    return new String(this.buf, 0, length, ((LineReader) owner).charset.name());
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            default:
                return super.toString();
        }
    }

    @Override
    public final void write(int b) {
        switch (mode) {
            case 1:
                writeByteSync(b);
                break;
            default:
                super.write(b);
                break;
        }
    }

    @Override
    public final void write(byte[] data, int off, int len) {
        switch (mode) {
            case 1:
                writeBytesSync(off, len, data);
                break;
            default:
                super.write(data, off, len);
                break;
        }
    }
}
