/*
 * Reads lines from a file stream through an 8192-byte buffer. It splits on line feed (10) and
 * drops one carriage return (13) before it. A line found inside the current buffer is decoded
 * directly. A line spanning refills is gathered in a mode-0 PooledByteArrayStream whose toString
 * strips the trailing CR and decodes with this reader's charset. readLine and close both lock on
 * the stream, and close sets buf to null, which later reads report as closed.
 */
package app.diskcache;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final InputStream stream;

    public final Charset charset;

    public byte[] buf;

    public int pos;

    public int end;

    /**
     * Only a charset equal to Charsets.SUPPORTED_CHARSET is accepted; any other throws
     * IllegalArgumentException.
     */
    public LineReader(FileInputStream fileInputStream, Charset charset) {
        this.buf = new byte[8192];
        if (charset == null) {
            throw null;
        }
        if (charset.equals(Charsets.SUPPORTED_CHARSET)) {
            this.stream = fileInputStream;
            this.charset = charset;
            return;
        }
        throw new IllegalArgumentException("Unsupported encoding");
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            byte[] buffer = this.buf;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Refills only when the buffer is used up. End of stream throws EOFException, so this
            // method never returns null.
            if (this.pos >= this.end) {
                int length = buffer.length;
                int read = this.stream.read(buffer, 0, length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            for (int index = this.pos; index != this.end; index++) {
                byte[] current = this.buf;
                if (current[index] == 10) {
                    int start = this.pos;
                    int lineEnd = index;
                    // Exclude a carriage return before the line feed.
                    if (index != start && current[index - 1] == 13) {
                        lineEnd = index - 1;
                    }
                    String line = new String(current, start, lineEnd - start, this.charset.name());
                    this.pos = index + 1;
                    return line;
                }
            }
            // No line feed remains in the buffer, so the leftover bytes are copied out and reading
            // continues. The 80 extra bytes leave room for the rest of the line.
            PooledByteArrayStream pooledByteArrayStream = new PooledByteArrayStream(this, (this.end - this.pos) + 80);
            while (true) {
                byte[] pending = this.buf;
                int start = this.pos;
                pooledByteArrayStream.write(pending, start, this.end - start);
                // end is -1 during the read, so if read throws, the next call sees pos >= end and
                // refills instead of reusing stale bytes.
                this.end = -1;
                byte[] refill = this.buf;
                int length = refill.length;
                int read = this.stream.read(refill, 0, length);
                // End of stream in the middle of a line throws, and the partial line is lost.
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
                for (int index = 0; index != this.end; index++) {
                    byte[] current = this.buf;
                    if (current[index] == 10) {
                        int lineStart = this.pos;
                        if (index != lineStart) {
                            // A CR left at the end of an earlier chunk is still stripped, because
                            // toString removes it from the gathered bytes.
                            pooledByteArrayStream.write(current, lineStart, index - lineStart);
                        }
                        this.pos = index + 1;
                        return pooledByteArrayStream.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }
}
