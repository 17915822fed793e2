package kr.co.evrolia.howuse.internals

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * The older screens' activity checks (written from their callers): the toolbar's up button, and whether an
 * activity can still take results.
 */
object ActivityHelper {

    /** Shows the up button on the activity's action bar (set from its toolbar just before). */
    @JvmStatic
    fun setUp(activity: AppCompatActivity) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    @JvmStatic
    fun setup(activity: AppCompatActivity) = setUp(activity)

    /** Whether the activity is gone or going, so results that arrive now are dropped. */
    @JvmStatic
    fun isFinishingOrDestroyed(activity: Activity?): Boolean =
            activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isUnavailable(activity: Activity?): Boolean = isFinishingOrDestroyed(activity)

    /** Whether the activity is closed to changes (finishing or destroyed). */
    @JvmStatic
    fun isLocked(activity: Activity?): Boolean = isFinishingOrDestroyed(activity)
}
