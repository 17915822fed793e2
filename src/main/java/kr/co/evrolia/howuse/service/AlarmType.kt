/*
 * Enumerates two alarm kinds: ALARM and ALARM_END.
 */
package kr.co.evrolia.howuse.service

enum class AlarmType {
    ALARM, ALARM_END
}
