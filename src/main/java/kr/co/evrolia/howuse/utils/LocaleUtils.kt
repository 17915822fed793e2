package kr.co.evrolia.howuse.utils

import android.content.res.Resources
import java.util.Locale

/**
 * About locale utility
 */
object LocaleUtils {

    @JvmField val instance = this

    val systemLocale: Locale @JvmName("systemLocale") get() = getSystemLocale()

    fun getLocale() = getSystemLocale()

    /**
     * System bundle locale object
     *
     * @return Take a first locale object
     */
    fun getSystemLocale(): Locale {
        // Configuration.getLocales needs API 24. The system resources ignore any app-level locale
        // override.
        return Resources.getSystem().configuration.locales.get(0)
    }

    /**
     * Whether the Japanese system
     */
    fun isJapaneseLocale(): Boolean = Locale.JAPAN.language.equals(getSystemLocale().language, ignoreCase = true)

    /**
     * Whether the Korean system
     */
    fun isKoreanLocale(): Boolean = Locale.KOREA.language.equals(getSystemLocale().language, ignoreCase = true)

}
