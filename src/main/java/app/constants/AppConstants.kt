/*
 * Holds the app-wide compile-time constants: time spans in milliseconds, intent action strings,
 * intent extra and preference keys, small state and mode codes, and byte sizes. Every member is a
 * const val, so uses are inlined at compile time and a changed value only reaches callers that are
 * recompiled. Several values exist twice with different types (Int and Long) or different names,
 * so callers must pick the one whose type matches the API they pass it to.
 */
package app.constants

/**
 * 앱 전역에서 사용되는 상수 정의 객체
 */
object AppConstants {

    /* 시간 단위 상수 */
    const val DELAY_500 = 500
    /**
     * Int millisecond values for APIs that take Int; MINUTE_MS_INT equals MINUTE_MS and
     * TWO_HOURS_MS equals TWO_HOURS_LONG_MS, only the type differs.
     */
    const val MINUTE_MS_INT = 60_000
    const val TEN_MINUTES_MS = 600_000
    const val TWENTY_MINUTES_MS = 1_200_000
    const val TWO_HOURS_MS = 7_200_000
    /**
     * Long millisecond values; the L suffix makes every constant derived from MINUTE_MS a Long as
     * well.
     */
    const val DELAY_MS_500 = 500L
    const val DELAY_MS_2000 = 2_000L
    const val DELAY_MS_5000 = 5_000L
    const val MINUTE_MS = 60_000L
    const val ONE_SECOND_MS = 1_000L
    /**
     * Derived spans: 15 * 60,000 = 900,000 ms, and HALF_HOUR_MS is 30 * 60,000 = 1,800,000 ms.
     */
    const val FIFTEEN_MINUTES_MS = 15 * MINUTE_MS
    const val HALF_HOUR_MS = 30 * MINUTE_MS
    const val ONE_HOUR_MS = 60 * MINUTE_MS
    /**
     * ONE_HOUR_MS is 3,600,000 ms, so this gives 7,200,000 ms, the same number as the Int
     * TWO_HOURS_MS.
     */
    const val TWO_HOURS_LONG_MS = 2 * ONE_HOUR_MS
    const val HALF_DAY_MS = 12 * ONE_HOUR_MS
    /**
     * 24 * 3,600,000 = 86,400,000 ms; the two aliases below have exactly the values of HALF_DAY_MS
     * and HALF_HOUR_MS.
     */
    const val ONE_DAY_MS = 24 * ONE_HOUR_MS
    const val HALF_DAY_LONG_MS = HALF_DAY_MS
    const val HALF_HOUR_LONG_MS = HALF_HOUR_MS
    const val FAR_FUTURE_MS = 2_524_608_000_000L

    /* 액션 상수 */
    const val ACTION_LOCK_ACTIVITY = "kr.co.evrolia.howuse.action.LOCK_ACTIVITY"
    /**
     * Broadcast and intent action names share one package-style prefix, so senders and receivers
     * must use these exact strings for filters to match.
     */
    const val ACTION_UNLOCK_WAIT = "kr.co.evrolia.howuse.action.UNLOCK_WAIT"
    const val ACTION_UNLOCK_WAIT_PKG = "kr.co.evrolia.howuse.action.UNLOCK_WAIT_PKG"
    const val ACTION_SETTING_ACTIVITY = "kr.co.evrolia.howuse.action.SETTING_ACTIVITY"
    const val ACTION_PHONE_LOCK_ACTIVITY = "kr.co.evrolia.howuse.action.PHONE_LOCK_ACTIVITY"
    const val ACTION_TIME_LOCK_UPDATE = "kr.co.evrolia.howuse.action.TIME_LOCK_UPDATE"
    const val ACTION_TIME_LOCK_UPDATE_PKG = "kr.co.evrolia.howuse.action.TIME_LOCK_UPDATE_PKG"
    const val ACTION_LOCK_UPDATE = "kr.co.evrolia.howuse.action.LOCK_UPDATE"
    const val ACTION_QUICK_LOCK = "kr.co.evrolia.howuse.action.QUICK_LOCK"
    const val ACTION_QUICK_LAUNCH = "kr.co.evrolia.howuse.action.QUICK_LAUNCH"
    /**
     * Same string as IntentActions.ACTION_ACCESSIBILITY_DENY, so an intent built with either
     * constant matches a filter registered with the other.
     */
    const val ACTION_ACCESSIBILITY_DENY = "kr.co.evrolia.howuse.action.ACCESSIBILITY_DENY"
    const val ACTION_CHANGE_LOCK_BG = "kr.co.evrolia.howuse.action.ACTION_CHANGE_LOCK_BG"
    const val ACTION_CHANGE_HABIT_LOG_ID = "kr.co.evrolia.howuse.action.ACTION_CHANGE_HABIT_LOG_ID"
    const val ACTION_HABIT_UPDATE = "kr.co.evrolia.howuse.action.ACTION_HABIT_UPDATE"
    const val ACTION_LOCK_PAY_ON = "kr.co.evrolia.howuse.action.LOCK_PAY_ON"
    const val ACTION_LOCK_PAY_OFF = "kr.co.evrolia.howuse.action.LOCK_PAY_OFF"
    const val ACTION_LOCK_ACTIVITY_FORCE_UNLOCK = "kr.co.evrolia.howuse.action.LOCK_ACTIVITY_FORCE_UNLOCK"
    const val ACTION_LOCK_ACTIVITY_UNLOCK = "kr.co.evrolia.howuse.action.LOCK_ACTIVITY_UNLOCK"
    const val ACTION_LOCK_ACTIVITY_ON = "kr.co.evrolia.howuse.action.LOCK_ACTIVITY_ON"
    const val ACTION_LOCK_ACTIVITY_OFF = "kr.co.evrolia.howuse.action.LOCK_ACTIVITY_OFF"

