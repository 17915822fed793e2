/*
 * Gets and sets UserInfo.job; a stored null job reads back as an empty string.
 */
package kr.co.evrolia.howuse.db

/** 직업코드 */
internal object JobProperty {
    fun get(receiver: UserInfo): String = receiver.job.orEmpty()
    fun set(receiver: UserInfo, value: String) {
        receiver.job = value
    }
}
