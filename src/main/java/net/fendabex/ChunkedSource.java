/*
 * Reads a chunked response body from the codec's source, one chunk at a time. bytesRemaining holds
 * what is left of the current chunk. readChunkSize parses each size line, and a size of zero ends
 * the body: it reads the trailers, passes them to the cookie jar and finishes the exchange. Reads
 * never cross a chunk boundary, so each refill starts exactly at a size line.
 */
package net.fendabex;

import checks.KotlinChecks;

import connection.Connection;

import exchange.Http1Codec;

import http.HttpHeaders;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import reader.HeadersReader;

import text.StringPrefix;
import text.StringUtils;

import util.Util;

import web.Client;
import web.Headers;
import web.Url;

public final class ChunkedSource extends AbstractSource {

    public final Url url;
    /**
     * -1 means no size line has been read yet, which tells readChunkSize not to consume a CRLF
     * before the first chunk.
     */
    public long bytesRemaining = -1L;
    public boolean hasMoreChunks = true;

    public ChunkedSource(Http1Codec codec, Url url) {
        super(codec);
        KotlinChecks.checkNotNullParameter(codec, "this$0");
        KotlinChecks.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        KotlinChecks.checkNotNullParameter(sink, "sink");

        if (!(!closed)) {
            throw new IllegalStateException("closed".toString());
        }

        if (!hasMoreChunks) return -1;
        if (bytesRemaining == 0L || bytesRemaining == -1L) {
            readChunkSize();
            if (!hasMoreChunks) return -1;
        }

        // The request is capped at what is left of the chunk. For example, 20000 remaining asks
        // for 8192.
        long read = super.read(sink, Math.min(8192L, bytesRemaining));
        // If the source ends in the middle of a chunk, the connection takes no new exchanges, the
        // exchange finishes, and a ProtocolException is thrown.
        if (read == -1L) {
            ((Connection) codec.connection).noNewExchanges();
            ProtocolException e = new ProtocolException("unexpected end of stream");
            finish();
            throw sneakyThrow(e);
        }

        bytesRemaining -= read;
        return read;
    }

    private void readChunkSize() {
        // The CRLF that follows the previous chunk's data is consumed before the next size line.
        if (bytesRemaining != -1L) ((BufferedSource) codec.source).readUtf8LineStrict();
        try {
            bytesRemaining = ((BufferedSource) codec.source).readHexadecimalUnsignedLong();
            String extensions = StringUtils.trim(((BufferedSource) codec.source).readUtf8LineStrict()).toString();
            // For example, "1a;name=v" gives 26 bytes with extensions ";name=v". "1a x" is
            // rejected, because any extensions must begin with ";".
            if (bytesRemaining < 0L || extensions.length() > 0 && !StringPrefix.startsWith(extensions, ";", false)) {
                throw sneakyThrow(new ProtocolException("expected chunk size and optional extensions" + " but was \"" + bytesRemaining + extensions + "\""));
            }
        } catch (NumberFormatException e) {
            // A malformed hexadecimal size is reported as a ProtocolException instead of a
            // NumberFormatException.
            throw sneakyThrow(new ProtocolException(e.getMessage()));
        }

        if (bytesRemaining == 0L) {
            hasMoreChunks = false;
            // Trailers are stored on the codec and handed, together with the url, to
            // HttpHeaders.receiveHeaders.
            codec.trailers = ((HeadersReader) codec.trailersSupplier).readHeaders();
            HttpHeaders.receiveHeaders(((Client) codec.response).cookieJar, url, (Headers) codec.trailers);
            finish();
        }
    }

    @Override
    public void close() {
        if (closed) return;
        // If chunks remain and the rest of the body cannot be discarded, the connection is marked
        // for no new exchanges and the exchange is finished.
        if (hasMoreChunks && !Util.discard(this, TimeUnit.MILLISECONDS)) {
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
