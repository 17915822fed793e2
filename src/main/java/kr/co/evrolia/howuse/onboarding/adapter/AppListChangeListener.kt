/*
 * Callback handing over the chosen packages and the displayed app list.
 */
package kr.co.evrolia.howuse.onboarding.adapter

interface AppListChangeListener {
    fun onAppListChanged(selectedApp: List<String>, appList: List<String>)
}
