package kr.co.evrolia.howuse.utils

object KoreanStringComparator {
    /**
     * Hangul means compatibility jamo ㄱ..ㅣ or precomposed syllables 가..힣; Latin letters, digits
     * and symbols are all non-Hangul.
     */
    private fun isHangul(ch: Char): Boolean =
        (ch in 'ㄱ'..'ㅣ') || (ch in '가'..'힣')

    /**
     * At the first differing char, Hangul sorts before non-Hangul; e.g. compare("a", "가") = 1 and
     * compare("ab", "abc") = -1.
     */
    fun compare(left: String, right: String): Int {
        val l = left
        val r = right
        val min = l.length.coerceAtMost(r.length)

        for (i in 0 until min) {
            val cl = l[i]
            val cr = r[i]

            if (cl != cr) {
                return when {
                    // 같은 그룹이면 기본 유니코드 비교
                    isHangul(cl) && isHangul(cr) -> cl.compareTo(cr)

                    // 한글이 다른 문자보다 먼저 온다
                    isHangul(cl) -> -1      // cl 이 한글 → 앞
                    isHangul(cr) -> 1       // cr이 한글 → cl 뒤

                    // 둘 다 영어/특수문자 등
                    else -> cl.compareTo(cr)
                }
            }
        }

        // 앞부분이 같으면 길이 짧은 쪽이 앞
        return l.length - r.length
    }

    /**
     * Comparable wrapper so sortedBy can use this order.
     */
    class SortKey(
        val text: String
    ) : Comparable<SortKey> {
        override fun compareTo(other: SortKey): Int =
            compare(this.text, other.text)
    }
}
