/*
 * Turns on the activity's progress indicator by passing true to setProgress.
 */
package kr.co.evrolia.howuse

fun EmailConfirmShowLoading(activity: MainActivity) {
    activity.setProgress(true)
}
