package kr.co.evrolia.howuse.lock

import android.content.Context
import android.widget.Toast
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DateUtils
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
            val date = DateUtils.toLocalDateTime(last?.end ?: 0L)
            // Only the clock time of the end instant is kept, as milliseconds since midnight. For
            // example, 14:05:30 gives 50,730,000 ms for the formatter.
            val time = TimeUnit.HOURS.toMillis(date.hour.toLong()) +
                    TimeUnit.MINUTES.toMillis(date.minute.toLong()) +
                    TimeUnit.SECONDS.toMillis(date.second.toLong())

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
