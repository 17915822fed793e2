/*
 * Applies the user's chosen theme before the activity builds its views, and recreates the activity
 * when that setting changes. onCreate picks a style from AppPreferences and registers a preference
 * listener that onDestroy removes. It then compares the system language with the stored one; on a
 * change it stores the new one, resets the message time and the app name cache, and rebuilds the
 * notification channels.
 */
package kr.co.evrolia.howuse.component

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.notification.Notifications
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.LocaleUtils
import prefs.AppPreferences

/**
 * 화면 테마가 적용된 액티비티
 */

abstract class BaseThemeActivity : AppCompatActivity() {

    /**
     * 테마변경을 적용할것인가?
     * @return 테마 변경 적용 여부
     */
    open val isThemeEnabled: Boolean
        get() = true

    /**
     * Held in a field so the same listener instance registered in onCreate can be unregistered in
     * onDestroy.
     */
    private val themeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key -> onThemeKeyChanged(sharedPreferences, key) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 테마 적용
        try {
            val theme = if (isThemeEnabled) AppPreferences.getInstance().getAppThemeStyle() else 0
            // Maps a stored index from 0 to 8 to its style; any other value, such as 9 or -1,
            // falls back to AppTheme0, as does a disabled theme.
            setTheme(when (theme) {
                0 -> R.style.AppTheme0
                1 -> R.style.AppTheme1
                2 -> R.style.AppTheme2
                3 -> R.style.AppTheme3
                4 -> R.style.AppTheme4
                5 -> R.style.AppTheme5
                6 -> R.style.AppTheme6
                7 -> R.style.AppTheme7
                8 -> R.style.AppTheme8
                else -> R.style.AppTheme0
            })
            AppPreferences.getInstance().registerListener(themeListener)
        } catch (e: Exception) {
            // A failure here is only reported, and the activity goes on with its manifest theme.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // setTheme must run before super.onCreate so the style applies to the views created
        // afterwards.
        super.onCreate(savedInstanceState)

        // Uses the language code, or the country code when the language is empty.
        val curLocaleLanguage = LocaleUtils.instance.getSystemLocale().let {
            val lanStr = it.language
            if (lanStr.isNotEmpty()) {
                lanStr
            } else {
                it.country
            }
        }
        val prefs = AppPreferences.getInstance()
        if (prefs.getLanguageSetting() != curLocaleLanguage) {
            prefs.setLanguageSetting(curLocaleLanguage)
            // 메세지 시간정보 리셋
            prefs.setWiseMs(0)
            AppNameFinder.clearCache()
            // 채널 재생성
            Notifications.createForegroundChannel(this)
            Notifications.createAllChannels(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppPreferences.getInstance().unregisterListener(themeListener)
    }

    /**
     * 설정의 화면 테마 바뀌었을 때
     * @param sharedPreferences 프리퍼런스
     * @param key 변경된 설정
     */
    private fun onThemeKeyChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("appThemeStyle" == key) {
            // Rebuilds the activity so onCreate runs again and applies the new theme.
            recreate()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // The home button still reaches the superclass after finish.
        return super.onOptionsItemSelected(item)
    }
}
