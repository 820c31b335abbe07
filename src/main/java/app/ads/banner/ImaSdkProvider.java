/*
 * A zero-argument function that returns the ImaSdkFactory singleton; the two prebuilt instances,
 * variants 0 and 1, take different switch branches but both return the factory from getInstance.
 */
package app.ads.banner;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImaSdkProvider extends Lambda implements Function0 {
    public static final ImaSdkProvider defaultInstance = new ImaSdkProvider(0, 0);
    public static final ImaSdkProvider alternateInstance = new ImaSdkProvider(0, 1);
    public final int variant;

    public ImaSdkProvider(int arity, int variant) {
        super(arity);
        this.variant = variant;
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
