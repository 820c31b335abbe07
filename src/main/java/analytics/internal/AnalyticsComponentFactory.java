/*
 * Stateless singleton that passes the component container straight to the
 * AnalyticsConnectorRegistrar lambda that builds the analytics connector.
 */
package analytics.internal;

import components.Bundle2;

import registrar.ComponentRegistrar2;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

public final class AnalyticsComponentFactory implements ComponentRegistrar2 {
    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    @Override
    public final Object create(Bundle2 factory) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(factory);
    }
}
