/*
 * Passes the nullable age string of a UserInfo straight through, unchanged.
 */
package kr.co.evrolia.howuse.db

/** 나이 */
internal object AgeProperty {
    fun get(receiver: UserInfo): String? = receiver.age
    fun set(receiver: UserInfo, value: String?) {
        receiver.age = value
    }
}
