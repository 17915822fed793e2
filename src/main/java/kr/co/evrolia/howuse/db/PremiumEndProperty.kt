/*
 * Gets and sets the Long premiumEnd field of a UserInfo directly, with no conversion.
 */
package kr.co.evrolia.howuse.db

/** 프리미엄 사용자 기간(~까지) */
internal object PremiumEndProperty {
    fun get(receiver: UserInfo): Long = receiver.premiumEnd
    fun set(receiver: UserInfo, value: Long) {
        receiver.premiumEnd = value
    }
}
