/*
 * Holds one category's usage row read by Gson under its JSON keys, with its apps nested in appList
 * as CategoryAppItem entries, which may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName
import kr.co.evrolia.howuse.main.category.CategoryAppItem

data class CategoryCompareItem(
        @SerializedName("idx")
        val idx: Long,
        @SerializedName("title")
        val title: String?,
        @SerializedName("useTime")
        val useTime: Long,
        @SerializedName("percent")
        val percent: String?,
        @SerializedName("appList")
        val appList: ArrayList<CategoryAppItem>?
)
