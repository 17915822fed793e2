/*
 * Hides the main activity's progress indicator by passing false to setProgress.
 */
package kr.co.evrolia.howuse

/**
 * 프로그레스바 감추기
 */
internal fun hideLoading(activity: MainActivity) {
    activity.setProgress(false)
}
