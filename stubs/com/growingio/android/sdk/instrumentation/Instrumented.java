/*
 * Stands for GrowingIO's marker annotation for methods its build plugin instrumented; it carries
 * no behaviour.
 */
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
