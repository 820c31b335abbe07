/*
 * Base class for the response-body sources. Each one reads through the codec's shared source and
 * wraps that source's timeout in a forwarding timeout, which finish later detaches. Subclasses
 * limit how much each read takes and call finish once the body ends. If a read here fails with an
 * IOException, the connection is marked for no new exchanges and the exchange is finished before
 * the exception is rethrown.
 */
package net.fendabex;

import checks.KotlinChecks;

import connection.Connection;

import exchange.Http1Codec;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

public abstract class AbstractSource implements Source {
    public final ForwardingTimeout timeout;
    public boolean closed;
    public final Http1Codec codec;

    public AbstractSource(Http1Codec codec) {
        KotlinChecks.checkNotNullParameter(codec, "this$0");
        this.codec = codec;
        this.timeout = new ForwardingTimeout(((BufferedSource) codec.source).timeout());
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        KotlinChecks.checkNotNullParameter(sink, "sink");
        try {
            return ((BufferedSource) codec.source).read(sink, byteCount);
        } catch (Exception e) {
            // the source throws IOException without declaring it
            if (e instanceof IOException) {
                ((Connection) codec.connection).noNewExchanges();
                finish();
            }
            throw e;
        }
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }


    public final void finish() {
        // Repeated calls return quietly once the state is 6, and any state other than 5 or 6
        // throws.
        if (codec.state == 6) return;
        if (codec.state != 5) throw new IllegalStateException(KotlinChecks.concat(Integer.valueOf(codec.state), "state: "));
        // detach the timeout from the codec's source
        Timeout delegate = timeout.delegate;
        // Swapping in Timeout.NONE stops this wrapper from forwarding. The old delegate, the codec
        // source's own timeout, then has its deadline and timeout cleared.
        timeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        codec.state = 6;
    }
}
