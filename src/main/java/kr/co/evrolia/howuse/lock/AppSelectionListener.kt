/*
 * Passes a chooser's new package selection to the host fragment first, then rebuilds the adapter's
 * rows from it.
 */
package kr.co.evrolia.howuse.lock

import kr.co.evrolia.howuse.habit.ChooseAppFragment

class AppSelectionListener(private val adapter: LockAppListAdapter) : ChooseAppFragment.SelectionListener {
    override fun onSelectionChanged(list: List<String>) {
        adapter.f.onAppListChanged(list)
        adapter.setPackages(list)
    }
}
