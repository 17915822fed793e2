/*
 * Reads Firebase Remote Config values through three concurrent caches, one per value type, so each
 * key goes to the SDK once until the caches are cleared. fetchAndActivate clears the caches, sets
 * the bundled defaults and a 3600-second minimum fetch interval, and clears them again when the
 * fetch finishes, so later reads see the activated values. A failed read falls back to false, 0 or
 * a fixed default. Boolean and long fallbacks are cached like real values; failed string reads are
 * not.
 */
package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.ConcurrentHashMap
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ad.AdPercentages
import kr.co.evrolia.howuse.http.HowUseApi

object RemoteConfig {

    // 문자열을 갖고 있는 캐시
    private val stringCache = ConcurrentHashMap<String, String>()

    // Boolean 값들을 갖고 있는 캐시
    private val boolCache = ConcurrentHashMap<String, Boolean>()

    // Long 값들을 갖고 있는 캐시
    private val longCache = ConcurrentHashMap<String, Long>()

    /**
     * If another thread stored the key first, putIfAbsent returns that value, so every concurrent
     * caller gets the same cached result.
     */
    private fun fetchBoolean (key: String) = boolCache[key] ?: try {
        FirebaseRemoteConfig.getInstance().getBoolean(key)
    } catch (error: Exception) {
        // This fallback is cached, so the key reads false until the next clear.
        false
    }.let { boolCache.putIfAbsent(key, it) ?: it }

    private fun fetchLong (key: String) = longCache[key] ?: try {
        FirebaseRemoteConfig.getInstance().getLong(key)
    } catch (error: Exception) {
        0L
    }.let { longCache.putIfAbsent(key, it) ?: it }

    /**
     * Parses the cached JSON string on every call. A Gson exception or a null result, such as from
     * a null string, falls back to AdPercentages(1, 0, 0).
     */
    private fun fetchAdConfig (key: String): AdPercentages {
        val json = fetchString(key)
        return try {
            HowUseApi.gson.fromJson(json, AdPercentages::class.java)
        } catch (error: Exception) {
            null
        } ?: AdPercentages(1, 0, 0)
    }

    // 값을 읽지 못하면 캐시하지 않고 null 반환
    private fun fetchString(key: String) = stringCache[key] ?: try {
        FirebaseRemoteConfig.getInstance().getString(key)
    } catch (error: Exception) {
        null
    }?.let { stringCache.putIfAbsent(key, it) ?: it }

    /** 원격 설정 값들 업데이트 */
    fun fetchAndActivate (onComplete: (success: Boolean, error: Exception?) -> Unit) {
        // 캐시 데이터 초기화
        stringCache.clear()
        boolCache.clear()
        longCache.clear()
        // 원격 설정 관리자
        FirebaseRemoteConfig.getInstance().apply {
            setDefaultsAsync(R.xml.remote_config_default)
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build())
            // Reads made between the first clear and completion may cache pre-fetch values, which
            // is why the caches are cleared again here.
            fetchAndActivate().addOnCompleteListener { result ->
                // 활성화된 값을 읽도록 캐시 다시 초기화
                stringCache.clear()
                boolCache.clear()
                longCache.clear()
                // result.exception is null when the task succeeded.
                onComplete(result.isSuccessful, result.exception)
            }
        }
    }

    fun getApiClientTimeout() = fetchLong("api_client_timeout")

    /** Usage cap in ms above which a new app / phone usage lock asks first (0: none). */
    fun appLimitMs() = fetchLong("app_limit_ms")

    fun phoneLimitMs() = fetchLong("phone_limit_ms")

    fun getBannerAdConfigs() = fetchAdConfig("banner_ad_configs")

    /**
     * The JvmName keeps this getter from clashing with getBannerAdConfigs on the JVM.
     */
    val bannerAdConfigs: AdPercentages @JvmName("bannerAdConfigsValue") get() = getBannerAdConfigs()

    fun getCheckUpdateDays() = fetchLong("check_update_days")

    fun isHuvleEnabled() = fetchBoolean("huvle_enable")

    /**
     * "2" is used only when the string read throws, because only then is null returned.
     */
    fun getInterstitialAdOrder() = fetchString("interstitial_ad_order") ?: "2"

    fun isMainAdUnique() = fetchBoolean("main_ad_unique")

    fun isMarketEnabled() = fetchBoolean("market_enable")

    fun isPlatform9Enabled() = fetchBoolean("platform9_enable")
}
