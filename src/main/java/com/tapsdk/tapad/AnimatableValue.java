/*
 * Lets an object build a fresh KeyframeAnimation from its own description.
 */
package com.tapsdk.tapad;

public interface AnimatableValue<K, A> {
    KeyframeAnimation<K, A> createAnimation();
}
