package kr.co.evrolia.howuse

import android.widget.Toast
import kr.co.evrolia.howuse.utils.Utils

/**
 * 프로파일 제거 완료
 */
internal fun finishProfileRemove(activity: MainActivity) {
    // 프로파일을 지운 경우 재실행
    Utils.showToastFromResource(R.string.profile_remove_success, Toast.LENGTH_SHORT)
    // Restart first, then finish, so a fresh instance replaces this one.
    MainActivity.restart(activity)
    activity.finish()
}
