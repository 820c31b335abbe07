/*
 * Returns the shared ImaSdkFactory instance through a Kotlin no-argument function object, so code
 * that takes a Function0 can obtain the factory through INSTANCE.
 */
package ads.ima;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImaSdkFactoryProvider extends Lambda implements Function0 {
    public static final ImaSdkFactoryProvider INSTANCE = new ImaSdkFactoryProvider(0);

    public ImaSdkFactoryProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return ImaSdkFactory.getInstance();
    }
}
