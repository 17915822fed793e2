/*
 * The filters a comparison can apply: the user's age band and gender.
 */
package kr.co.evrolia.howuse.comapre

enum class CompareCriterion {
    YEAR,
    GENDER
}
