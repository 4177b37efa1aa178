package unnamed

import com.tosin.sdk.loadAd.model.BinddingData

/** The price of a bid (BaseAdLoader.getBidPrice) in extension form. */
fun BinddingData?.getBidPrice(): Int = BaseAdLoader.getBidPrice(this)
