/*
 * Reads and writes UserInfo.deviceId as a nullable string, and null passes through unchanged.
 */
package kr.co.evrolia.howuse.db

/** 디바이스 ID */
internal object DeviceIdProperty {
    fun get(receiver: UserInfo): String? = receiver.deviceId
    fun set(receiver: UserInfo, value: String?) {
        receiver.deviceId = value
    }
}
