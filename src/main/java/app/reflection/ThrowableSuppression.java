/*
 * Looks up, once at class load, the public Throwable method addSuppressed that takes a single
 * Throwable, and keeps it for reflective calls.
 */
package app.reflection;

import F6.i_2;

import java.lang.reflect.Method;

public abstract class ThrowableSuppression {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        i_2.c(methods);
        Method suppressedMethod = null;
        for (Method method : methods) {
            if (i_2.a(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                i_2.e(parameterTypes, "getParameterTypes(...)");
                if (parameterTypes.length == 1 && i_2.a(parameterTypes[0], Throwable.class)) {
                    suppressedMethod = method;
                    break;
                }
            }
        }
        // Stays null when no such method is found, so code using it must handle null.
        addSuppressedMethod = suppressedMethod;
        // Also searches for getSuppressed; the result is not kept.
        for (Method method : methods) {
            if (i_2.a(method.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
