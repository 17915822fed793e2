/*
 * Lists saved lock targets in a RecyclerView, shows one placeholder row when the list is empty,
 * and lets the user toggle locks, open a lock's settings, or tick rows for bulk deletion. Every
 * edit goes through checkAllowed, and enabling a disabled lock also goes through
 * checkLockRestriction; these show a dialog and refuse the change when a running, conflicting or
 * forced lock forbids it. Ticked rows are kept by adapter position in checkedPositions, so
 * setItems and the isSelectionMode setter both clear it before rebinding. onCheckChanged finds its
 * row through the weakly held RecyclerView, so ticks only work while the adapter is attached.
 */
package kr.co.evrolia.howuse.lock

import android.content.Context
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.LockUnit
import app.model.ModifyAction
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.setChecked
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.LockDialogs
import viewholder.EmptyViewHolder
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.util.HashMap

/**
 * 잠금 타겟 모음 어답터
 */
class LockTimeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 리스트 아이템과 RecyclerView 연결용 WeakReference
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null

    // 현재 items 리스트를 변경할 때 체크 박스 위치도 변경해야함
    private val items = ArrayList<TargetLock>()

    // 체크 변경 리스너
    private val checkListener = ::onCheckChanged

    // 선택 모드 (핸드폰 탭에서 통째로 삭제하기 위한 모드)
    private var selectionMode = false

    // 체크된 포지션들
    private val checkedPositions = SparseBooleanArray()

    // 어답터를 RecyclerView 와 연결
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The old reference is cleared before being replaced, so only the newest RecyclerView is
        // used to find rows.
        recyclerViewRef?.clear()
        recyclerViewRef = WeakReference(recyclerView)
    }

    // 어답터를 RecyclerView 와 분리
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewRef?.clear()
        recyclerViewRef = null
    }

    // 카운트 세기
    override fun getItemCount(): Int {
        // An empty list still reports one row so the placeholder view is shown.
        return if (items.isEmpty()) 1 else items.size
    }

    // 뷰 타입
    override fun getItemViewType(position: Int): Int {
        // Type 0 is the placeholder and 1 is a lock row; every row in a given state shares one
        // type.
        return if (items.isNotEmpty()) 1 else 0
    }

    // 뷰홀더 생성
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder kind is picked from whether items is empty rather than from viewType; both
        // give the same answer while the list is unchanged.
        return if (items.isEmpty()) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_log_empty, parent, false)
            EmptyViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_lock_list_item, parent, false)
            TargetLockViewHolder(view)
        }
    }

    // 뷰홀더 바인딩
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TargetLockViewHolder) {
            val item = items[position]
            holder.bind(item)
            val context = holder.itemView.context
            // The box state is only set in selection mode; outside it checkedPositions has just
            // been cleared, so every row gets the grey tint below.
            if (selectionMode) {
                holder.checkBox.setChecked(checkedPositions.get(position),
                        checkListener)
            }
            val colorAttr = if (checkedPositions.get(position)) {
                // The theme attribute is resolved to a color resource id so the checked tint
                // follows the current theme.
                TypedValue().apply { context.theme.resolveAttribute(R.attr.ubColorPrimary, this, true) }.resourceId
            } else {
                R.color.ub_text_color_desc
            }
            holder.checkBox.buttonTintList = ContextCompat.getColorStateList(context, colorAttr)
            holder.checkBox.isEnabled = selectionMode
            holder.checkBox.visibility = if (selectionMode) { View.VISIBLE } else { View.GONE }
            // The click listener holds the position it was bound with, not the holder's live
            // position.
            holder.parentLayout.setOnClickListener(
                    ItemClickListener(holder, this, context, item, position))
            holder.dateSwitch.setOnClickListener {
                onCheckboxClick(context, item, this, holder, it)
            }
            // 마지막 아이템이 아닐때만 구분선 표시
            holder.divider.visibility = if (position != items.size - 1) { View.VISIBLE } else { View.GONE }
            holder.spaceView.visibility = if (position == items.size - 1) { View.VISIBLE } else { View.GONE }
        } else if (holder is EmptyViewHolder) {
            // An empty list also clears the activity's current lock target.
            val context = holder.itemView.context
            (context as? LockTimePhoneListActivity)?.lockTarget = null
            holder.emptyText.text = context.getString(R.string.no_lock_data)
        }
    }

    /**
     * Option 아이템 클릭 리스너 핸들러
     */
    private class ItemClickListener(private val holder: RecyclerView.ViewHolder,
                                    private val adapter: LockTimeListAdapter,
                                    private val context: Context,
                                    private val item: TargetLock,
                                    private val position: Int) : View.OnClickListener {

        /**
         * Forwards to onItemClick with the values captured when the row was bound.
         */
        override fun onClick(view: View?) {
            adapter.onItemClick(holder, adapter, context, item, position, view)
        }

    }

    /**
     * 선택 모드의 체크 상태 변경 처리
     * @param view 체크 박스
     * @param isChecked 체크 여부
     */
    private fun onCheckChanged(view: CompoundButton, isChecked: Boolean) {
        // This returns quietly if the adapter is detached or the row is being laid out
        // (NO_POSITION is -1).
        val holder = recyclerViewRef?.get()?.findContainingViewHolder(view) ?: return
        val context = holder.itemView.context
        val position = holder.bindingAdapterPosition
        if (position < 0) return
        val item = items[position]
        val activity = view.context as? LockTimePhoneListActivity
        // A refused tick is undone by setting the opposite state back on the box.
        if (!checkAllowed(context, item, ModifyAction.DELETE)) {
            view.setChecked(!isChecked, checkListener)
            return
        }
        view.setChecked(isChecked, checkListener)

        // Unticking stores false rather than removing the key, which getCheckedItems skips.
        checkedPositions.put(position, isChecked)

        val colorAttr = if (isChecked) {
            TypedValue().apply { context.theme.resolveAttribute(R.attr.ubColorPrimary, this, true) }.resourceId
        } else {
            R.color.ub_text_color_desc
        }
        view.buttonTintList = ContextCompat.getColorStateList(context, colorAttr)
        // The activity recolors its delete button from the new tick state.
        activity?.refreshDeleteButtonColor()
    }

    /**
     * 모드 설정
     * @param value Boolean
     */
    var isSelectionMode: Boolean
        get() = selectionMode
        set(value) {
            selectionMode = value
            checkedPositions.clear()
            // Toggling the mode drops all ticks and rebinds every row so checkboxes appear or
            // vanish.
            notifyDataSetChanged()
        }

    /**
     * 체크된 항목들 반환
     * @return List<TargetLock>
     */
    fun getCheckedItems(): List<TargetLock> {
        val positions = mutableListOf<Int>()
        for (i in 0 until checkedPositions.size()) {
            val key = checkedPositions.keyAt(i)
            // Only true entries count; for example put(0,true) then put(2,false) returns just
            // items[0].
            if (checkedPositions.get(key)) {
                positions.add(key)
            }
        }
        return positions.map { items[it] }
    }

    /**
     * 아이템 설정
     * @param newItems 잠금 디비 데이터
     */
    fun setItems(newItems: List<TargetLock>?, lockUnit: LockUnit) {
        items.clear()
        checkedPositions.clear()
        // A null list leaves items empty, so the placeholder row shows.
        if (newItems == null) {
            notifyDataSetChanged()
            return
        }
        val lockType = lockUnit.index
        // 잠금 종류(targetType)로 필터
        val filtered = newItems.filter { it.targetType == lockType }
        items.addAll(filtered)
        notifyDataSetChanged()
    }

    /**
     * 수정 가능 여부 확인
     * @param ctx context
     * @param item 선택한 잠금 디비데이터
     * @param modifyAction ModifyAction
     * @return Boolean
     */
    private fun checkAllowed(ctx: Context, item: TargetLock, modifyAction: ModifyAction): Boolean {
        // Edits are refused only inside LockTimePhoneListActivity; other hosts always get true.
        val activity = ctx as? BaseDBActivity
        if (activity !is LockTimePhoneListActivity) {
            return true
        }
        if (!item.isEnable) {
            return true
        }
        // A day lock with no active time or no lock time has nothing running, so it may be
        // changed.
        if (item.lockType == LockUnit.DAY.index && (item.activeMs <= 0L || item.lockTime <= 0L)) {
            return true
        }
        val forceData = ForceLockInfo.findLatest()
        val failedLockData = TargetLock.computeLockState(item, ctx, isModifySetting = true)
        // Branch order matters: a failed lock state wins first, then a matching lock without
        // forced lock, then the free case; only after those does the action decide, where ENABLE
        // and DELETE are refused with a dialog and UPDATE falls through to true.
        when {
            failedLockData != null -> {
                LockDialogs.showModifySettingDisabled(ctx, failedLockData)
            }
            TargetLock.hasMatchingLocks(item) && !ForceLockInfo.isActive(forceData) -> {
                LockDialogs.showCurrentLockInfo(ctx)
            }
            TargetLock.hasNoActiveLocks(item) || ForceLockInfo.isActive(forceData) -> {
                // Even with no active locks or a forced lock on, a target blocked by its limit is
                // refused with no dialog shown here.
                if (TargetLock.isBlockedByLimit(ctx, item)) {
                    return false
                }
                return true
            }
            modifyAction == ModifyAction.ENABLE -> {
                LockDialogs.showLockEnabled(ctx)
            }
            modifyAction == ModifyAction.DELETE -> {
                LockDialogs.showCurrentLockInfo(ctx)
            }
            else -> {
                return true
            }
        }
        return false
    }

    /**
     * 날짜 체크박스 조작
     * @param context context
     * @param item 선택한 잠금 디비데이터
     * @param adapter LockTimeListAdapter
     * @param holder TargetLockViewHolder
     * @param view View
     */
    private fun onCheckboxClick(context: Context, item: TargetLock,
                                adapter: LockTimeListAdapter, holder: RecyclerView.ViewHolder,
                                view: View?) {
        ((context as? BaseDBActivity) as? LockTimePhoneListActivity) ?: return

        // The switch has already flipped on click, so a refusal flips it back; item.isEnable still
        // holds the stored state from before the click.
        if (item.isEnable) {
            if (!adapter.checkAllowed(context, item, ModifyAction.ENABLE)) {
                (holder as TargetLockViewHolder).dateSwitch.isChecked = !holder.dateSwitch.isChecked
                return
            }
        } else {
            // Enabling a disabled lock uses checkLockRestriction instead, where true means
            // enabling is blocked.
            if (adapter.checkLockRestriction(context, item, holder as TargetLockViewHolder)) {
                holder.dateSwitch.isChecked = !holder.dateSwitch.isChecked
                return
            }
        }
        val isChecked = (holder as TargetLockViewHolder).dateSwitch.isChecked
        val ctx = holder.itemView.context
        // The switch's new state is saved against the lock id only after the checks pass.
        TargetLock.toggleLockEnabled(item.lockId, isChecked, ctx)
    }

    /**
     * 아이템 클릭시
     * @param holder TargetLockViewHolder
     * @param adapter LockTimeListAdapter
     * @param context context
     * @param item 선택한 잠금 디비데이터
     * @param position 포지션
     */
    private fun onItemClick(holder: RecyclerView.ViewHolder, adapter: LockTimeListAdapter,
                            context: Context, item: TargetLock, position: Int,
                            view: View?) {
        val ctx = holder.itemView.context
        val activity = ctx as? BaseDBActivity ?: return
        if (activity !is LockTimePhoneListActivity) return
        // Every click needs UPDATE permission, even a tick in selection mode.
        if (!adapter.checkAllowed(context, item, ModifyAction.UPDATE)) return
        if (adapter.selectionMode) {
            // A tick goes through onCheckChanged, which also runs the DELETE check before storing
            // it.
            adapter.onCheckChanged((holder as TargetLockViewHolder).checkBox, !adapter.checkedPositions.get(position))
        } else {
            activity.showSettingDialog(item.lockId)
        }
    }

    /**
     * 제한 검사
     * @param ctx Context
     * @param item TargetLock
     * @param holder TargetLockViewHolder
     * @return Boolean
     */
    private fun checkLockRestriction(ctx: Context, item: TargetLock, holder: TargetLockViewHolder): Boolean {
        val forceData = ForceLockInfo.findLatest()
        val isForceOn = ForceLockInfo.isActive(forceData)

        val todayDate = LocalDate.now()
        // A lock not in effect today, or not set for today's weekday, may always be enabled.
        if (!TargetLock.isActiveOn(DateUtils.toEpochMillis(todayDate), item )) {
            return false
        }

        if (!DateUtils.isDayActive(item.days, todayDate)) {
            return false
        }

        // 겹치는 잠금 검사
        if (item.lockType == LockUnit.DAY.index) {
            val conflictLock: TargetLock?
            val appWithConflictLocks: Map<String, TargetLock>

            // A day lock with no app is checked against another whole lock; one with a single app
            // or an app list is checked app by app, mapping each app to the lock it clashes with.
            when {
                item.app == null -> {
                    conflictLock = TargetLock.findConflictingLock(item)
                    appWithConflictLocks = HashMap()
                }
                item.apps.isEmpty() -> {
                    conflictLock = null
                    appWithConflictLocks = TargetLock.mapAppsToLocks(item, listOf(item.app ?: ""))
                }
                else -> {
                    conflictLock = null
                    appWithConflictLocks = TargetLock.mapAppsToLocks(item, item.apps)
                }
            }

            // A conflict with the same lock id is ignored, so a lock never blocks itself.
            if (conflictLock != null && item.lockId != conflictLock.lockId) {
                val message = TargetLock.describeLock(conflictLock, ctx)
                LockDialogs.showConflictDate(ctx, holder, item, message)
                return true
            }
            if (appWithConflictLocks.isNotEmpty()) {
                val message = TargetLock.buildLockSummary(appWithConflictLocks, ctx)
                LockDialogs.showConflictDate(ctx, holder, item, message)
                return true
            } else if (!isForceOn && TargetLock.hasExceededLimit(ctx, item)) {
                LockDialogs.showLockTimeStart(ctx, holder, item)
                return true
            }
        }

        val lockInfo = TargetLock.computeLockState(item, ctx, isModifySetting = false)
        when {
            // Being inside today's lock window blocks enabling unless a forced lock is on;
            // otherwise a non-null lock state blocks it with a different dialog.
            !isForceOn && TargetLock.isInDailyLockWindow(item) -> {
                LockDialogs.showLockTimeStart(ctx, holder, item)
                return true
            }
            lockInfo != null -> {
                LockDialogs.showModifyDisabled(ctx, holder, item)
                return true
            }
            else -> {
                return false
            }
        }
    }

}