    /* 위젯 액션 상수 */
    const val ACTION_HUVLE_QUICK_LOCK = "ACTION_HUVLE_QUICK_LOCK"
    /**
     * Widget actions are bare names without the package prefix, unlike the actions above.
     */
    const val ACTION_HUVLE_USE_TIME = "ACTION_HUVLE_USE_TIME"
    const val ACTION_HUVLE_HABIT = "ACTION_HUVLE_HABIT"
    const val ACTION_HUVLE_REPORT = "ACTION_HUVLE_REPORT"
    const val ACTION_HUVLE_SETTING = "ACTION_HUVLE_SETTING"
    const val ACTION_HUVLE_SEARCH = "ACTION_HUVLE_SEARCH"

    /* Extra 키 상수 */
    const val EXTRA_GROUP_ID_KEY = "extraGroupId"
    /**
     * Extra keys are camelCase strings; a sender and a receiver must use the same constant or the
     * lookup returns nothing.
     */
    const val EXTRA_LOCK_TYPE_KEY = "extraLockType"
    const val EXTRA_FOLDER_NAME_KEY = "extraFolderName"
    const val EXTRA_DETAIL_LOCK_ID_KEY = "extraDetailLockId"
    const val EXTRA_HABIT_APP_KEY = "extraHabitApp"
    const val EXTRA_LOCK_ID_KEY = "extraLockId"
    const val EXTRA_DETAIL_LOCK_TYPE_KEY = "extraDetailLockType"
    const val EXTRA_QUICK_LOCK_ID_KEY = "extraQuickLockId"
    const val EXTRA_TARGET_LOCK_ID_KEY = "extraTargetLockId"
    const val EXTRA_PREMIUM_OPEN_KEY = "extraPremiumOpen"
    const val EXTRA_LOGIN_IS_LOCK_KEY = "extraLoginIsLock"
    const val EXTRA_LOCK_IS_DETAIL_KEY = "extraLockIsDetail"
    const val EXTRA_LOCK_APP_KEY = "extraLockApp"
    const val EXTRA_HABIT_DATE_KEY = "extraHabitDate"
    const val EXTRA_HABIT_ID_KEY = "extraHabitId"
    const val EXTRA_DETAIL_PKG_KEY = "extraDetailPkg"
    const val EXTRA_DETAIL_IS_GROUP_KEY = "extraDetailIsGroup"
    const val EXTRA_HABIT_LOG_ID_KEY = "extraHabitLogId"
    const val EXTRA_HABIT_DIALOG_CONTENTS_KEY = "extraHabitDialogContents"
    const val EXTRA_PREVIEW_BACKGROUND_COLOR_KEY = "extraPreviewBackgroundColor"
    const val EXTRA_PREVIEW_TEXT_COLOR_KEY = "extraPreviewTextColor"
    /**
     * These three keys use a different naming style from the extra keys, so they cannot be rebuilt
     * from the extra prefix.
     */
    const val SELECTED_TEL_APP_KEY = "selected_tel_app"
    const val SELECTED_SMS_APP_KEY = "selected_sms_app"
    const val APP_THEME_STYLE_KEY = "appThemeStyle"

    /* 숫자 상수 */
    const val CODE_2050 = 2050
    /**
     * STATE_ZERO and STATE_ZERO_ALT are both 0, so code comparing a value with them cannot tell
     * them apart.
     */
    const val STATE_ZERO = 0
    const val STATE_ZERO_ALT = 0
    const val STATE_ONE = 1
    const val STATE_THREE = 3
    const val STATE_SEVEN = 7
    /**
     * The MODE values overlap STATE_ONE and STATE_THREE numerically; comparisons only work within
     * the same family.
     */
    const val MODE_ONE = 1
    const val MODE_TWO = 2
    const val MODE_THREE = 3
    const val MODE_FOUR = 4
    const val MODE_FIVE = 5
    const val MODE_SIX = 6
    const val MAX_LIST_SIZE = 1023
    const val MAX_PERCENT = 99
    const val MAX_DAYS_IN_MONTH = 31

    /* 바이트 상수 */
    const val BYTES_KB = 1024L
    /**
     * Long arithmetic keeps larger products safe: 3 * BYTES_GB is 3,221,225,472, beyond the Int
     * maximum of 2,147,483,647.
     */
    const val BYTES_MB = 1024L * 1024L
    const val BYTES_GB = 1024L * 1024L * 1024L

    /* 기타 상수 */
    const val STRING_ONE = "1"
}
