package kr.co.evrolia.howuse.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime

/**
 * The older generation's date and account settings (written from their callers): the clock, whether the
 * user's locale writes the day before the month, and the fixed switches of the old screens (account types
 * and the age rule on; the event banner's term is not known, so it is never within it).
 */
object DateSettings {

    /** Whether accounts are verified (an unverified account is asked to verify its e-mail). */
    @JvmField
    val SUPPORT_ACCOUNT_TYPES = true

    /** Whether the menu's event, compare and wise-saying items are offered. */
    @JvmStatic
    val enabled: Boolean
        get() = true

    /** Whether users under 14 are marked as minors. */
    @JvmStatic
    val enforceAge: Boolean
        get() = true

    /** Whether today falls within the event's term (no term is known). */
    @JvmStatic
    val withinElectionTerm: Boolean
        get() = false

    /** Whether the default locale's short date starts with the day. */
    @JvmStatic
    val isDateFirstLocale: Boolean
        get() = isDayFirst(Locale.getDefault())

    /** Whether the dates of the default locale's region (its country, in English) start with the day. */
    @JvmStatic
    val isDateFirstRegion: Boolean
        get() = isDayFirst(Locale("en", Locale.getDefault().country))

    @JvmStatic
    fun date(): DateTime = DateTime.now()

    private fun isDayFirst(locale: Locale): Boolean {
        val format = DateFormat.getDateInstance(DateFormat.SHORT, locale) as? SimpleDateFormat ?: return false
        val pattern = format.toPattern().filter { it == 'd' || it == 'M' || it == 'y' }
        return pattern.startsWith("d")
    }
}
