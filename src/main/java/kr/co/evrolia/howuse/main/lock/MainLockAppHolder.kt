/*
 * Binds one row of the lock list, where the row stands for a single app or a group of apps. A
 * group row gets a fixed name and folder icon, while an app row loads its icon and name
 * asynchronously. The row's lock entries are then split into daily-limit and time-range entries.
 * Those counts decide which sections, the spacer and the extra-range count are visible. Tapping
 * the row inside MainActivity asks for the password or opens the lock list for that package or
 * group.
 */
package kr.co.evrolia.howuse.main.lock

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.LockUnit
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.HtmlUtils
import prefs.AppPreferences

/**
 * 앱 리스트 홀더
 */
class MainLockAppHolder(view : View) : RecyclerView.ViewHolder(view) {

    private val parentLayout = view.findViewById<LinearLayout>(R.id.main_lock_app_item_parent)
    private val iconView = view.findViewById<ImageView>(R.id.main_lock_app_item_icon)
    private val nameView = view.findViewById<TextView>(R.id.main_lock_app_item_name)
    private val targetInfoView = view.findViewById<TextView>(R.id.main_lock_app_target_info)
    private val targetTitleView = view.findViewById<TextView>(R.id.main_lock_app_target_title)
    private val timeTitleView = view.findViewById<TextView>(R.id.main_lock_app_time_title)
    private val timeInfoView = view.findViewById<TextView>(R.id.main_lock_app_time_info)
    private val timeCountView = view.findViewById<TextView>(R.id.main_lock_app_time_count)
    private val blankView = view.findViewById<View>(R.id.blank)

    /**
     * 항목 바인드
     * @param lifecycleOwner 코루틴을 위한 스코프 생성 위한 owner
     * @param list 타겟 리스트
     * @param pkg 타겟 패키지명 (그룹인경우 그룹명)
     */
    fun bind(lifecycleOwner: LifecycleOwner?, list : List<TargetLock?>, pkg : String) {
        with(itemView.context) {
            // Only the first entry decides group versus app, so the list must hold at least one
            // element; a null first entry counts as groupId 0.
            val topTarget = list[0]
            val groupId = topTarget?.groupId ?: 0L
              // A positive group id means pkg carries the group name rather than a package name.
              if (groupId > 0) {
                  nameView.text = pkg
                  iconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.main_folder_ico))
              } else {
                  // 비동기 앱 정보 채우기
                  AppNameFinder.applyInfo(
                          lifecycleOwner,
                          iconView,
                          R.drawable.ico_app_no_data,
                          nameView,
                          pkg,
                          pkg)
              }
            // Per-row tallies of daily-limit and time-range entries, with null entries skipped
            // entirely.
            var dayCount = 0
            var timeCount = 0
            list.forEach {
                if (it != null) {
                    if (it.targetType == LockUnit.DAY.index) {
                        // Each daily-limit entry overwrites this text, so the last one in the list
                        // is what stays displayed.
                        dayCount++
                        targetInfoView.text = DurationFormatter.instance.formatMainLock(it.activeMs)
                    } else {
                        // Likewise only the last time-range entry's start and end remain shown.
                        timeCount++
                        timeInfoView.text = String.format("%s ~ %s ",
                                DurationFormatter.instance.formatHourMinuteLocale(it.startTime),
                                DurationFormatter.instance.formatHourMinuteLocale(it.endTime))
                    }
                    // The count excludes the range already shown; with 3 time ranges the string
                    // receives 2.
                    timeCountView.text = HtmlUtils.fromHtml(getString(R.string.main_lock_time_count, timeCount - 1))
                    // Visibility is recomputed on every non-null entry, so after the loop it
                    // reflects the totals for the whole list.
                    targetTitleView.visibility = if (dayCount > 0) View.VISIBLE else View.GONE
                    targetInfoView.visibility = if (dayCount > 0) View.VISIBLE else View.GONE
                    timeTitleView.visibility = if(timeCount > 0) View.VISIBLE else View.GONE
                    timeInfoView.visibility = if(timeCount > 0) View.VISIBLE else View.GONE
                    // The extra-range count appears only when there is more than one range,
                    // matching the minus one above.
                    timeCountView.visibility = if (timeCount > 1) View.VISIBLE else View.GONE
                    // The spacer separates the two sections, so it is shown only when both are
                    // visible.
                    blankView.visibility = if (timeCount > 0 && dayCount > 0) View.VISIBLE else View.GONE
                    // The listener is reassigned for each non-null entry, and it depends only on
                    // pkg and groupId, so the last assignment behaves the same as any other.
                    parentLayout.onClick {
                        (this@with as? MainActivity)?.run {
                            // Nothing happens unless the hosting context is MainActivity.
                            val password = AppPreferences.instance
                            // A dialog is shown when a new password exists but passwordPass is
                            // false, or when password is set; otherwise the lock list opens
                            // directly.
                            if (password.newPassword?.let { !password.passwordPass } ?: false || password.password != null) {
                               showPasswordDialog(0, pkg)
                            } else {
                                LockTimePhoneListActivity.start(it.context, pkg, groupId)
                            }
                        }
                    }
                }
            }
        }
    }
}
