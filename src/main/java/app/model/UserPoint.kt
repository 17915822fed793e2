/*
 * Holds a Gson-read point balance as a Long with an optional error message, and extends
 * RequestResult.
 */
package app.model

import com.google.gson.annotations.SerializedName
import kr.co.evrolia.howuse.json.RequestResult

data class UserPoint(
        @SerializedName("point")
        val point: Long,
        @SerializedName("errorMessage")
        val errorMessage: String?
) : RequestResult()
