package com.seldenix.ssp.ad.visibility;

import com.seldenix.ssp.ad.aa.ViewShowListener;

/** Told when an ad view is shown or hidden, and how long it has been shown. */
public interface ViewVisibilityListener extends ViewShowListener {
}
