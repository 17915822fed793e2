/*
 * Lists eleven kinds with no index field, so reordering them changes each ordinal.
 */
package app.model

enum class TargetType {
    TARGET_DAY,
    TARGET_TIME,
    HABIT_COMPLETE,
    HABIT_NEGLECT,
    APP_USAGE_TIME,
    APP_LOCK,
    HABIT_SETTING,
    TARGET_TIME_APP,
    TARGET_DAY_GROUP,
    TARGET_TIME_GROUP,
    ACCESSIBILITY
    ;
}
