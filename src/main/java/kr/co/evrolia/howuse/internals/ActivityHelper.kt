package kr.co.evrolia.howuse.internals

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.main.MainAction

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

    /** Hands the action to the main screen: it is brought to the front with the action's menu key. */
    @JvmStatic
    fun post(action: MainAction) {
        val context = Application.context()
        context.startActivity(Intent(context, MainActivity::class.java)
                .putExtra("menu", action.menu)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }
}
