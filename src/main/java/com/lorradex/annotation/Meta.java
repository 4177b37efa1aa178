/*
 * An annotation on types that is kept at runtime, so its values can be read through reflection
 * while the app runs.
 */
package com.lorradex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a template component with its numeric meta values. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Meta {
    /**
     * Empty when a type gives no values.
     */
    int[] values() default {};
}
