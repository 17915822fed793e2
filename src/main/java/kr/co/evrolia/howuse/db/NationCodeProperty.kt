/*
 * Reads and writes UserInfo.nationCode as a nullable string, and null passes through unchanged.
 */
package kr.co.evrolia.howuse.db

/** 국가코드 */
internal object NationCodeProperty {
    fun get(receiver: UserInfo): String? = receiver.nationCode
    fun set(receiver: UserInfo, value: String?) {
        receiver.nationCode = value
    }
}
