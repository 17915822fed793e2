/*
 * Fills one timeline row's text from a resolved app name: the bar shows the name and its category
 * around a styled separator, and the two expandable labels embed the name in title style. An empty
 * name, or one equal to the package, uses a generic this-app label with no spans.
 */
package kr.co.evrolia.howuse.fragment.timeline

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.utils.AppNameFinder

internal class AppNameBinder(private val holder: TimeLineItemHolder,
                             private val pkg: String,
                             private val context: Context,
                             private val manager: CategoryManager,
                             private val appId: Int) {

    fun bindAppName(result: AppNameFinder.Info) {
        val appName = result.name
        val index = appName.length

        val textView = holder.barText
        val timeSegmentBarText = SpannableStringBuilder()

        val category = manager.getCategoryName(appId)

        timeSegmentBarText.append(appName).append("  |  ").append(category)

        // style the '|' separator between the name and the category
        val seconds = index + 2
        // For a 4-character name such as Maps, the two spaces take offsets 4 and 5, so index + 2 =
        // 6 is the '|' and the span covers 6 to 7.
        timeSegmentBarText.setSpan(TextAppearanceSpan(context, R.style.TimeLineBar), seconds, seconds + 1, 0)

        textView.text = timeSegmentBarText

        // A name equal to the package string is handled the same as an empty one and falls back to
        // the generic label.
        if (appName.isNotEmpty() && appName != pkg) {
            val expandableTotal = context.getString(R.string.timeline_expandable_total, appName)
            holder.totalText.run {
                val suffix = SpannableStringBuilder(expandableTotal)
                // Only the first occurrence of the name in the formatted string is styled, over
                // exactly the name's length.
                val start = suffix.indexOf(appName)
                suffix.setSpan(TextAppearanceSpan(context, R.style.TimeLineTitle), start, start + index, 0)
                text = suffix
            }

            val thisApp = context.getString(R.string.timeline_expandable_this_app, appName)

            holder.thisAppText.run {
                val suffix = SpannableStringBuilder(thisApp)
                val start = suffix.indexOf(appName)
                suffix.setSpan(TextAppearanceSpan(context, R.style.TimeLineTitle), start, start + index, 0)
                text = suffix
            }
        } else {
            val thisAppLabel = context.getString(R.string.timeline_txt_this_app)
            val expandableTotal = context.getString(R.string.timeline_expandable_total, thisAppLabel)
            val expandableApp = context.getString(R.string.timeline_expandable_this_app, thisAppLabel)
            holder.totalText.text = expandableTotal
            holder.thisAppText.text = expandableApp
        }
    }
}
