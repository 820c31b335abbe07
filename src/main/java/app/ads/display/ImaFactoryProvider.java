/*
 * Supplies the shared ImaSdkFactory instance as a zero-argument Kotlin function, so it can back a
 * lazily built value.
 */
package app.ads.display;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImaFactoryProvider extends Lambda implements Function0 {
    public static final ImaFactoryProvider INSTANCE = new ImaFactoryProvider(0); //singleton

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ImaSdkFactory.getInstance();
    }

    public ImaFactoryProvider(int arity) {
        super(arity);
    }
}
