/*
 * A single-method callback that takes one value and returns nothing, so it can be written as a
 * lambda.
 */
package com.seldenix.ssp.ad.function;

@FunctionalInterface
public interface ValueConsumer<T> {
    void accept(T value);
}
