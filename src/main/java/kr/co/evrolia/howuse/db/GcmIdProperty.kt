/*
 * Gets and sets UserInfo.GCMID; get maps a stored null to an empty string.
 */
package kr.co.evrolia.howuse.db

/** gcm 토큰 */
internal object GcmIdProperty {
    fun get(receiver: UserInfo): String = receiver.GCMID.orEmpty()
    fun set(receiver: UserInfo, value: String) {
        receiver.GCMID = value
    }
}
