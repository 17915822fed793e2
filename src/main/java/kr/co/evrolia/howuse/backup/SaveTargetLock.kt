/*
 * Carries one target lock in backup JSON, written by SaveLockUtils.toJson and read back by
 * parseTargetLocks. Since every parameter has a default, any key missing from the input takes that
 * default. days and apps are strings holding their own JSON rather than arrays. groupName travels
 * alongside groupId so the group can be recreated on restore.
 */
package kr.co.evrolia.howuse.backup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * lockTime is a Long here but an Int on TargetLock.
 */
data class SaveTargetLock(
    @Expose @SerializedName("id") var id: Long = 0L,
    @Expose @SerializedName("type") var type: Int = 0,
    @Expose @SerializedName("lockType") var lockType: Int = 0,
    @Expose @SerializedName("activeMs") var activeMs: Long = 0L,
    @Expose @SerializedName("lockTime") var lockTime: Long = 0L,
    @Expose @SerializedName("lockEnable") var lockEnable: Boolean = true,
    @Expose @SerializedName("enable") var enable: Boolean = true,
    @Expose @SerializedName("isRepeat") var isRepeat: Boolean = false,
    @Expose @SerializedName("days") var days: String? = null,
    @Expose @SerializedName("startDate") var startDate: Long = 0L,
    @Expose @SerializedName("endDate") var endDate: Long? = null,
    @Expose @SerializedName("app") var app: String? = null,
    @Expose @SerializedName("startTime") var startTime: Long = 0L,
    @Expose @SerializedName("endTime") var endTime: Long = 0L,
    @Expose @SerializedName("groupId") var groupId: Long? = null,
    @Expose @SerializedName("groupName") var groupName: String? = null,
    @Expose @SerializedName("groupType") var groupType: Int = -1,
    @Expose @SerializedName("apps") var apps: String? = null
)
