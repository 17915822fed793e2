package kr.co.evrolia.howuse.utils

import kr.co.evrolia.howuse.comapre.CompareCriterion

/**
 * The criteria chosen for a comparison, packed into one key with a bit per [CompareCriterion]
 * (by ordinal). Key 0 is the comparison without a filter.
 */
object CompareCriteria {

    fun isSet(tag: Long, criterion: CompareCriterion): Boolean = tag and bit(criterion) != 0L

    fun withSelected(tag: Long, criterion: CompareCriterion, selected: Boolean): Long =
        if (selected) tag or bit(criterion) else tag and bit(criterion).inv()

    private fun bit(criterion: CompareCriterion): Long = 1L shl criterion.ordinal
}
