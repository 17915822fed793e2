/*
 * Holds recent, end, type and unlockCount values decoded by Gson, each null when absent.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UnlockHistory(

        @Expose
        @SerializedName("recent") val recent: Long?,

        @Expose
        @SerializedName("end") val end: Long?,

        @Expose
        @SerializedName("type") val type: String?,

        @Expose
        @SerializedName("unlockCount") val unlockCount: Int?) {

    /**
     * Prints all four fields with slash separators for logging, and null fields print as null.
     */
    override fun toString(): String
            = "recent: $recent / end: $end / type: $type / unlockCount: $unlockCount "
}
