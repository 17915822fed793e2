package kr.co.evrolia.howuse.premium.fixblock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.MainActivity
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

    /** Whether a fix-block is set: a phone or app lock that can't be changed for its set time. */
    fun isActive(): Boolean = listOf(AppPreferences.getFixBlockTargetMillis(), AppPreferences.getFixBlockReserveMillis(),
            AppPreferences.getFixBlockAppTargetMillis(), AppPreferences.getFixBlockAppReserveMillis()).any { it > 0L }
}
