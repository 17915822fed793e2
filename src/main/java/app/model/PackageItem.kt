/*
 * Maps a JSON package name and category index.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PackageItem(

        @SerializedName("package")
        val packageName: String?,

        @SerializedName("categoryIndex")
        val categoryIndex: Int
) {

    override fun toString() = "PackageItem(pkg=$packageName, idx=$categoryIndex)"
}
