package ads;

import functions.Function2;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.base.ManagedAd;

import java.io.IOException;

import org.json.JSONObject;

import results.KotlinResult;
import results.KotlinUnit;

import x6.SuspendLambda;

import devicetest.DeviceTestClient;

import tracking.AdLog;

import v4.PermissionUtils;

import continuations.Continuation;

/**
 * Two coroutine bodies. Kind 0 resets a ManagedAd and shows it. Any other kind fetches and parses
 * the device test list for the key.
 */
public final class AdSuspendTask extends SuspendLambda implements Function2 {
    public final int kind;
    public final Object input;
    public final Object extra;

    public AdSuspendTask(Object input, Object extra, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                return new AdSuspendTask((ManagedAd) input, (AdRequest) extra, continuation, 0);
            default:
                return new AdSuspendTask((String) input, (DeviceTestClient) extra, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Kind 0 drops its body's result and returns KotlinUnit.INSTANCE. The other kind returns
        // its body's result directly.
        switch (kind) {
            case 0: {
                AdSuspendTask task = new AdSuspendTask((ManagedAd) input, (AdRequest) extra, (Continuation) continuation, 0);
                task.invokeSuspend(KotlinUnit.INSTANCE);
                return KotlinUnit.INSTANCE;
            }
            default:
                return new AdSuspendTask((String) input, (DeviceTestClient) extra, (Continuation) continuation, 1).invokeSuspend(KotlinUnit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            switch (kind) {
                case 0: {
                    PermissionUtils.throwOnFailure(object);
                    ManagedAd ad = (ManagedAd) input;
                    ad.onReset();
                    ad.showInternal((AdRequest) extra, false);
                    return KotlinUnit.INSTANCE;
                }
                default: {
                    DeviceTestClient client = (DeviceTestClient) extra;
                    String key = (String) input;
                    PermissionUtils.throwOnFailure(object);
                    Object outcome;
                    try {
                        AdLog.logPrimary("Request get device test list: " + key);
                        String response = DeviceTestClient.fetch(client, key);
                        AdLog.logPrimary("Result :".concat(response));
                        outcome = DeviceTestClient.parse(client, new JSONObject(response));
                    } catch (IOException e) {
                        outcome = PermissionUtils.createFailure(e);
                    }
                    return new KotlinResult(outcome);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
