package kr.co.evrolia.howuse.lock

import android.content.Context
import android.widget.Toast
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils

/**
 * 잠금 해제 시간 토스트 표시 + 다이얼로그 닫기.
 *
 * @param fragment 다이얼로그 종료 대상
 */
internal class UnlockTimeToastAction(
        private val context: Context,
        private val fragment: DayLockFragment)
    : () -> Unit {

    override fun invoke() {
        val last = ForceLockInfo.findLatest()
        if (ForceLockInfo.isActive(last)) {
            // The time left until the unlock ends, never below zero.
            val time = ((last?.end ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L)

            val text = context.getString(
                    R.string.locker_unlock_ing,
                    DurationFormatter.instance.formatHourMinuteSecond(time)
            )

            Utils.showToastWithAppContext(text, Toast.LENGTH_LONG)
        }
        // Runs whether or not a toast was shown, so the lock screen always closes.
        fragment.finishLock()
    }
}
