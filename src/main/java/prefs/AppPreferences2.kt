/*
 * Wraps one app-wide SharedPreferences file held in a companion lateinit. init must run before any
 * accessor, or reading SAVE throws UninitializedPropertyAccessException. Subclasses use the String
 * extensions, where the receiver string is the key. Each write commits its own editor with apply,
 * which is asynchronous, and JSON helpers bridge objects through HowUseApi.gson.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import kr.co.evrolia.howuse.http.HowUseApi

open class AppPreferences2 {

    companion object {

        // 프리퍼런스 저장할 변수
        lateinit var SAVE: SharedPreferences

        // 초기화
        fun init(context: Context) {
            // MODE_PRIVATE limits the "save" file to this app.
            SAVE = context.getSharedPreferences("save", Context.MODE_PRIVATE)
        }

    }

    /**
     * Removes every key in the shared file, not only those a subclass uses.
     */
    open fun clear() = SAVE.edit().clear().apply()

    fun String.getBoolean(defValue: Boolean)  = SAVE.getBoolean(this, defValue)

    fun String.getFloat(defValue: Float) = SAVE.getFloat(this, defValue)

    fun String.getInt(defValue: Int) = SAVE.getInt(this, defValue)

    fun String.getLong(defValue: Long) = SAVE.getLong(this, defValue)

    fun String.getString(defValue: String?) = SAVE.getString(this, defValue)

    /**
     * The lambda runs only when the key is absent or stored as null.
     */
    fun String.getStringOr(defValue: () -> String?) = SAVE.getString(this, null) ?: defValue()

    /**
     * SharedPreferences holds listeners weakly, so the caller must keep a strong reference.
     */
    fun registerListener (listener: SharedPreferences.OnSharedPreferenceChangeListener) = SAVE.registerOnSharedPreferenceChangeListener(listener)

    fun String.putBoolean(value: Boolean) {
        SAVE.edit().putBoolean(this, value).apply()
    }

    fun String.putFloat(value: Float) {
        SAVE.edit().putFloat(this, value).apply()
    }

    fun String.putInt(value: Int) {
        SAVE.edit().putInt(this, value).apply()
    }

    fun String.putLong(value: Long) {
        SAVE.edit().putLong(this, value).apply()
    }

    fun String.putString(value: String?) {
        SAVE.edit().putString(this, value).apply()
    }

    /**
     * Returns null for an empty string without calling Gson. reified supplies T's class at
     * runtime.
     */
    inline fun <reified T> String.fromJson(): T? = if (isEmpty()) null else HowUseApi.gson.fromJson(this, T::class.java)

    fun <T> T.toJson(): String = HowUseApi.gson.toJson(this)

    fun unregisterListener (listener: SharedPreferences.OnSharedPreferenceChangeListener) = SAVE.unregisterOnSharedPreferenceChangeListener(listener)
}
