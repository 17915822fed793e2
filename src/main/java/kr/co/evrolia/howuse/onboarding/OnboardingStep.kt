/*
 * Names the onboarding pages by pager position and marks which ones count toward the progress bar.
 * The activity uses fromPosition to turn a page position into a step.
 */
package kr.co.evrolia.howuse.onboarding

enum class OnboardingStep(val index: Int, val isTrackingStep: Boolean) {
    START(0, false),
    USAGE_TIME(1, true),
    APP_USAGE(2, true),
    HABIT(3, true),
    HABIT_APP(4, true),
    END(5, false),
    PERMISSION(6, false),
    AGREE(7, false),
    UNDER_AGE(8, false);

    companion object {
        // 페이지 위치 0-5만 단계로 변환, 그 외는 START
        fun fromPosition(position: Int): OnboardingStep {
            return when (position) {
                0 -> START
                1 -> USAGE_TIME
                2 -> APP_USAGE
                3 -> HABIT
                4 -> HABIT_APP
                5 -> END
                else -> START
            }
        }
    }
}
