package app.model

import com.google.gson.annotations.SerializedName
import kr.co.evrolia.howuse.json.RequestResult

/**
 * Gson skips the constructor, so missing keys leave email null and numbers 0.
 */
data class UserInfoJson (
        @SerializedName("email")
        val email: String,
        @SerializedName("u_idx")
        val u_idx: Long,
        @SerializedName("point")
        val point: Int,
        @SerializedName("isUpdate")
        val isUpdate: Int
) : RequestResult()
