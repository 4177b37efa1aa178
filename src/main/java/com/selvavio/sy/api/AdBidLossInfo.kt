/*
 * A lost bid's reason code and its price text, plus a winner name that is set after construction;
 * the nested companions supply the allowed codes and the OTHER name.
 */
package com.selvavio.sy.api

/**
 * A lost bid as the SY server takes it: why it was lost, the winning price and who won.
 */
class AdBidLossInfo(val loseType: Int, val price: String) {
    var adnName: String? = null

    class AdLoseType {
        companion object {
            val lowEcpm = 1
            val timeout = 2
        }
    }

    class AdLoseAdn {
        companion object {
            val OTHER = "other"
        }
    }
}
