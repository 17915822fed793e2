/*
 * Shows the progress indicator the same way showLoading does, via setProgress(true).
 */
package kr.co.evrolia.howuse

/**
 * 프로그레스바 보여주기
 */
internal fun showLoadingAlt(activity: MainActivity) {
    activity.setProgress(true)
}
