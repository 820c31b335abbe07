package registry;

import dependencies.DependencyContainer;

import componentapi.ComponentCreator;

import runtime.KotlinChecks;

import activityresults.ResultPayload;
import activityresults.ResultListener;

import com.google.firebase.abt.component.AbtRegistrar;

import failures.FailureListener;

/**
 * All result and failure callbacks are no-ops apart from the argument check.
 */
public final class AbtBridge implements ComponentCreator, ResultListener, FailureListener {
    @Override
    public void onResult(Object callback) {

        // A null result fails the check. A non-ResultPayload argument fails the cast first.
        KotlinChecks.checkNotNullParameter((ResultPayload) callback, "result");

    }

    @Override
    public void onFailure(Exception LogUtils) {
    }

    @Override
    public Object createComponent(DependencyContainer container) {
        return AbtRegistrar.a(container);
    }
}
