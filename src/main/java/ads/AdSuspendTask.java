/*
 * Runs one of two coroutine bodies chosen by kind, with input and extra as its two captured
 * values. create and invoke each build a fresh task of the same kind bound to the given
 * continuation, and invoke then runs invokeSuspend on it at once. Neither body ever suspends, so
 * all of the work finishes inside that call.
 */
package ads;

import kotlin.jvm.functions.Function2;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.BaseAd;

import java.io.IOException;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.network.HttpClient;

import app.ads3.TqcLogger;

import kotlin.coroutines.Continuation;

/**
 * Two coroutine bodies. Kind 0 resets a BaseAd and shows it. Any other kind fetches and parses
 * the device test list for the key.
 */
public final class AdSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object input;
    public final Object extra;

    public AdSuspendTask(Object input, Object extra, Continuation continuation, int kind) {
        // The 2 passed to super is the lambda's arity, matching Function2.
        super(2, continuation);
        this.kind = kind;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored. input and extra are carried over with casts, so a wrong
        // type fails here with ClassCastException, and any non-zero kind becomes kind 1.
        switch (kind) {
            case 0:
                return new AdSuspendTask((BaseAd) input, (AdRequest) extra, continuation, 0);
            default:
                return new AdSuspendTask((String) input, (HttpClient) extra, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Kind 0 drops its body's result and returns Unit.INSTANCE. The other kind returns
        // its body's result directly.
        switch (kind) {
            case 0: {
                AdSuspendTask task = new AdSuspendTask((BaseAd) input, (AdRequest) extra, (Continuation) continuation, 0);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default:
                return new AdSuspendTask((String) input, (HttpClient) extra, (Continuation) continuation, 1).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            switch (kind) {
                case 0: {
                    // Rethrows if the resumed value is a failed Result, before the ad is touched.
                    ResultKt.throwOnFailure(object);
                    BaseAd ad = (BaseAd) input;
                    ad.onReset();
                    ad.showInternal((AdRequest) extra, false);
                    return Unit.INSTANCE;
                }
                default: {
                    HttpClient client = (HttpClient) extra;
                    String key = (String) input;
                    ResultKt.throwOnFailure(object);
                    Object outcome;
                    try {
                        TqcLogger.logPrimary("Request get device test list: " + key);
                        String response = HttpClient.fetch(client, key);
                        TqcLogger.logPrimary("Result :".concat(response));
                        // A JSONException from malformed text is not an IOException, so it skips
                        // this catch and leaves through sneakyThrow instead of becoming a failure
                        // value.
                        outcome = HttpClient.parse(client, new JSONObject(response));
                    } catch (IOException e) {
                        // Network errors come back as a failure value rather than being thrown.
                        outcome = ResultKt.createFailure(e);
                    }
                    return outcome;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
