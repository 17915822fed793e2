/*
 * Gets and sets the integer point field of a UserInfo without conversion.
 */
package kr.co.evrolia.howuse.db

/** 포인트 */
internal object PointProperty {
    fun get(receiver: UserInfo): Int = receiver.point
    fun set(receiver: UserInfo, value: Int) {
        receiver.point = value
    }
}
