/*
 * Saves the result's email, user index and point into UserInfo, then shows the reward-success long
 * toast.
 */
package kr.co.evrolia.howuse

import android.widget.Toast
import kotlin.jvm.internal.Ref
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.utils.Utils
import app.model.UserInfoResult

/**
 * 사용자 정보를 갱신하고 보상이 있으면 안내 토스트를 띄운다.
 */
class OldItemRewardToast(
    private val userInfo: UserInfoResult,
    private val reward: Ref.LongRef,
    private val activity: MainActivity
) {
    fun run() {
        UserInfo.updateUser(userInfo.emailValue, userInfo.getUserIndexValue(), userInfo.pointValue)
        // The user is always updated first; only a positive reward adds the toast, so zero or
        // negative stays silent.
        if (reward.element > 0L) {
            Utils.showToastWithAppContext(activity.getString(R.string.old_item_reward_success), Toast.LENGTH_LONG)
        }
    }
}
