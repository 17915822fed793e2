/*
 * Records today as the last time notices were seen, then opens the notice page in a web screen
 * with its title.
 */
package kr.co.evrolia.howuse

import java.time.LocalDate
import kr.co.evrolia.howuse.acomp.BaseWebActivity
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import prefs.AppPreferences

/**
 * 공지사항 열기
 */
internal fun launchNotice(activity: MainActivity) {
    val start = LocalDate.now().atStartOfDay()
    // Saves the start of today rather than now; opened at 15:00, the stored time is that day's
    // 00:00.
    AppPreferences.recentNoticeTime = start.toZonedEpochMillis()
    val url = activity.getString(R.string.link_notice_new, HowUseApi.getAppLogUrl())
    val title = activity.getString(R.string.help_notice)
    BaseWebActivity.start(activity, url, title)
}
