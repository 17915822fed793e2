/*
 * Holds one app's usage row read by Gson, with id taken from the JSON key idx.
 */
package app.model

import com.google.gson.annotations.SerializedName

class AppUsageItem(
        @SerializedName("idx")
        val id: Long,
        @SerializedName("title")
        val title: String?,
        @SerializedName("useTime")
        val useTime: Long,
        @SerializedName("percent")
        val percent: String?
)
