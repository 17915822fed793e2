package kr.co.evrolia.howuse.service.tools

/**
 * The working values that a measuring service hands to its tools and to the lock screen's views
 * (Base0DefaultService.getTools, LockScreenTimeView.getVars).
 */
class RecentApps {

    /** While true, the lock screen's countdown stops and the lock is not shown. */
    var isLockDisabled = false
}
