/*
 * Turns byte counts into short strings in powers of 1024, with one decimal and a single-letter
 * unit. It also builds ordinal labels from string resources.
 */
package kr.co.evrolia.howuse.utils

import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kotlin.math.abs
import kotlin.math.pow

/**
 * byte용량을 문자로 출력한다
 */
class ByteFormat {

    companion object {
        @JvmStatic
        fun formatBytes(bytes: Long): String {
            val sign = if (bytes < 0) "-" else ""
            val absBytes = abs(bytes)
            var num = absBytes.toDouble()
            // Values below 1024 are printed as whole bytes, e.g. 512 becomes "512B".
            if (num < 1024) {
                return String.format("%s%sB", sign, absBytes)
            }
            // exp is the floored base-1024 logarithm. For 1536, exp is 1 and num becomes 1.5,
            // giving "1.5K". For 5242880, exp is 2, giving "5.0M".
            val exp = (Math.log(num) / Math.log(1024.0)).toInt()
            num /= 1024.0.pow(exp.toDouble())
            val alphabet = when(exp-1) {
                0 -> 'K'
                1 -> 'M'
                2 -> 'G'
                3 -> 'T'
                4 -> 'P'
                else -> 'E'
            }
            // String.format uses the default locale, so the decimal separator may be a comma.
            return String.format("%s%.1f%s", sign, num, alphabet)
        }

        fun getOrdinal(i: Int): String {
            // 11 to 13 always use numerics_th3. Otherwise the last digit picks the resource: 1, 2
            // and 3 map to th0, th1 and th2. For example, 22 uses th1 and 12 uses th3. A negative
            // i also falls to th3.
            val resourceId =
                    if (11 <= i && i < 14) R.string.numerics_th3
                    else when (i % 10) {
                        1 -> R.string.numerics_th0
                        2 -> R.string.numerics_th1
                        3 -> R.string.numerics_th2
                        else -> R.string.numerics_th3
                    }
            return Application.getContextRef().getString(resourceId, i)
        }
    }
}
