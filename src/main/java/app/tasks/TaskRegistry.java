/*
 * Starts with a DefaultEventSource, an empty listener list and a FallbackHandler(7), then
 * registers a RegistryCallback with the provider.
 */
package app.tasks;

import handlers.EventHandler;
import providers.DeferredProvider;
import sources.DefaultEventSource;
import sources.EventSource;

import java.util.ArrayList;

public final class TaskRegistry {

    public volatile EventSource source;
    public final ArrayList listeners;
    public volatile EventHandler handler;

    public TaskRegistry(DeferredProvider provider) {
        DefaultEventSource defaultSource = new DefaultEventSource();
        FallbackHandler fallback = new FallbackHandler(7);
        this.source = defaultSource;
        this.listeners = new ArrayList<>();
        this.handler = fallback;
        // Registration comes last, so a callback run at once still finds every field assigned.
        provider.whenReady(new RegistryCallback(this));
    }
}
