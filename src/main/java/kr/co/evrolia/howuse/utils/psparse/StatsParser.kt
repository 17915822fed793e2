package kr.co.evrolia.howuse.utils.psparse

import android.util.SparseArray
import kr.co.evrolia.howuse.db.unit.ByApp

/**
 * Reads the statistics pages' sparse arrays as keys, values and sorted lists.
 */
object StatsParser {

    /** The keys of [array], in its order. */
    @JvmStatic
    fun toKeyArray(array: SparseArray<*>): IntArray = IntArray(array.size()) { array.keyAt(it) }

    /** The keys of [array] as a list. */
    @JvmStatic
    fun keys(array: SparseArray<*>): List<Int> = toKeyArray(array).toList()

    /** The values of [array], in its key order. */
    @JvmStatic
    fun <T> toValueList(array: SparseArray<T>): MutableList<T> = MutableList(array.size()) { array.valueAt(it) }

    /** The apps of [appTotals] as a list (the page's adapter sorts them); empty without statistics. */
    @JvmStatic
    fun parse(appTotals: SparseArray<ByApp>?): List<ByApp> = appTotals?.let { toValueList(it) } ?: emptyList()
}
