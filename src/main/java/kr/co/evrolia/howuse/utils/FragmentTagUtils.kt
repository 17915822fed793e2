package kr.co.evrolia.howuse.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import android.preference.PreferenceManager
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.json.AppBuild

/**
 * The older screens' fragment and account helpers (written from their callers): the tag under which a
 * FragmentPagerAdapter adds a page, whether a fragment can still take a result, the locally stored user
 * key that the join and the profile requests send, and the join request's fields.
 */
object FragmentTagUtils {

    private const val KEY_USER_KEY = "user_key"

    /** The tag a FragmentPagerAdapter gives the page of [id] in the pager [viewId]. */
    @JvmStatic
    fun makeFragmentName(viewId: Int, id: Long): String = "android:switcher:$viewId:$id"

    @JvmStatic
    fun getFragmentTag(viewId: Int, id: Long): String = makeFragmentName(viewId, id)

    /** Whether [fragment] is still added to a live activity. */
    @JvmStatic
    fun isAlive(fragment: Fragment): Boolean {
        val activity = fragment.activity
        return fragment.isAdded && activity != null && !activity.isFinishing
    }

    /** Whether [fragment] can still take a request's result: the older name of [isAlive]. */
    @JvmStatic
    fun isTagged(fragment: Fragment): Boolean = isAlive(fragment)

    /** The relative luminance (0 to 1) of [color]. */
    @JvmStatic
    fun luminance(color: Int): Double = ColorUtils.calculateLuminance(color)

    @JvmStatic
    fun getUserKey(): String = prefs().getString(KEY_USER_KEY, "") ?: ""

    @JvmStatic
    fun setUserKey(key: String?) = prefs().edit().putString(KEY_USER_KEY, key ?: "").apply()

    @JvmStatic
    fun saveKey(key: String?) = setUserKey(key)

    /** The key the join request is sent with. */
    @JvmStatic
    fun tag(): String = getUserKey()

    /** Every public field of [appBuild] as text, as the join request sends them. */
    @JvmStatic
    fun toParams(appBuild: AppBuild): Map<String, String> =
            AppBuild::class.java.fields.associate { it.name to (it.get(appBuild) as Any?).toString() }

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(Application.appContext)

    /**
     * Asks, through Dexter, for the dangerous permissions that the app's manifest declares and that are
     * not granted yet; [listener] gets the answer. Returns false, asking nothing, when there is no
     * activity or nothing is left to ask.
     */
    @JvmStatic
    fun requestMultiplePermissions(activity: Activity?, listener: MultiplePermissionsListener): Boolean {
        activity ?: return false
        val manager = activity.packageManager
        val declared = manager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
                ?: return false
        val denied = declared.filter { permission ->
            val info = try {
                manager.getPermissionInfo(permission, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            info != null && (info.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS &&
                    ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) return false
        Dexter.withActivity(activity).withPermissions(denied).withListener(listener).check()
        return true
    }
}
