/*
 * Callback a parent implements to receive the usage tab that a child picked.
 */
package kr.co.evrolia.howuse.main.tab.page

interface StatisticsTypeListener {
    fun onTypeSelected(type: UsageTab)
}
