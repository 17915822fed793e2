package prefs

import android.content.SharedPreferences
import android.preference.PreferenceManager
import kr.co.evrolia.howuse.Application

/**
 * The app's default SharedPreferences, read on each call so that it follows the application
 * context.
 */
abstract class BasePreferences {

    fun sharedPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.appContext)

    fun clear() = sharedPreferences().edit().clear().apply()

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        sharedPreferences().registerOnSharedPreferenceChangeListener(listener)

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        sharedPreferences().unregisterOnSharedPreferenceChangeListener(listener)
}
