/*
 * Holds a reply read by Gson that carries a point count and Long start and end values, and extends
 * RequestResult.
 */
package app.model

import com.google.gson.annotations.SerializedName
import kr.co.evrolia.howuse.json.RequestResult

data class ForceUnLockJson(
        @SerializedName("point")
        val point: Int,
        @SerializedName("st_date")
        val st_date: Long,
        @SerializedName("ed_date")
        val ed_date: Long
) : RequestResult()
