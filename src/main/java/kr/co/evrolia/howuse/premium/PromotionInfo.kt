/*
 * A promotion info model read from JSON with Gson. Each property maps to the JSON key of the same
 * name. Private setters mean deserialization is the only writer.
 */
package kr.co.evrolia.howuse.premium

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 프로모션 정보
 */

class PromotionInfo {

    @SerializedName("isFreeTrialPeriod")
    @Expose
    var isFreeTrialPeriod: Boolean? = null
        private set

    @SerializedName("serviceType")
    @Expose
    var serviceType: String? = null
        private set

    @SerializedName("promotionTarget")
    @Expose
    var promotionTarget: Boolean = false
        private set

}
