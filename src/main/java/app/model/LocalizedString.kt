/*
 * Holds one key's text in English, Korean, Japanese and German, mapped by Gson. Each field carries
 * @Expose, so a Gson built to skip unexposed fields still maps it.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LocalizedString {


    @Expose
    @SerializedName("key")
    var key: String? = null

    @Expose
    @SerializedName("en")
    var en: String? = null

    @Expose
    @SerializedName("ko")
    var ko: String? = null

    @Expose
    @SerializedName("ja")
    var ja: String? = null

    @Expose
    @SerializedName("de")
    var de: String? = null

    /**
     * Defaults to 0, so JSON without an id key reads back as 0.
     */
    @Expose
    @SerializedName("id")
    var id: Int? = 0

    /**
     * Leaves key out of the text.
     */
    override fun toString(): String {
        return "id:$id, en:$en, ko:$ko, ja:$ja, de:$de"
    }
}
