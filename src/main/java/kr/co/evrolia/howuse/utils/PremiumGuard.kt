/*
 * Gates features on a day-granular comparison between today and the stored premium end date for
 * the signed-in user, with legacy flags in AppPreferences overriding the result for individual
 * features. isSubscriptionActive is the core check; the other predicates combine it with a flag,
 * and showPremiumDialog either offers the premium screen or asks for a profile.
 */
package kr.co.evrolia.howuse.utils

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentManager

import java.text.SimpleDateFormat
import java.util.Locale

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.lock.TimeOverDialog
import kr.co.evrolia.howuse.premium.PremiumServiceActivity
import prefs.AppPreferences

object PremiumGuard {
    fun canUseBasicFeatures() : Boolean{
        val info = prefs.AppPreferences.instance
        // The oldGoodsLimitLock flag grants access regardless of the date check; otherwise access
        // needs isSubscriptionActive to be false.
        if(info.oldGoodsLimitLock)
            return true
        return !isSubscriptionActive()
    }

    fun canUseExtendedFeatures(): Boolean {
        val info = prefs.AppPreferences.instance
        // Same pattern as canUseBasicFeatures, with oldGoodsTheme as the override.
        if(info.oldGoodsTheme)
            return true
        return !isSubscriptionActive()
    }

    fun isRestricted(): Boolean {
        // oldGoodsRemoveAds lifts the restriction; otherwise the result is restricted exactly when
        // isSubscriptionActive is true.
        if(AppPreferences.instance.oldGoodsRemoveAds)
            return false
        return isSubscriptionActive()
    }

    fun isPremiumThemeAllowed(): Boolean =
        AppPreferences.instance.modifyLockEnable && UserInfo.hasGoogleEmailUser()

    /** A user without premium (the lock screens' name for isSubscriptionActive). */
    fun isFree(): Boolean = isSubscriptionActive()

    /** Lock-modify prevention is on: changes that loosen a running lock are refused. */
    fun isDisableRestricted(): Boolean = isPremiumThemeAllowed()

    // false only when the signed-in account has an e-mail id and its premium end date has not passed
    fun isSubscriptionActive(): Boolean {
        val info = UserInfo.findUser()

        // Formatting then re-parsing with a yyyy-MM-dd pattern drops the time of day, so both
        // values become midnight in the default time zone.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).let { simpleDateFormat ->
            simpleDateFormat.parse(simpleDateFormat.format(System.currentTimeMillis()))
        }
        val endTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).let { simpleDateFormat ->
           simpleDateFormat.parse(simpleDateFormat.format(UserInfo.storedPremiumEnd))
        }

        // after() is strict, so an end date equal to today gives false and that last day still
        // counts as valid.
        val isOver = date?.after(endTime)

        val userRestriction =
            !(info?.googleID?.contains("@") == true && isOver != true)

        return userRestriction
    }

    fun showPremiumDialog(context: Context?, fm: FragmentManager?, isThemeColor: Boolean = false) {
        if (context == null) return
        if (fm == null) return

        if (UserInfo.hasGoogleEmailUser()) {
            val messageText = if (isThemeColor) context.getString(R.string.only_premium_theme_dialog)
            else context.getString(R.string.only_premium_dialog)
            val seeMoreText = context.getString(R.string.see_more)
            val closeText = context.getString(R.string.close_dialog)
            TimeOverDialog(context, null, messageText, closeText, seeMoreText,
                    {},
                    {
                        // See more opens PremiumServiceActivity with extraPremiumOpen set to true.
                        val intent = Intent(context, PremiumServiceActivity::class.java)
                        intent.putExtra("extraPremiumOpen", true)
                        context.startActivity(intent)
                    },
                    null, true).show()
        } else {
            Utils.showToastWithAppContext(context.getString(R.string.need_profile), 0)
        }
    }
}
