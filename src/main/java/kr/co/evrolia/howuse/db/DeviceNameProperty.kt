/*
 * Reads and writes UserInfo.deviceName as a nullable string, and null passes through unchanged.
 */
package kr.co.evrolia.howuse.db

/** 기종명 */
internal object DeviceNameProperty {
    fun get(receiver: UserInfo): String? = receiver.deviceName
    fun set(receiver: UserInfo, value: String?) {
        receiver.deviceName = value
    }
}
