package kr.co.evrolia.howuse.premium.fixblock

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.realm.TargetTime
import kr.co.evrolia.howuse.utils.PremiumGuard
import prefs.AppPreferences

/**
 * The fix-block settings of the older screens. The values are the ones that [AppPreferences]
 * keeps under its fix-block keys ("fix_block_target_millis", "fix_block_reserve_millis",
 * "fix_block_app_target_millis", "fix_block_app_reserve_millis").
 */
object FixBlocks {

    /** The stored values of [keys], read off the main thread; a key with no value is left out. */
    suspend fun loadMap(@Suppress("UNUSED_PARAMETER") activity: MainActivity, vararg keys: String): HashMap<String, Long> =
        withContext(Dispatchers.IO) {
            val prefs = AppPreferences.sharedPreferences()
            keys.filter { prefs.contains(it) }.associateWithTo(HashMap()) { prefs.getLong(it, 0L) }
        }

    /** Whether fix-block is on: the current app's lock-modify prevention. */
    fun isEnabled(): Boolean = PremiumGuard.isDisableRestricted()

    /** Tells [callback] whether the signed-in account has premium, which changing the fix-block time needs. */
    fun checkPremium(@Suppress("UNUSED_PARAMETER") activity: MainActivity, callback: (Boolean) -> Unit) =
        callback(!PremiumGuard.isSubscriptionActive())

    /**
     * Whether a daily goal of [msTarget] may no longer change after [msUsage] of use today: fix-block
     * is on, its time is set, and the usage is within that time of the goal or past it. [isApp] picks
     * the app goals' fix-block time instead of the phone's.
     */
    fun isBlocked(msUsage: Long, msTarget: Long, isApp: Boolean): Boolean {
        if (!isEnabled()) return false
        val msFixBlock = if (isApp) AppPreferences.getFixBlockAppTargetMillis() else AppPreferences.getFixBlockTargetMillis()
        return msFixBlock > 0L && msUsage >= msTarget - msFixBlock
    }

    /**
     * Shows, and returns, the notice that the goal of day [dowIdx] can't change now, when that day's
     * goal and lock are on and fix-block holds it after [msUsage] of use; null when it may change.
     */
    fun showFixBlockDialog(activity: Activity, msUsage: Long, targetTime: TargetTime, dowIdx: Int): Dialog? {
        if (!targetTime.isEnabled(dowIdx) || !targetTime.isLockEnabled(dowIdx)
                || !isBlocked(msUsage, targetTime.getTargetTime(dowIdx), false)) return null
        return AlertDialog.Builder(activity)
                .setTitle(R.string.fix_block_target_alert_title)
                .setMessage(R.string.fix_block_cant_change_target)
                .setPositiveButton(R.string.ok, null)
                .show()
    }
    /** Whether a fix-block is set: a phone or app lock that can't be changed for its set time. */
    fun isActive(): Boolean = listOf(AppPreferences.getFixBlockTargetMillis(), AppPreferences.getFixBlockReserveMillis(),
            AppPreferences.getFixBlockAppTargetMillis(), AppPreferences.getFixBlockAppReserveMillis()).any { it > 0L }
}
