/*
 * Shows the main activity's progress indicator by passing true to setProgress.
 */
package kr.co.evrolia.howuse

/**
 * 프로그레스바 보여주기
 */
internal fun showLoading(activity: MainActivity) {
    activity.setProgress(true)
}
