/*
 * Four shared instances each turn one qualified Executor from the component container into a
 * coroutine dispatcher. kind picks the qualifier: 0 is background, 1 is lightweight, 2 is
 * blocking, and any other value is UI. Each create call looks the executor up again and wraps it
 * in a new ExecutorDispatcher.
 */
package executor;

import container.Bundle2;

import qualifiers.BackgroundQualifier;
import qualifiers.BlockingQualifier;
import qualifiers.LightweightQualifier;
import qualifiers.UiQualifier;

import components.ComponentRegistrar2;
import components.Qualified;

import checks.KotlinChecks;

import coroutines.ExecutorDispatcher;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements ComponentRegistrar2 {
    /**
     * The number given here is the kind that create switches on.
     */
    public static final ExecutorProvider BACKGROUND = new ExecutorProvider(0);
    public static final ExecutorProvider LIGHTWEIGHT = new ExecutorProvider(1);
    public static final ExecutorProvider BLOCKING = new ExecutorProvider(2);
    public static final ExecutorProvider UI = new ExecutorProvider(3);

    public final int kind;

    public ExecutorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(Bundle2 c) {
        switch (kind) {
            case 0: {
                // The lookup key pairs the qualifier annotation with Executor, so the container
                // must hold an Executor under that qualifier. A null result throws at the check
                // below, before the cast.
                Object value = c.get(new Qualified(BackgroundQualifier.class, Executor.class));
                KotlinChecks.checkNotNullExpressionValue(value, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorDispatcher((Executor) value);
            }
            case 1: {
                Object value = c.get(new Qualified(LightweightQualifier.class, Executor.class));
                KotlinChecks.checkNotNullExpressionValue(value, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorDispatcher((Executor) value);
            }
            case 2: {
                Object value = c.get(new Qualified(BlockingQualifier.class, Executor.class));
                KotlinChecks.checkNotNullExpressionValue(value, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorDispatcher((Executor) value);
            }
            default: {
                Object value = c.get(new Qualified(UiQualifier.class, Executor.class));
                KotlinChecks.checkNotNullExpressionValue(value, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorDispatcher((Executor) value);
            }
        }
    }
}
