/*
 * Reads a response body that ends only when the codec's source is exhausted. Data passes through
 * until the source returns -1, and then the exchange finishes once.
 */
package net.fendabex;

import checks.KotlinChecks;

import exchange.Http1Codec;

import okio.Buffer;

public final class UnknownLengthSource extends AbstractSource {
    public boolean endOfStream;

    @Override
    public long read(Buffer sink, long byteCount) {
        KotlinChecks.checkNotNullParameter(sink, "sink");
        if (!(!closed)) 
            throw new IllegalStateException("closed".toString());
        if (endOfStream) return -1;

        long read = super.read(sink, 8192L);
        if (read == -1L) {
            // Later reads return -1 without touching the source again.
            endOfStream = true;
            finish();
            return -1;
        }

        return read;
    }

    @Override
    public void close() {
        if (closed) return;
        // Closing before the end still finishes the exchange.
        if (!endOfStream) finish();
        closed = true;
    }

    public UnknownLengthSource(Http1Codec codec) {
        super(codec);
    }
}
