/*
 * Writes premium sync results into AppPreferences, reverts an expired theme, then pushes the
 * stored end time to UserInfo and redraws the nav header.
 */
package kr.co.evrolia.howuse

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.time.LocalDate
import kr.co.evrolia.howuse.db.UserInfo
import app.model.UnlockHistory
import prefs.AppPreferences

/**
 * 프리미엄 동기화 결과를 설정에 저장하고 화면을 갱신한다.
 */
class PremiumSyncAction(private val unlock: UnlockHistory?, private val activity: MainActivity) {
    fun run() {
        // Missing unlock data gives end 0, which always reads as expired.
        val end = unlock?.end ?: 0L
        val pref = AppPreferences
        if (!pref.oldGoodsTheme) {
            val themeStyle = pref.appThemeStyle
            // 기간이 지난 경우 테마를 0번으로 되돌린다
            if (3 <= themeStyle
                && themeStyle < 9
                && end < System.currentTimeMillis()) {
                // Reached only for styles 3 through 8; e.g. style 5 with end 0 resets and
                // broadcasts.
                pref.setAppThemeStyle(0)
                LocalBroadcastManager.getInstance(activity)
                    .sendBroadcast(Intent("kr.co.evrolia.howuse.action.UPDATE_FLOATING_THEME"))
            }
        }
        pref.setPremiumEndTime(end)
        pref.setPremiumUnlock(unlock?.unlockCount ?: 0)
        pref.setSynchronizePremiumDate(LocalDate.now().toString())
        // Reads back the stored value, so UserInfo matches preferences.
        UserInfo.updatePremiumEndTime(pref.premiumEndTime)
        MainActivity.refreshNavHeader(activity)
    }
}
