/*
 * Runtime-retained annotation holding a single int, readable through reflection.
 */
package app.permission.dialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequestCode {
    int value();
}
