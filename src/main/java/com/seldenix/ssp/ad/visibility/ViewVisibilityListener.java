package com.seldenix.ssp.ad.visibility;

import com.seldenix.ssp.ad.aa.b_2;

/** Told when an ad view is shown or hidden, and how long it has been shown. */
public interface ViewVisibilityListener extends b_2 {
}
