/*
 * Declares eleven more parameterless int getters, kept apart from the primary set; implementers
 * must supply each one.
 */
package com.welbetia.sdk.values;

public interface IntValuesSecondary {
    int getValueSecondaryD();

    int getValueSecondaryI();

    int getValueSecondaryO();

    int getValueSecondaryS();

    int getValueSecondaryV();

    int getValueSecondaryA0();

    int getValueSecondaryLowerB();

    int getValueSecondaryE0();

    int getValueSecondaryLowerO();

    int getValueSecondaryLowerR();

    int getValueSecondaryLowerV();
}
