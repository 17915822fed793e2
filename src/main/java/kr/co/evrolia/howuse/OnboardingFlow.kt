/*
 * Shows progress on the main thread, logs in with the email saved in preferences or else the
 * stored user's Google id, then requests premium by user id and hides progress.
 */
package kr.co.evrolia.howuse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.db.UserInfo
import prefs.AppPreferences

suspend fun OnboardingFlow(activity: MainActivity) {
    withContext(Dispatchers.Main) {
        OnboardingShowLoading(activity)
    }

    val email = AppPreferences.instance.getMyInfoEmail()
    // The saved email takes precedence, and the Google id is tried only when no email is saved.
    if (email != null) {
        activity.callOldEmailLogin(email)
    } else if (UserInfo.hasGoogleEmailUser()) {
        UserInfo.findUser()?.googleId?.let { activity.callOldEmailLogin(it) }
    }

    // This runs whether or not a login call was made.
    UserInfo.findUser()?.userId?.let { activity.callPremium(it) }

    withContext(Dispatchers.Main) {
        OnboardingHideLoading(activity)
    }
}
