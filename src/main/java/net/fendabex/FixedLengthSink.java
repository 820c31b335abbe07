/*
 * Writes a request body of a known length straight onto the codec's sink, with no framing. Close
 * writes nothing; it only detaches the forwarding timeout and sets the codec state to 3.
 */
package net.fendabex;

import checks.KotlinChecks;

import exchange.Http1Codec;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

import util.Util;

public final class FixedLengthSink implements Sink {
    public final ForwardingTimeout timeout;
    public boolean closed;
    public final Http1Codec codec;

    public FixedLengthSink(Http1Codec codec) {
        KotlinChecks.checkNotNullParameter(codec, "this$0");
        this.codec = codec;
        this.timeout = new ForwardingTimeout(((BufferedSink) codec.sink).timeout());
    }

    @Override
    public void write(Buffer source, long byteCount) {
        KotlinChecks.checkNotNullParameter(source, "source");
        if (!(!closed)) throw new IllegalStateException("closed".toString());
        // Rejects a byteCount below zero or larger than the bytes held in source, before anything
        // is written.
        Util.checkOffsetAndCount(source.size, 0L, byteCount);
        ((BufferedSink) codec.sink).write(source, byteCount);
    }

    @Override
    public void flush() {
        // Once the sink is closed, flush does nothing.
        if (closed) return;
        ((BufferedSink) codec.sink).flush();
    }

    @Override
    public void close() {
        // Repeated close calls return early and leave the codec state alone.
        if (closed) return;
        closed = true;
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
