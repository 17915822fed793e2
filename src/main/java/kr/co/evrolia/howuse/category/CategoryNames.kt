/*
 * Keeps a map of string keys to names for each numeric category index, loaded from JSON, and
 * merges repeated loads into the same maps. Both levels are concurrent maps, and getNames returns
 * null for an index that was never loaded.
 */
package kr.co.evrolia.howuse.category

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * 카테고리 이름 캐시
 */
object CategoryNames {

    val instance get() = this

    /** 캐시 */
    private val cache by lazy { ConcurrentHashMap<Int, ConcurrentHashMap<String, String>>() }
    
    /** 카테고리 인덱스별 이름 로딩 (숫자 키이고 내용이 있는 항목만) */
    fun loadCategories(json: JSONObject) {
        try {
            // For example, {"3":{"en":"Games"}} stores en→Games under index 3 and overwrites any
            // earlier en entry there; keys with non-digit characters and keys whose objects are
            // empty are skipped.
            json.keys()
                    .asSequence()
                    .filter { TextUtils.isDigitsOnly(it) }
                    .map { it.toInt() to json.getJSONObject(it) }
                    .filter { it.second.length() > 0 }
                    .forEach { (key, value) ->
                        val cacheMap = cache[key] ?: run {
                            val nextMap = ConcurrentHashMap<String, String>()
                            cache[key] = nextMap
                            nextMap
                        }
                        value.keys().forEach { cacheMap[it] = value.getString(it) }
                    }
        } catch (e: Exception) {
            // Any exception stops processing of the remaining keys, but entries already merged
            // stay in the cache.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /** 카테고리 인덱스에 따른 이름 맵 가져오기 */
    fun getNames(categoryIdx: Int) = cache[categoryIdx]
}
