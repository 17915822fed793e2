/*
 * Replaces any premium-remaining dialog held by the activity with a new one carrying the remaining
 * amount as an argument.
 */
package kr.co.evrolia.howuse

import androidx.core.os.bundleOf
import kr.co.evrolia.howuse.premium.PremiumRemainDialogFragment

/**
 * 유통기한이 남은 프리미엄에 대해 메시지 보여주기
 */
internal fun showPremiumRemain(activity: MainActivity, remain: Long) {

    val oldFragment = activity.premium

    // Dismissing first leaves one dialog; state-loss variants avoid a crash after state is saved.
    if (oldFragment != null) oldFragment.dismissAllowingStateLoss()
    activity.premium = PremiumRemainDialogFragment().apply {
        arguments = bundleOf("EXTRA_PREMIUM_REMAIN" to remain)
    }

    activity.supportFragmentManager.beginTransaction()
        .add(activity.premium ?: return, "PremiumRemainDialogFragment")
        .commitAllowingStateLoss()
}
