/*
 * Gets and sets UserInfo.ADID; a stored null reads back as an empty string.
 */
package kr.co.evrolia.howuse.db

/** 구글 ADID */
internal object AdIdProperty {
    fun get(receiver: UserInfo): String = receiver.ADID.orEmpty()
    fun set(receiver: UserInfo, value: String) {
        receiver.ADID = value
    }
}
