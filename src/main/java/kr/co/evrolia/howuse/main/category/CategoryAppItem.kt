/*
 * Holds one package's summed usage time and its category index.
 */
package kr.co.evrolia.howuse.main.category

data class CategoryAppItem(var pkg: String
                      , var diff: Long
                      , var cateIdx: Long)
