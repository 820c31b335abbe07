/*
 * Writes a request body onto the codec's sink using HTTP chunked transfer coding. Each write
 * becomes one chunk framed by a hexadecimal size line and CRLF. Close appends the terminating
 * zero-size chunk, detaches the forwarding timeout and sets the codec state to 3.
 */
package net.fendabex;

import checks.KotlinChecks;

import exchange.Http1Codec;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class ChunkedSink implements Sink {
    public final ForwardingTimeout timeout;
    public boolean closed;
    public final Http1Codec codec;

    public ChunkedSink(Http1Codec codec) {
        KotlinChecks.checkNotNullParameter(codec, "this$0");
        this.codec = codec;
        this.timeout = new ForwardingTimeout(((BufferedSink) codec.sink).timeout());
    }

    /**
     * For example, a byteCount of 300 writes "12c\r\n", then the 300 bytes, then "\r\n".
     */
    @Override
    public void write(Buffer source, long byteCount) {
        KotlinChecks.checkNotNullParameter(source, "source");
        if (!(!closed)) {
            throw new IllegalStateException("closed".toString());
        }

        // Empty writes are skipped, because a zero-size chunk would end the body early.
        if (byteCount == 0L) return;

        ((BufferedSink) codec.sink).writeHexadecimalUnsignedLong(byteCount);
        ((BufferedSink) codec.sink).writeUtf8("\r\n");
        ((BufferedSink) codec.sink).write(source, byteCount);
        ((BufferedSink) codec.sink).writeUtf8("\r\n");
    }

    @Override
    public synchronized void flush() {
        if (closed) return;
        ((BufferedSink) codec.sink).flush();
    }

    @Override
    public synchronized void close() {
        // Only the first close writes the terminator, so a second call cannot end the body twice.
        if (closed) return;
        closed = true;
        // a zero-size chunk ends the body
        ((BufferedSink) codec.sink).writeUtf8("0\r\n\r\n");
        Timeout delegate = timeout.delegate;
        timeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        codec.state = 3;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }
}
