/*
 * Feeds a RecyclerView with lock rules in one of two layouts: setData turns group and per-app
 * locks into collapsible group rows, an optional divider and app rows, while setLockList shows one
 * plain row per lock. Locks are kept per group name or package in groupedLocks. Bound rows read
 * that map, the positional expandedStates and checkedStates, and currentLocks. In selection mode
 * each app or group row shows a checkbox whose changes go through onCheckChanged. That method
 * needs the adapter to be attached to a RecyclerView to map a checkbox back to its position, and
 * it may reject the change.
 */
package kr.co.evrolia.howuse.lock

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.habit.HabitAppListAdapter
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.internals.onCheckedChange
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.LockDialogs
import kr.co.evrolia.howuse.utils.PremiumGuard
import app.model.LockUnit
import viewholder.EmptyViewHolder

/**
 * Group and app rows share one holder type and layout; only the view type decides which parts are
 * shown and how they are coloured.
 */
class LockTimeAppListAdapter(lifecycleOwner:LifecycleOwner):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 포지션별 확장 여부
    private val expandedStates = SparseBooleanArray()

    /**
     * When true, group rows take their app list from the last lock of the group, and binding stops
     * before click handlers and checkboxes are set up.
     */
    var isSaveLock = false

    /**
     * One entry per adapter position; its type chooses the holder, and for group and app rows its
     * pkg is the key into groupedLocks.
     */
    private var items: ArrayList<LockListViewType> = ArrayList()
    /**
     * Locks shown by plain lock rows, indexed by the same position as items; binding an app or
     * group row also replaces it with that row's locks.
     */
    private var currentLocks = ArrayList<TargetLock>()
    /**
     * Locks per group name or package, built by setData; a group's locks and any app locks whose
     * package equals that name end up in one list.
     */
    private var groupedLocks = HashMap<String, ArrayList<TargetLock>>()
    /**
     * Passed to AppNameFinder when app rows load their name and icon.
     */
    private val lifecycleOwnerRef = WeakReferenceHolder(lifecycleOwner)
    /**
     * Changed only through setSelectionMode, which also drops all checks.
     */
    var isSelectionMode: Boolean = false
        private set

    /**
     * Checked flag per adapter position, written by onCheckChanged and read when binding and in
     * getCheckedItems; setData and setSelectionMode clear it because the old positions no longer
     * apply.
     */
    private val checkedStates = android.util.SparseBooleanArray()

    /**
     * Bound reference to onCheckChanged, called by every listener that is reattached after the
     * adapter sets a checkbox itself.
     */
    private val checkChangedCallback = ::onCheckChanged

    /**
     * Checked boxes take the resource resolved from the theme's ubColorPrimary attribute, and
     * unchecked ones take the description text colour.
     */
    private fun applyCheckTint(context: Context, buttonView: CompoundButton, isChecked: Boolean) {
        val colorRes = if (isChecked) {
            val typedValue = TypedValue().apply {
                context.theme.resolveAttribute(R.attr.ubColorPrimary, this, true)
            }
            typedValue.resourceId
        } else {
            R.color.ub_text_color_desc
        }
        buttonView.buttonTintList = ContextCompat.getColorStateList(context, colorRes)
    }

    companion object {
        /**
         * Codes stored in LockListViewType.type; GROUP and APP both fall to the else branch of
         * onCreateViewHolder and share LockListAppHolder.
         */
        private const val VIEW_TYPE_GROUP = 0
        private const val VIEW_TYPE_APP = 1
        private const val VIEW_TYPE_DIVIDER = 2
        private const val VIEW_TYPE_EMPTY = 3
        private const val VIEW_TYPE_LOCK = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when(viewType) {
            VIEW_TYPE_LOCK -> {
                val view = inflater.inflate(R.layout.view_lock_list_app_item, parent, false)
                LockListItemViewHolder(view)
            }
            VIEW_TYPE_EMPTY -> {
                val view = inflater.inflate(R.layout.view_log_empty, parent, false)
                EmptyViewHolder(view)
            }
            VIEW_TYPE_DIVIDER -> {
                val view = inflater.inflate(R.layout.view_app_lock_divider, parent, false)
                LockPlaceholderHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.view_app_lock_item, parent, false)
                LockListAppHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Expanded and checked flags are cleared first because positions are about to be reassigned.
     * Group rows come first in the map's key order, then a divider only when both groups and app
     * locks exist, then one row per distinct package.
     */
    fun setData(list: List<TargetLock> , groupMap:Map<String,ArrayList<TargetLock>> , isSaveLock:Boolean = false) {
        this.isSaveLock = isSaveLock
        val newItems: ArrayList<LockListViewType> = ArrayList()
        val tempLocks = HashMap<String, ArrayList<TargetLock>>()
        expandedStates.clear()
        checkedStates.clear()

        // With nothing to show, a single empty row replaces everything, and groupedLocks keeps its
        // previous contents.
        if (list.isEmpty() && groupMap.isEmpty()) {
            newItems.add(LockListViewType(null, VIEW_TYPE_EMPTY))
            this.items = newItems
            notifyDataSetChanged()
            return
        }

        groupMap.keys.forEach {
            val lockList = groupMap[it]
            if(tempLocks[it] == null && lockList != null) {
                // Each group list needs at least one lock, since its first lock supplies the
                // groupId used for the row and for the app lookup.
                val groupId = lockList[0].groupId
                val apps = if (isSaveLock) {
                    lockList.lastOrNull()?.apps
                } else {
                    Group.getLockedPackages(groupId)
                }
                newItems.add(LockListViewType(it,VIEW_TYPE_GROUP, apps, groupId))
                tempLocks[it] = arrayListOf()
                tempLocks[it]?.addAll(lockList)
            }
        }

        if (groupMap.keys.isNotEmpty() && list.isNotEmpty()) {
            newItems.add(LockListViewType(null, VIEW_TYPE_DIVIDER))
        }

        // A package already in tempLocks, from an earlier lock or from a group of the same name,
        // only gets the lock appended. Three locks for one package therefore give one row whose
        // list holds all three, and locks without a package are dropped.
        list.forEach {
            val pkg = it.app
            if (pkg != null) {
                if(tempLocks[pkg] == null) {
                    newItems.add(LockListViewType(pkg,VIEW_TYPE_APP))
                    tempLocks[pkg] = arrayListOf(it)
                } else {
                    tempLocks[pkg]?.add(it)
                }
            }
        }
        this.items = newItems
        this.groupedLocks = tempLocks
        notifyDataSetChanged()
    }

    /**
     * Each lock becomes its own row, with position i bound to currentLocks[i]. For an empty list,
     * currentLocks keeps its old value but no row reads it, and checked and expanded flags are
     * left as they are.
     */
    fun setLockList(list: List<TargetLock>) {
        val newItems: ArrayList<LockListViewType> = ArrayList()

        if(list.isEmpty()) {
            newItems.add(LockListViewType(null,VIEW_TYPE_EMPTY))
        } else {
            val newLocks = ArrayList<TargetLock>()
            for(lock in list) {
                newItems.add(LockListViewType(null,VIEW_TYPE_LOCK))
                newLocks.add(lock)
            }
            this.currentLocks = newLocks
        }
        this.items = newItems
        notifyDataSetChanged()
    }

    /**
     * Checks made in the previous mode are dropped, and every row is rebound so the checkboxes
     * appear or disappear.
     */
    fun setSelectionMode(enabled: Boolean) {
        isSelectionMode = enabled
        checkedStates.clear()
        notifyDataSetChanged()
    }

    /**
     * Keys whose flag is false are skipped: with checkedStates {2: true, 5: false} the result is
     * [items[2]]. Positions refer to the current items, so this must be read before the data is
     * replaced.
     */
    fun getCheckedItems(): List<LockListViewType> {
        return (0 until checkedStates.size())
            .mapNotNull { index ->
                val key = checkedStates.keyAt(index)
                if (checkedStates[key]) key else null
            }
            .map { items[it] }
    }

    /**
     * Returns the live array, not a copy, so changes made through it affect the next bind.
     */
    fun getExpandedStatesMap(): android.util.SparseBooleanArray = expandedStates

    private fun isExpanded(position: Int) = expandedStates[position]

    /**
     * Only records the flag; the position has to be rebound for the row to open or close.
     */
    fun setExpanded(position: Int, isExpand: Boolean) {
        expandedStates.put(position, isExpand)
    }

    private var recyclerViewRef: WeakReference<RecyclerView>? = null

    /**
     * The RecyclerView is held weakly so onCheckChanged can find the holder that contains a
     * checkbox without the adapter keeping the view alive.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewRef?.clear()                       // Null 안전
        recyclerViewRef = WeakReference(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewRef?.clear()
        recyclerViewRef = null
    }

    /**
     * Stops if the RecyclerView, the holder or a valid position is missing. Otherwise it checks
     * every enabled lock of the row, earliest startTime first. The toggle is undone by the first
     * lock that has a lock state, is running while no force lock is active, or is blocked from
     * modification; a dialog is shown in the first two cases. If no lock stops it, the new value
     * is kept, tinted, stored under the position and reported to the hosting activity.
     */
    private fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val rvContext = recyclerViewRef?.get() ?: return
        val vh = rvContext.findContainingViewHolder(buttonView) ?: return
        val context  = vh.itemView.context
        val position = vh.bindingAdapterPosition
        // A negative position means the holder is no longer bound to an item.
        if (position < 0) return

        val activity = buttonView.context as? LockTimeAppListActivity
        // Empty and divider rows have a null pkg, which finds no list, so no lock check applies to
        // them.
        val pkg = items[position].pkg
        val forceLock = ForceLockInfo.findLatest()

        groupedLocks[pkg]?.let { lockList ->
            for (lock in lockList.sortedBy { it.startTime }) {
                if (!lock.isEnable) continue
                val lockState = TargetLock.computeLockState(lock, buttonView.context, true)
                if (lockState != null) {
                    LockDialogs.showModifySettingDisabled(context, lockState)
                    // The listener is detached while the box is flipped back, so reverting does
                    // not re-enter this method; it is reattached afterwards.
                    buttonView.setOnCheckedChangeListener(null)
                    buttonView.isChecked = !isChecked
                    buttonView.onCheckedChange { button, checked -> checkChangedCallback(button, checked) }
                    return
                }
                if (TargetLock.isInProgress(lock) && !ForceLockInfo.isActive(forceLock)) {
                    buttonView.setOnCheckedChangeListener(null)
                    buttonView.isChecked = !isChecked
                    buttonView.onCheckedChange { button, checked -> checkChangedCallback(button, checked) }
                    LockDialogs.showCurrentLockInfo(context)
                    return
                }
                if (TargetLock.isModifyBlocked(context, lock)) {
                    buttonView.setOnCheckedChangeListener(null)
                    buttonView.isChecked = !isChecked
                    buttonView.onCheckedChange { button, checked -> checkChangedCallback(button, checked) }
                    return
                }
            }
        }

        // Setting the same value with the listener detached keeps the box consistent without
        // firing the listener again.
        buttonView.setOnCheckedChangeListener(null)
        buttonView.isChecked = isChecked
        buttonView.onCheckedChange { button, checked -> checkChangedCallback(button, checked) }
        applyCheckTint(context, buttonView, isChecked)
        checkedStates.put(position, isChecked)
        activity?.checkedLockListener()
    }

    /**
     * Plain lock rows are filled from currentLocks, the empty row gets its message and the divider
     * needs nothing; group and app rows continue past this branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val txtEnable = R.color.text_color_primary
        val txtDisEnable = R.color.ub_text_color_desc

        if(holder !is LockListAppHolder) {
            if (holder is LockListItemViewHolder) {
                val target = currentLocks[position]
                // Disabled locks draw all three texts in the description colour.
                val targetTextColor =
                    if (!target.isEnable) ContextCompat.getColor(
                        context,
                        txtDisEnable
                    ) else ContextCompat.getColor(context, txtEnable)
                holder.timeText.setTextColor(targetTextColor)
                holder.dateText.setTextColor(targetTextColor)
                holder.dayText.setTextColor(targetTextColor)

                // Locks whose targetType equals LockUnit.DAY.index show their activeMs amount; all
                // others show the start and end times as a range.
                holder.timeText.text =
                    if (target.targetType == LockUnit.DAY.index) DurationFormatter.formatMainLock(target.activeMs) else String.format(
                        "%s ~ %s",
                        DurationFormatter.formatHoursMinutes(target.startTime),
                        DurationFormatter.formatHoursMinutes(target.endTime)
                    )

                val endDate = target.endDate
                // A null endDate shows the infinite label as the end of the range.
                holder.dateText.text = String.format(
                    "%s ~ %s",
                    DateUtils.formatDate(DateUtils.toLocalDate(target.startDate)),
                    if (endDate == null) context.getString(R.string.infinite) else DateUtils.formatDate(
                        DateUtils.toLocalDate(endDate)
                    )
                )

                // days holds one flag per weekday, with 1 meaning selected; index counts from 1
                // and is passed to getDayOfWeekName. For days [1,0,1,0,0,0,0] the builder holds
                // the first and third names, each followed by ", ", and the last two characters
                // are cut off.
                val days = target.days
                val dayList = if (DateUtils.isEveryday(days)) {
                    StringBuilder().append(context.getString(R.string.repeat_everyday))
                } else {
                    var index = 0
                    val builder = StringBuilder()
                    days.forEach {
                        index += 1
                        if (it == 1) {
                            builder
                                .append(DateUtils.getDayOfWeekName(index, context))
                                .append(", ")
                        }
                    }
                    // 맨 마지막 , 제거
                    if (builder.length > 2) {
                        val countStrLastSubIndex = builder.length - 2
                        builder.substring(0, countStrLastSubIndex)
                    } else {
                        builder
                    }
                }
                holder.dayText.text = dayList.toString()
            } else if (holder is EmptyViewHolder) {
                holder.emptyText.text = context.getString(R.string.no_lock_data)
                return
            }
            return
        }

        // Rows without a key, or without locks in groupedLocks, are left unbound.
        val pkg = items[position].pkg ?: return
        val elementType = items[position].type
        val lockList = groupedLocks[pkg] ?: return
        // currentLocks now holds this row's locks, and the count and colours below read it.
        currentLocks = lockList

        // The horizontal app list and the bracketed app count belong to group rows only.
        val visibility = if (elementType == VIEW_TYPE_GROUP) View.VISIBLE else View.GONE
        holder.appList.visibility = visibility
        holder.groupAppCount.visibility = visibility
        holder.appCount.text = currentLocks.size.toString()

        // The lock icon and count use the normal colour while at least one lock is enabled, and
        // are dimmed otherwise.
        val anyEnabled = currentLocks.any { it.isEnable }
        val disEnableColor   = ContextCompat.getColor(context, txtDisEnable) // 잠금 비활성
        val enableColor      = ContextCompat.getColor(context, txtEnable)    // 잠금 활성(기본)
        val iconColor        = if (anyEnabled) enableColor else disEnableColor

        holder.lockIcon
            .apply { imageTintList = ColorStateList.valueOf(iconColor) }
        holder.appCount.setTextColor(iconColor)

        if(elementType == VIEW_TYPE_APP) {
            holder.appName.setTypeface(null, Typeface.NORMAL)
            // App rows get their name and icon looked up from the package, with ico_app_no_data as
            // the fallback image.
            AppNameFinder.applyInfo(lifecycleOwnerRef.get(), holder.appIcon, R.drawable.ico_app_no_data, holder.appName, pkg, pkg)
        } else {
            holder.appName.setTypeface(null, Typeface.BOLD)
            val appCount = items[position].apps?.size ?: 0
            holder.groupAppCount.text = String.format("(%d)", appCount)
            holder.appName.text = pkg
            val drawable = ContextCompat.getDrawable(context, R.drawable.folder_ico)
            holder.appIcon.setImageDrawable(drawable)
            // With an active subscription, the group name, count and both icons are all dimmed.
            // Otherwise the name uses the normal colour, and the count and lock icon follow
            // anyEnabled, replacing the tint set above.
            val isPremium        = PremiumGuard.isSubscriptionActive()
            val textColor        = if (isPremium) disEnableColor else if (anyEnabled) enableColor else disEnableColor
            val nameColor        = if (isPremium) disEnableColor else enableColor
            val iconTint = ColorStateList.valueOf(textColor)
            val textTint = ColorStateList.valueOf(nameColor)

            // TextView 적용
            holder.appName .setTextColor(nameColor)
            holder.appCount.setTextColor(textColor)
            // ImageView 적용
            holder.lockIcon.imageTintList = iconTint
            holder.appIcon.imageTintList = textTint
        }

        val currentExpand = isExpanded(position)
        // Animators kept in view tags from an earlier bind are cancelled so they cannot overwrite
        // the height and rotation set here.
        var expandAnimator = holder.lockList.getTag(R.id.lock_progress_detail_animator) as ValueAnimator?
        var rotateAnimator = holder.downArrow.getTag(R.id.lock_progress_detail_rotate_animator) as ValueAnimator?

        expandAnimator?.cancel()
        rotateAnimator?.cancel()

        // 확장 해야되면 하위 붙이고, 측정
        if (currentExpand) {
            // When expanded, the lock rows are rebuilt and the parent is measured without
            // constraints so its height fits all rows; the arrow is turned 180 degrees.
            bindLockRows(holder, position)
            holder.lockListParent.measure(
                android.view.View.MeasureSpec.UNSPECIFIED,
                android.view.View.MeasureSpec.UNSPECIFIED
            )

            holder.lockListParent.layoutParams.height = holder.lockListParent.measuredHeight
            holder.downArrow.rotation = 180f
        } else {
            // Collapsed rows get a height of zero, which hides the lock list.
            holder.lockListParent.layoutParams.height = 0
            holder.lockList.measure(
                android.view.View.MeasureSpec.UNSPECIFIED,
                android.view.View.MeasureSpec.UNSPECIFIED
            )

            holder.downArrow.rotation = 0f
        }

        // In save mode rows are display-only: no click handler or checkbox setup follows.
        if(isSaveLock) {
            return
        }

        // In selection mode, tapping the row flips the checkbox, which runs onCheckChanged through
        // its listener and may be reverted there; otherwise the tap opens the detail for this
        // position.
        holder.appGroup.setOnClickListener {
            if(isSelectionMode) {
                with(holder) {
                    lockTimeCheck.isChecked = !lockTimeCheck.isChecked
                }
            } else  {
                openLockDetail(position, context)
            }
        }

        if (isSelectionMode) {
            val checkbox = holder.lockTimeCheck
            val isChecked = checkedStates[position]
            // The stored flag is restored with the listener detached, so binding does not count as
            // a user check.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = isChecked
            checkbox.onCheckedChange { button, checked -> checkChangedCallback(button, checked) }
        }
        // Applies the tint that matches the restored checked state.
        applyCheckTint(context, holder.lockTimeCheck, isSelectionMode && checkedStates[position])
        // Outside selection mode the box is disabled and hidden.
        holder.lockTimeCheck.isEnabled = isSelectionMode
        holder.lockTimeCheck.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
    }

    /**
     * The app strip adapter is created once per holder, with the position it is first bound at,
     * and reused by later binds; those binds pass it the row's app list only when one exists. The
     * lock rows are rebuilt from scratch each time, one TargetLockView per lock in list order.
     */
    fun bindLockRows(holder: LockListAppHolder, position: Int) {
        val context  = holder.itemView.context
        val pkg = items[position].pkg
        val lockList = groupedLocks[pkg] ?: return

        if (holder.boundApp == null) {
            holder.boundApp = HabitAppListAdapter(this, position)
            holder.appList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.appList.adapter       = holder.boundApp
        }

        items[position].apps?.let { holder.boundApp?.setItems(it) }

        holder.lockList.removeAllViews()
        for (lock in lockList) {
            val row = TargetLockView(context, lock)
            holder.lockList.addView(row)
        }
    }

    /**
     * Group rows open the group dialog on the hosting LockTimeAppListActivity while a subscription
     * is active, and open nothing if the context is some other type. Every other case starts
     * LockTimePhoneListActivity with the row's pkg and groupId.
     */
    fun openLockDetail(position: Int, context: Context) {
        val item = items[position]
        val type = item.type
        val pkg  = item.pkg
        val groupId  = item.groupId

        if (type == VIEW_TYPE_GROUP && PremiumGuard.isSubscriptionActive()) {
            (context as? LockTimeAppListActivity)?.showGroupLockDialog(groupId)
        } else {
            LockTimePhoneListActivity.start(context, pkg, groupId)
        }
    }

    /**
     * One row: pkg is the group name for group rows, the package for app rows, and null for empty,
     * divider and plain lock rows; apps and groupId are set only for group rows.
     */
    data class LockListViewType(
        val pkg: String?,
        val type: Int,
        val apps: List<String>? = null,
        val groupId: Long? = null
    )
}
