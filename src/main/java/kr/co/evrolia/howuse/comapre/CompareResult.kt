/*
 * Response parsed by Gson; totalUsageTime, read from "total_time", is the seconds figure shown and
 * charted.
 */
package kr.co.evrolia.howuse.comapre

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kr.co.evrolia.howuse.json.RequestResult

class CompareResult : RequestResult() {

    @SerializedName("time")
    @Expose
    @JvmField
    var usageTime : Long = 0L

    @SerializedName("total_time")
    @Expose
    @JvmField
    var totalUsageTime : Long = 0L

}
