/*
 * Reads and writes UserInfo.languageCode as a nullable string, and null passes through unchanged.
 */
package kr.co.evrolia.howuse.db

/** 언어코드 */
internal object LanguageCodeProperty {
    fun get(receiver: UserInfo): String? = receiver.languageCode
    fun set(receiver: UserInfo, value: String?) {
        receiver.languageCode = value
    }
}
