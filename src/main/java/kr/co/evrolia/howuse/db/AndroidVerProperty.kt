/*
 * Gets and sets the integer androidVer field of a UserInfo directly, with no conversion.
 */
package kr.co.evrolia.howuse.db

/** OS 버전코드 */
internal object AndroidVerProperty {
    fun get(receiver: UserInfo): Int = receiver.androidVer
    fun set(receiver: UserInfo, value: Int) {
        receiver.androidVer = value
    }
}
