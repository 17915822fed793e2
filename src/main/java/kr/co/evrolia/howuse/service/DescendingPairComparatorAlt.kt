/*
 * Compares pairs by their second value reversed, so sorting puts the largest first.
 */
package kr.co.evrolia.howuse.service

class DescendingPairComparatorAlt<T> : Comparator<Pair<T, Long>> {
    override fun compare(o: Pair<T, Long>, o1: Pair<T, Long>): Int {
        return compareValues(o1.second, o.second)
    }
}
