/*
 * Sorts Long-valued pairs in descending order by swapping the arguments to compareValues.
 */
package kr.co.evrolia.howuse.service

class DescendingPairComparator<T> : Comparator<Pair<T, Long>> {
    override fun compare(o: Pair<T, Long>, o1: Pair<T, Long>): Int {
        return compareValues(o1.second, o.second)
    }
}
