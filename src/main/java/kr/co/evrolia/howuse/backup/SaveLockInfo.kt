/*
 * Holds one saved lock entry that Gson reads from JSON, matched by the serialized key names rather
 * than the property names.
 */
package kr.co.evrolia.howuse.backup

import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * SaveLockUtils.parseSaveLocks maps id to SaveLock.parentId and localId to SaveLock.id, so the two
 * identifiers must not be swapped.
 */
data class SaveLockInfo(
    @Expose @PrimaryKey @SerializedName("ID") var id: Int = 0,
    @Expose @SerializedName("ver") var version: Int = 0,
    @Expose @SerializedName("localId") var localId: Long = 0,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("data") var data: String? = null,
    @Expose @SerializedName("dateTime") var dateTime: Long = 0L
)
