/*
 * Two zero-argument lambdas that feed LazyKt.lazy in the ad classes: OutStreamAd uses sdkProvider
 * and InlineAd uses sdkProviderAlt. Both variants return ImaSdkFactory.getInstance().
 */
package app.ads.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

// Lazy initializers that return the shared ImaSdkFactory instance
public final class SdkProviderHolder extends Lambda implements Function0 {
    public static final SdkProviderHolder sdkProvider = new SdkProviderHolder(0, 0);
    public static final SdkProviderHolder sdkProviderAlt = new SdkProviderHolder(0, 1);
    public final int variant;

    public SdkProviderHolder(int i, int i2) {
        // The first argument is the lambda's arity, 0 for Function0; the second only selects the
        // branch in invoke.
        super(i);
        this.variant = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ImaSdkFactory.getInstance();
            default:
                return ImaSdkFactory.getInstance();
        }
    }
}
