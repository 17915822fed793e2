/*
 * Wraps an old-email login and a premium request for the stored user between showing and hiding
 * progress, both done on the main thread.
 */
package kr.co.evrolia.howuse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.db.UserInfo

suspend fun EmailConfirmFlow(activity: MainActivity) {
    withContext(Dispatchers.Main) {
        EmailConfirmShowLoading(activity)
    }

    // The user is read again for each call, and a missing user, Google email or id skips that
    // call.
    UserInfo.findUser()?.takeIf { it.hasGoogleEmail() }?.googleId?.let { activity.callOldEmailLogin(it) }

    UserInfo.findUser()?.userId?.let { activity.callPremium(it) }

    withContext(Dispatchers.Main) {
        EmailConfirmHideLoading(activity)
    }
}
