package ads.ima;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import functions.UnitCallback;
import runtime.LambdaBase;

/**
 * Shared no-argument callback. Each invoke returns ImaSdkFactory.getInstance().
 */
public final class ImaSdkFactoryProvider extends LambdaBase implements UnitCallback {
    public static final ImaSdkFactoryProvider INSTANCE = new ImaSdkFactoryProvider(0);

    public ImaSdkFactoryProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return ImaSdkFactory.getInstance();
    }
}
