/*
 * Passes the call straight to processMenuTimer on the given view's lsView and does nothing else.
 */
package kr.co.evrolia.howuse.lock.view

fun lockScreenTimeViewOnSecondChange(view: LockScreenTimeView) {
    view.lsView.processMenuTimer()
}
