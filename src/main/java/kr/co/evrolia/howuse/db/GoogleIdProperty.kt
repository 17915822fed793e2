/*
 * Nullable passthrough for UserInfo.googleID; unlike GcmIdProperty, a stored null is returned as
 * null.
 */
package kr.co.evrolia.howuse.db

/** 구글 ID */
internal object GoogleIdProperty {
    fun get(receiver: UserInfo): String? = receiver.googleID
    fun set(receiver: UserInfo, value: String?) {
        receiver.googleID = value
    }
}
