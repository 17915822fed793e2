/*
 * Reads and writes UserInfo.sex as a nullable Long, and null passes through unchanged.
 */
package kr.co.evrolia.howuse.db

/** 성별 */
internal object SexProperty {
    fun get(receiver: UserInfo): Long? = receiver.sex
    fun set(receiver: UserInfo, value: Long?) {
        receiver.sex = value
    }
}
