/*
 * Shows saved lock sets in a RecyclerView, with one row per saved lock or a single placeholder row
 * when there are none. Each row shows the name, the saved date, the lock count and, for the set
 * applied most recently, its apply date. A warning icon appears when the row's name is in
 * checkedKeys. Tapping apply first checks the target locks read at construction through
 * buildDisableContent, which builds report text with buildLockList or buildModifyContent and
 * formats each lock with buildLockLine. If anything blocks the apply, the report is shown in a
 * result dialog; otherwise the activity's detail screen opens. The shared isBusy flag silences
 * every row button, and resultDialog keeps at most one dialog from this adapter on screen.
 */
package kr.co.evrolia.howuse.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.backup.SaveLockUtils
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.SaveLock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import app.model.LockUnit
import app.model.TargetLockState
import prefs.AppPreferences
import viewholder.EmptyViewHolder

/**
 * The FragmentManager is used only to show SaveLockResultDialogFragment instances from the apply
 * and delete buttons.
 */
class SaveLockAdapter(
    private val fm: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCreateViewHolder builds the placeholder only for VIEW_TYPE_EMPTY and treats any other
     * value as a saved lock row.
     */
    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Replaced as a whole by setLocks. After the first call it always holds at least one row,
     * because an empty input produces one placeholder row.
     */
    private var items: List<SaveItemList> = emptyList()// 아이템 리스트
    /**
     * Assigned only in init, so every apply check in this adapter runs against the locks that were
     * active when the adapter was created.
     */
    private var targetLocks: List<TargetLock> = emptyList()
    /**
     * Set from outside. While it is true, the detail, apply and delete handlers return at once
     * without acting.
     */
    var isBusy: Boolean = false
    /**
     * Holds the dialog currently shown by this adapter, so it can be dismissed before a new one
     * replaces it.
     */
    private var resultDialog: SaveLockResultDialogFragment? = null
    /**
     * Matched against saveLock.name when a row is bound. Changing it does not notify the adapter,
     * so rows update only on their next bind.
     */
    var checkedKeys: Set<String> = emptySet()

    init {
        targetLocks = TargetLock.queryActiveLocks()
    }

    /**
     * 겹칠 수 없는 여러 잠금의 목록 만들기
     *
     * @param context       문자열 데이터를 가져오기 위한 context
     * @param totalLockList 잠금 리스트
     * @return              겹칠 수 없는 여러 잠금의 목록
     */
    private fun buildLockList(context: Context, totalLockList: List<TargetLock>)
            : Pair<StringBuilder, List<String>> {
        val builder = StringBuilder()
        val phoneContent = ArrayList<TargetLock>()
        val appContent = ArrayList<TargetLock>()
        val titleList = ArrayList<String>()
        // A lock with no app applies to the whole phone; every other lock goes into the app
        // section.
        totalLockList.forEach { lock ->
            if (lock.app == null) {
                phoneContent.add(lock)
            } else {
                appContent.add(lock)
            }
        }

        var lockList4PhoneCount = 0
        phoneContent.forEach {
            // The phone section title is added to the text and to titleList once, before the first
            // phone lock only.
            if (lockList4PhoneCount == 0) {
                context.getString(R.string.lock_phone).also { value ->
                    titleList.add(value)
                    builder.append("\n$value\n")
                }
            }
            builder.append(buildLockLine(context, it))
            if (totalLockList.lastIndex != lockList4PhoneCount || appContent.isNotEmpty()) {
                builder.append("\n")
            }
            lockList4PhoneCount++
        }

        var lockList4AppCount = 0
        appContent.forEach {
            if (lockList4AppCount == 0) {
                context.getString(R.string.lock_app).also { value ->
                    titleList.add(value)
                    builder.append("\n$value\n")
                }
            }
            builder.append(buildLockLine(context, it))
            // A newline separates app lines but never follows the last one, so the text does not
            // end with a blank line.
            if (appContent.lastIndex != lockList4AppCount) {
                builder.append("\n")
            }
            lockList4AppCount++
        }
        // The titles come back in the order their sections appear. The apply handler passes them
        // on as the accent list for the dialog.
        return Pair(builder, titleList)
    }

    /**
     * 한 잠금의 상태를 나타내는 목록을 만든다.
     */
    private fun buildLockLine(context: Context, targetLock: TargetLock): StringBuilder {
        val builder = StringBuilder()
        // Both dates use the form "date (label)". A missing end date is shown as the infinite
        // string instead.
        val startDate = targetLock.startDate.let { date ->
            val dayOfWeek = DateUtils.formatDateLabel(date, context)
            String.format("%s (%s)", DateUtils.formatDateWithLength(20, date), dayOfWeek)
        }
        val endDate = targetLock.endDate?.let { date ->
            val dayOfWeek = DateUtils.formatDateLabel(date, context)
            String.format("%s (%s)", DateUtils.formatDateWithLength(20, date), dayOfWeek)
        } ?: context.getString(R.string.infinite)
        // A DAY lock is described by its active usage time and its lock time, with a repeat suffix
        // only when isRepeat is set. Any other type is shown as a start–end clock range.
        val target = if (targetLock.targetType == LockUnit.DAY.index) {
            var repeatDesc = ""
            if (targetLock.isRepeat) {
                repeatDesc = context.getString(R.string.target_lock_time_desc_repeat)
            }
            context.getString(
                R.string.target_lock_time_desc,
                DurationFormatter.instance.formatMainLock(targetLock.activeMs),
                DurationFormatter.instance.formatMainLock(targetLock.lockTime.toLong()),
                repeatDesc
            )
        } else {
            String.format(
                "%s - %s",
                DurationFormatter.instance.formatHourMinuteLocale(targetLock.startTime),
                DurationFormatter.instance.formatHourMinuteLocale(targetLock.endTime)
            )
        }
        // A QUICK lock puts the quick-lock type label into the format's second slot, where other
        // locks put the end date. The format always receives three arguments.
        val message = if (targetLock.targetType == LockUnit.QUICK.index) {
            context.getString(
                R.string.lock_already_format,
                context.getString(R.string.lock_type_quick),
                startDate,
                target
            )
        } else {
            context.getString(R.string.lock_already_format, startDate, endDate, target)
        }
        // A phone lock becomes one line after a marker character. An app lock becomes a header
        // line with names, followed by the message on the next line.
        if (targetLock.app == null) {
            builder.append(" \u2981 $message")
        } else {
            // A null groupId is treated as 0, meaning no group.
            val groupId = targetLock.groupId ?: 0L
            var groupOrAppNames = ""
            val originalPackage = StringBuilder()
            if (groupId > 0L) {
                // For a group, all of its apps' names are joined with ", ", with no separator
                // after the last. The header then reads "marker groupName| A, B" followed by a
                // line break.
                targetLock.apps.forEachIndexed { index: Int, packageName: String ->
                    val isLast = index == targetLock.apps.lastIndex
                    val postFix = if (isLast) "" else ", "
                    originalPackage.append("${AppNameFinder.getAppNameByPackage(packageName)}$postFix")
                }
                groupOrAppNames = Group.findGroup(groupId)?.name + "|"
            } else {
                // app is non-null in this branch because of the null check above.
                originalPackage.append(AppNameFinder.getAppNameByPackage(targetLock.app!!))
            }
            builder.append(" \u2981 $groupOrAppNames $originalPackage \n")
            builder.append(message)
        }
        return builder
    }

    /**
     * Sorts locks into four buckets, phone or app crossed with DAY or other target type. It emits
     * them in a fixed order: day phone, time phone, day app, time app.
     */
    private fun buildModifyContent(
        context: Context, modifyList: List<TargetLockState>
    ): Pair<StringBuilder, List<String>> {
        val builder = StringBuilder()
        val dayPhoneLock = ArrayList<TargetLockState>()
        val timePhoneLock = ArrayList<TargetLockState>()
        val dayAppLocks = ArrayList<TargetLockState>()
        val timeAppLocks = ArrayList<TargetLockState>()
        val titleList = ArrayList<String>()
        modifyList.forEach { lockState: TargetLockState ->
            if (lockState.targetLock.app == null) {
                if (lockState.targetLock.targetType == LockUnit.DAY.index) {
                    dayPhoneLock.add(lockState)
                } else {
                    timePhoneLock.add(lockState)
                }
            } else {
                if (lockState.targetLock.targetType == LockUnit.DAY.index) {
                    dayAppLocks.add(lockState)
                } else {
                    timeAppLocks.add(lockState)
                }
            }
        }

        val modifyEnableTitle = context.getString(R.string.lock_modify_title)

        var dayPhoneContentCount = 0
        dayPhoneLock.forEach {
            // Each section header shows the modifyEnableTime of that bucket's first entry only.
            // Later entries in the same bucket add only their lock line.
            if (dayPhoneContentCount == 0) {
                context.getString(R.string.save_lock_disable_modify_day_title).also { value ->
                    titleList.add(value)
                    builder.append("\n$value\n")
                    builder.append(
                        "$modifyEnableTitle : " +
                                "${DurationFormatter.instance.formatMainLock(it.modifyEnableTime)}\n"
                    )
                }
            }
            builder.append(buildLockLine(context, it.targetLock))
            // Unlike buildLockList, every line here ends with a newline, including the last one.
            builder.append("\n")
            dayPhoneContentCount++
        }

        var timePhoneContentCount = 0
        timePhoneLock.forEach {
            if (timePhoneContentCount == 0) {
                context.getString(R.string.save_lock_disable_modify_time_title).also { value ->
                    titleList.add(value)
                    builder.append("\n$value\n")
                    builder.append(
                        "$modifyEnableTitle : " +
                                "${DurationFormatter.instance.formatMainLock(it.modifyEnableTime)}\n"
                    )
                }
            }
            builder.append(buildLockLine(context, it.targetLock))
            builder.append("\n")
            timePhoneContentCount++
        }

        var dayAppContentCount = 0
        dayAppLocks.forEach {
            if (dayAppContentCount == 0) {
                context.getString(R.string.save_lock_disable_modify_app_day_title).also { value ->
                    titleList.add(value)
                    builder.append("\n$value\n")
                    builder.append(
                        "$modifyEnableTitle : " +
                                "${DurationFormatter.instance.formatMainLock(it.modifyEnableTime)}\n"
                    )
                }
            }
            builder.append(buildLockLine(context, it.targetLock))
            builder.append("\n")
            dayAppContentCount++
        }

        var timeAppContentCount = 0
        timeAppLocks.forEach {
            if (timeAppContentCount == 0) {
                context.getString(R.string.save_lock_disable_modify_app_time_title).also { value ->
                    titleList.add(value)
                    builder.append("\n$value\n")
                    builder.append(
                        "$modifyEnableTitle : " +
                                "${DurationFormatter.instance.formatMainLock(it.modifyEnableTime)}\n"
                    )
                }
            }
            builder.append(buildLockLine(context, it.targetLock))
            builder.append("\n")
            timeAppContentCount++
        }
        return Pair(builder, titleList)
    }

    /**
     * 잠금 사용 불가 전송 시 데이터 만드는 메서드
     *
     * @return 잠금 사용 불가 관련 데이터를 가져온다.
     */
    private fun buildDisableContent(context: Context): DisableLockContent? {
        // When the latest force-lock record is active, every target lock skips the first test
        // below and goes on to the later checks.
        val forceLockInfo = ForceLockInfo.findLatest()
        val isForceLock = ForceLockInfo.isActive(forceLockInfo)
        val activityList = ArrayList<TargetLock>()
        val repeatList = ArrayList<TargetLock>()
        val modifyList = ArrayList<TargetLockState>()

        // Locks are sorted by priority into current, repeat and modify lists. A lower list is
        // filled only while the higher lists are empty, because only the highest non-empty list is
        // reported. A lock that fails the first check always goes to activityList. Any lock that
        // passes it after activityList has an entry is ignored.
        targetLocks.forEach { targetLock ->
            if (isForceLock || TargetLock.hasNoActiveLocks(targetLock)) {
                if (activityList.isEmpty()) {
                    // When enforceLock returns true (and no force lock is active), the lock counts
                    // as a repeat conflict. Otherwise computeLockState may yield a modify state,
                    // which is kept only while repeatList is still empty.
                    if (isForceLock || !TargetLock.enforceLock(context, targetLock, true)) {
                        if (repeatList.isEmpty()) {
                            TargetLock.computeLockState(targetLock, context, true)?.let {
                                modifyList.add(it)
                            }
                        }
                    } else {
                        repeatList.add(targetLock)
                    }
                }
            } else {
                activityList.add(targetLock)
            }
        }
        val builder = StringBuilder()
        val titleList: List<String>
        // Branches are tried in the order current, repeat, modify. A null result means nothing
        // blocks applying, and the caller then opens the detail screen instead.
        return when {
            // 현재 우회할 수 없는 잠금 리스트
            activityList.isNotEmpty() -> {
                // The Pair is split into its text and titles. titleList is a val assigned exactly
                // once in whichever branch runs.
                buildLockList(context, activityList).apply {
                    val (newTotalLock, newTitleList) = this
                    builder.append(newTotalLock)
                    titleList = newTitleList
                }
                val title = context.getString(R.string.save_lock_disable_current)
                DisableLockContent(
                    title = title,
                    content = builder.toString(),
                    accentList = titleList
                )
            }
            // 중복해서 잠글 수 없는 목록
            repeatList.isNotEmpty() -> {
                buildLockList(context, repeatList).apply {
                    val (newRepeatLock, newRepeatTitleList) = this
                    builder.append(newRepeatLock)
                    titleList = newRepeatTitleList
                }
                val title = context.getString(R.string.save_lock_disable_repeat)
                DisableLockContent(
                    title = title,
                    content = builder.toString(),
                    accentList = titleList
                )
            }
            // 사용시간을 변경할 수 없는 잠금 목록
            modifyList.isNotEmpty() -> {
                buildModifyContent(context, modifyList).apply {
                    val (newModify, newModifyTitleList) = this
                    builder.append(newModify)
                    titleList = newModifyTitleList
                }
                val title = context.getString(R.string.save_lock_disable_modify)
                DisableLockContent(
                    title = title,
                    content = builder.toString(),
                    accentList = titleList
                )
            }
            else -> null
        }
    }

    /**
     *  저장된 잠금 목록 업데이트.
     */
    fun setLocks(list: List<SaveLock>) {
        // An empty list becomes one placeholder row with no SaveLock, so the empty message is
        // drawn by the normal binding path.
        val itemList = arrayListOf<SaveItemList>()

        if (list.isEmpty()) {
            itemList.add(SaveItemList(null, VIEW_TYPE_EMPTY))
        } else {
            list.forEach { itemList.add(SaveItemList(it, VIEW_TYPE_ITEM)) }
        }
        items = itemList
        // The whole list is redrawn, since rows are replaced without a diff.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 각 아이템에 쓰일 뷰에 SaveLock 값을 넣어준다.
        val context = holder.itemView.context
        // Stays null when the view's context is not SettingSaveLockActivity. In that case the
        // detail calls below do nothing.
        val activity = (context as? SettingSaveLockActivity)
        when (holder) {
            is EmptyViewHolder -> {
                holder.emptyText.text = context.getString(R.string.save_lock_list_empty)
            }
            is SavedLockViewHolder -> {
                // saveLock is null only for placeholder rows, which are bound as EmptyViewHolder,
                // so this block runs for real items.
                items[position].saveLock?.also { saveLock ->
                    holder.name.text = saveLock.name
                    holder.detailFailIcon.visibility = if (checkedKeys.contains(saveLock.name)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    val dateText = context.getString(
                        R.string.save_lock_recent_date,
                        DateUtils.formatDateText(saveLock.date)
                    )
                    // The lock count comes from the saved lockList through SaveLockUtils, and the
                    // date and count are combined into one text.
                    val lockCountText = SaveLockUtils.countTargetLocks(saveLock.lockList)
                    holder.recentDate.text = context.getString(
                        R.string.save_lock_recent_date_count, dateText, lockCountText
                    )
                    // 적용된 잠금이 본 저장 잠금이라면!
                    if (AppPreferences.instance.saveLockRecentId == saveLock.id && saveLock.recentTime > 0L) {
                        holder.applyDate.visibility = View.VISIBLE
                        holder.applyDate.text = context.getString(
                            R.string.save_lock_recent_apply_date,
                            DateUtils.formatDateText(saveLock.recentTime)
                        )
                    } else {
                        holder.applyDate.visibility = View.GONE
                    }

                    // 기능 버튼 설정
                    holder.detail.onClick {
                        if (isBusy) return@onClick
                        // The warning state is read from the icon's visibility, which reflects
                        // checkedKeys as it was when this row was last bound.
                        val canCheck = holder.detailFailIcon.visibility == View.VISIBLE
                        activity?.openDetail(
                            id = saveLock.id,
                            isModify = true,
                            isFailName = canCheck
                        )
                    }

                    holder.itemApply.onClick {
                        if (isBusy) return@onClick
                        // The destructuring follows the declaration order of DisableLockContent:
                        // title, content, accentList.
                        buildDisableContent(context)?.also { (title, content, accentList) ->
                            resultDialog?.dismissAllowingStateLoss()
                            resultDialog = SaveLockResultDialogFragment().apply {
                                arguments = bundleOf(
                                    "EXTRA_SAVE_RESULT_TYPE" to "SAVE_LOCK_APPLY_DISABLE",
                                    "EXTRA_SAVE_RESULT_DISABLE_TITLE" to title,
                                    "EXTRA_SAVE_RESULT_DISABLE_CONTENT" to content,
                                    "EXTRA_SAVE_RESULT_DISABLE_ACCENT_LIST" to accentList,
                                )
                            }
                            resultDialog?.show(
                                fm, "SaveLockResultDialogFragment"
                            )
                        } ?: run {
                            // 적용 가능하면 리스트를 열어보기 위한
                            activity?.openDetail(
                                id = saveLock.id,
                                isModify = false,
                                isFailName = false
                            )
                        }
                    }

                    holder.itemDelete.onClick {
                        // 삭제 버튼 누를시 설정
                        if (isBusy) return@onClick
                        // The delete dialog receives only the id and type. The actual removal is
                        // handled by the dialog.
                        resultDialog?.dismissAllowingStateLoss()
                        resultDialog = SaveLockResultDialogFragment().apply {
                            arguments = bundleOf(
                                "EXTRA_SAVE_RESULT_ID" to saveLock.id,
                                "EXTRA_SAVE_RESULT_TYPE" to "SAVE_LOCK_DELETE"
                            )
                        }
                        resultDialog?.show(fm, "SaveLockResultDialogFragment")
                    }
                }
            }
        }
    }

    /**
     * The placeholder reuses the view_log_empty layout, and its text is set in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_EMPTY) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.view_log_empty, parent, false
            )
            EmptyViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.view_save_lock_item, parent, false
            )
            SavedLockViewHolder(view)
        }
    }

    /**
     * Pairs an optional SaveLock with its view type. Placeholder rows carry null.
     */
    data class SaveItemList(val saveLock: SaveLock? = null, val type: Int = 0)

    /**
     * Each field has a default, but buildDisableContent always sets all three. The field order
     * matters for the destructuring in the apply handler.
     */
    data class DisableLockContent(
        val title: String? = null,
        val content: String? = null,
        val accentList: List<String> = emptyList()
    )
}
