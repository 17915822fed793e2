/*
 * Gets and sets UserInfo.appVer as a plain integer, with no conversion.
 */
package kr.co.evrolia.howuse.db

/** APP 버전코드 */
internal object AppVerProperty {
    fun get(receiver: UserInfo): Int = receiver.appVer
    fun set(receiver: UserInfo, value: Int) {
        receiver.appVer = value
    }
}
