/*
 * Gets and sets UserInfo.serverSendTimeGMT as a Long, passed through with no conversion either
 * way.
 */
package kr.co.evrolia.howuse.db

/** 유저 타임 존 */
internal object ServerSendTimeGmtProperty {
    fun get(receiver: UserInfo): Long = receiver.serverSendTimeGMT
    fun set(receiver: UserInfo, value: Long) {
        receiver.serverSendTimeGMT = value
    }
}
