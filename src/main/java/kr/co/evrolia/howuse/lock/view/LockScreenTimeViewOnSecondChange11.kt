package kr.co.evrolia.howuse.lock.view

fun lockScreenTimeViewOnSecondChange11(view: LockScreenTimeView) {
    // Each second-change callback is forwarded to lsView's menu timer processing.
    view.lsView.processMenuTimer()
}
