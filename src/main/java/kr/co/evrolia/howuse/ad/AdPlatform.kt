package kr.co.evrolia.howuse.ad

/** 광고 플랫폼 식별자 */
enum class AdPlatform(val platformName: String) {
    /**
     * The only constant. Huvle and Cauly load without looking up a platform.
     */
    ADMOB("ADMOB")
}
