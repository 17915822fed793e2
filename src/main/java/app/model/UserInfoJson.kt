package app.model

import com.google.gson.annotations.SerializedName
import kr.co.evrolia.howuse.json.RequestResult

/** The name the account requests' callers give [UserInfoJson]. */
typealias UserInfoResult = UserInfoJson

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
) : RequestResult() {
    // The names the callers read these fields under.
    val emailValue: String? get() = email
    val userIndex: Long get() = u_idx
    val index: Long get() = u_idx
    val userIndexValue: Long @JvmName("userIndexValue") get() = u_idx
    fun getUserIndexValue() = u_idx
    val pointValue: Int get() = point
}
