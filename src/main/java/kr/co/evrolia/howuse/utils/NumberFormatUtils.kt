package kr.co.evrolia.howuse.utils

import java.text.NumberFormat

/**
 * 숫자 포맷을 생성하는 유틸
 */
object NumberFormatUtils {

    /**
     * Double 수를 표시하기 위한 포맷을 반환한다.
     * @param number 수
     * @return Double 수를 표시하기 위한 포맷
     */
    @JvmStatic
    fun formatDouble(number: Double): String {
        // Uses the default locale's grouping and decimal marks, with at most three fraction
        // digits. For example, 1234.5678 shows as "1,234.568" in a US locale.
        return NumberFormat.getNumberInstance().format(number)
    }

    /**
     * Float 수를 표시하기 위한 포맷을 반환한다.
     * @param number 수
     * @return Float 수를 표시하기 위한 포맷
     */
    @JvmStatic
    fun formatFloat(number: Float): String {
        // The float is widened to double first. Rounding to three fraction digits hides the
        // widening noise, so 0.1f shows as "0.1".
        return NumberFormat.getNumberInstance().format(number)
    }

    /**
     * Int 수를 표시하기 위한 포맷을 반환한다.
     * @param number 수
     * @return Int 수를 표시하기 위한 포맷
     */
    @JvmStatic
    fun formatInt(number: Int): String {
        // Grouping follows the default locale; for example, 1234567 shows as "1,234,567" in a US
        // locale.
        return NumberFormat.getIntegerInstance().format(number)
    }

    /**
     * Long 수를 표시하기 위한 포맷을 반환한다.
     * @param number 수
     * @return Long 수를 표시하기 위한 포맷
     */
    @JvmStatic
    fun formatLong(number: Long): String {
        return NumberFormat.getIntegerInstance().format(number)
    }
}
