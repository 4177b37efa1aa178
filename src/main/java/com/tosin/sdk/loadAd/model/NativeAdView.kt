package com.tosin.sdk.loadAd.model

import android.view.View

/** One rendered feed ad: its view and the price it was bought at. */
class NativeAdView @JvmOverloads constructor(var view: View? = null, var ecpm: Int? = null)
