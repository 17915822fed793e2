/*
 * Asks the server for a notice newer than the stored recent notice time, suspending until the call
 * completes.
 */
package kr.co.evrolia.howuse

import kr.co.evrolia.howuse.http.HowUseApi
import prefs.AppPreferences
import retrofit2.awaitResponse

/**
 * 공지사항 확인
 */
internal suspend fun fetchNotice(): String? {
    return try {
        val response = HowUseApi.checkNotice(AppPreferences.recentNoticeTime).awaitResponse()
        if (response.isSuccessful) {
            response.body()
        } else null
    } catch (e: Exception) {
        null
    }
}
