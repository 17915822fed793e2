/*
 * Gson models of a category lookup answer. FindPackages pairs the matched packages, each a
 * FindMatch of name and category index, with the names the server did not find. The toString
 * overrides print both in short form.
 */
package kr.co.evrolia.howuse.category

import com.google.gson.annotations.SerializedName
import kr.co.evrolia.howuse.json.RequestResult

class PackageFindModels {

    data class FindPackages(@SerializedName("findPackageInfoList") public val foundList: List<FindMatch>?,
                            @SerializedName("notFindPackageList") public val unknownList: List<String>?) : RequestResult() {

        override fun toString() = "FindPackages(found=$foundList, unknown=$unknownList)"
    }

    data class FindMatch(@SerializedName("package") public val pkgName: String?,
                         @SerializedName("categoryIndex") public val categoryIdx: Long) {

        override fun toString() = "FindMatch(pkg=$pkgName, idx=$categoryIdx)"
    }
}
