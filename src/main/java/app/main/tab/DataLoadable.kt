package app.main.tab

/**
 * A page of the usage screen: MainFragment calls [loadData] after each load of its main data, and
 * the page reads that data again.
 */
interface DataLoadable {
    fun loadData()
}
