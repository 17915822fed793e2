package kr.co.evrolia.howuse.comapre

import com.google.gson.annotations.SerializedName
import kr.co.evrolia.howuse.json.RequestResult
import z0.f_2

/**
 * Server usage result for one filter. Both times are in seconds and are multiplied by 1000 before
 * formatting.
 */
class CompareResult : RequestResult() {

    @SerializedName("time")
    @f_2
    @JvmField
    var usageTime : Long = 0L

    @SerializedName("total_time")
    @f_2
    @JvmField
    var totalUsageTime : Long = 0L

}
