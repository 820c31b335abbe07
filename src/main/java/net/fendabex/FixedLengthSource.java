/*
 * Reads a response body of declared length from the codec's source. bytesRemaining counts down
 * with each read, and the exchange finishes exactly when it reaches zero. A source that ends early
 * is treated as a protocol error.
 */
package net.fendabex;

import checks.KotlinChecks;

import connection.Connection;

import exchange.Http1Codec;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

import util.Util;

public final class FixedLengthSource extends AbstractSource {
    public long bytesRemaining;

    public FixedLengthSource(Http1Codec codec, long length) {
        super(codec);
        KotlinChecks.checkNotNullParameter(codec, "this$0");
        this.bytesRemaining = length;
        // A zero-length body finishes at once, so the first read returns -1.
        if (length == 0L) finish();
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        KotlinChecks.checkNotNullParameter(sink, "sink");

        if (!(!closed)) {
            throw new IllegalStateException("closed".toString());
        }

        if (bytesRemaining == 0L) return -1;

        // For example, a length of 10000 reads 8192 bytes and then at most 1808, after which
        // finish runs.
        long read = super.read(sink, Math.min(bytesRemaining, 8192L));
        if (read == -1L) {
            ((Connection) codec.connection).noNewExchanges();
            ProtocolException e = new ProtocolException("unexpected end of stream");
            finish();
            throw sneakyThrow(e);
        }

        bytesRemaining -= read;
        if (bytesRemaining == 0L) {
            finish();
        }
        return read;
    }

    @Override
    public void close() {
        if (closed) return;
        // If part of the body is unread and cannot be discarded, the connection takes no new
        // exchanges and the exchange is finished.
        if (bytesRemaining != 0L && !Util.discard(this, TimeUnit.MILLISECONDS)) {
            ((Connection) codec.connection).noNewExchanges();
            finish();
        }
        closed = true;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
