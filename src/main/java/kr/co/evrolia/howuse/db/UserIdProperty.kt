/*
 * Gets and sets the Long id of a UserInfo without conversion.
 */
package kr.co.evrolia.howuse.db

/** 사용자 ID */
internal object UserIdProperty {
    fun get(receiver: UserInfo): Long = receiver.id
    fun set(receiver: UserInfo, value: Long) {
        receiver.id = value
    }
}
