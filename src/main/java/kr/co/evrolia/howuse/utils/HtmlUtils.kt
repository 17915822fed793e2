/*
 * Parses an HTML string into styled text with the legacy parsing mode.
 */
package kr.co.evrolia.howuse.utils

import android.text.Html
import android.text.Spanned

object HtmlUtils {

    fun fromHtml(html: String): Spanned {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)!!
    }
}
