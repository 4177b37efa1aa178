/*
 * Lets a layout's confirm panel end the ad without granting its reward.
 */
package com.valnolix.ads.core.modle;

/**
 * The shown ad's request, as the second-confirm panel sees it: the user gives up the reward.
 */
public interface AdRequest {
    void reject();
}
