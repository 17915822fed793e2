/*
 * Turns off the activity's progress indicator by passing false to setProgress.
 */
package kr.co.evrolia.howuse

fun OnboardingHideLoading(activity: MainActivity) {
    activity.setProgress(false)
}
