package kr.co.evrolia.howuse.utils

import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R

/**
 * An ordinal count, such as the time line's "3rd run of the app": the number and its suffix.
 */
object CountFormatter {

    fun format(count: Int): String = NumberFormatUtils.formatInt(count) + Application.getAppContext().getString(R.string.th)
}
