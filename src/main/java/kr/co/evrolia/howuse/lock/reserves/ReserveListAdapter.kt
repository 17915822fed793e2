/*
 * Shows the saved lock reservations as a list, either the app locks or the other locks depending
 * on isApp, and lets the user edit or switch each one. reloadItems fetches every reservation,
 * keeps those of the requested kind, sorts them and rebinds. A row is driven by editMode: in edit
 * mode it shows a checkbox whose choices are kept in checkedArray, and otherwise a switch that
 * writes isEnabled through a Realm transaction and reloads. Items covered by a fixed block refuse
 * these changes and show a dialog instead. Callbacks locate their row through the RecyclerView
 * held by refView, which is set only while the adapter is attached; release dismisses the dialog
 * and clears the shared pool.
 */
package kr.co.evrolia.howuse.lock.reserves

import android.content.Context
import android.content.Intent
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import java.lang.ref.WeakReference
import java.text.DateFormat
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.setChecked
import kr.co.evrolia.howuse.json.Lock
import kr.co.evrolia.howuse.json.LockTime
import kr.co.evrolia.howuse.lock.ItemTouchListener
import kr.co.evrolia.howuse.premium.fixblock.FixBlock
import kr.co.evrolia.howuse.premium.fixblock.FixBlocks
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.realm.LockTimeRealm
import kr.co.evrolia.howuse.utils.AlertDialogBuilder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DateUtils3
import kr.co.evrolia.howuse.utils.TimeUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 예약 목록 어댑터.
 * @param isApp 예약된 앱목록일때 true, 그렇지 않으면 false
 */
class ReserveListAdapter(private val isApp : Boolean) : RecyclerView.Adapter<ReserveViewHolder>() {
    /**
     * Filtered and sorted snapshot; adapter positions index directly into it.
     */
    private val items = ArrayList<LockTime>()
    /**
     * Keyed by adapter position, so it is cleared whenever positions can change (reload or
     * editMode change).
     */
    private val checkedArray = SparseBooleanArray()
    /**
     * Held weakly and set only between attach and detach; listeners return early while it is null.
     */
    private var refView : WeakReference<RecyclerView>? = null
    /**
     * At most one dialog is tracked; each new dialog dismisses the previous one first.
     */
    private var dialog : AlertDialog? = null
    /** 체크 상태를 전달한다. */
    private val listenerCheckChange = ::onCheckChanged
    /** 활성화를 전달한다. */
    private val listenerEnableChange = ::onEnableChanged

    /**
     * Shared by the nested app lists of all rows so their item views are reused across rows.
     */
    private val appsPool = RecyclerView.RecycledViewPool()

    /** 편집 체크 상태 변경. */
    private fun onCheckChanged(view : CompoundButton, isChecked : Boolean) {
        val rv = refView?.get() ?: return
        // A position of -1 (row removed or not yet laid out) falls through to the early return.
        val index = rv.findContainingViewHolder(view)?.adapterPosition ?: -1
        if (index < 0) return
        val item = items[index]
        // Only checking is blocked by a fixed block; unchecking is always recorded.
        val fixBlock = if (isChecked) findFixBlock(item) else null
        if (fixBlock != null) {
            showFixBlockDialog(rv.context, fixBlock)
            // The box is put back to unchecked so a blocked item never becomes selected.
            view.setChecked(false, listenerCheckChange)
        } else {
            // Unchecking stores false instead of deleting the key; getCheckedItems skips false
            // entries.
            checkedArray.put(index, isChecked)
        }
    }

    /** 활성화 스위치 변경. */
    private fun onEnableChanged(view : CompoundButton, isChecked : Boolean) {
        val rv = refView?.get() ?: return
        val hd = rv.findContainingViewHolder(view) as? ReserveViewHolder ?: return
        val index = hd.adapterPosition.takeIf { it >= 0 } ?: return
        val item = items[index]
        // A fixed block only prevents switching off; switching on goes through the normal path.
        val fixBlock = if (!isChecked) findFixBlock(item) else null
        if (fixBlock != null) {
            // 고정 차단
            showFixBlockDialog(rv.context, fixBlock)
            // The switch is turned back on because the item stays enabled.
            view.setChecked(true, listenerEnableChange)
        } else if (!isChecked) {
            // 활성화 해제
            setItemEnabled(hd, false)
        } else {
            // 활성화
            val context = hd.itemView.context
            val now = DateUtils3.immutable()
            val nowMillis = now.millis
            val jodaDow = now.dayOfWeek
            // Today's occurrence of the start time; the end is that plus lockDuration, e.g. 22:00
            // with a two-hour duration gives an end of midnight.
            val middle = now.withTime(item.startHour, item.startMinute, 0, 0)
            val endMillis = middle.millis + item.lockDuration
            val lockContainsNow = Lock.isActiveAt(item, nowMillis)
            // True when the lock is active right now, today is one of its days (or it has no
            // days), and its enable time is not in the future, so enabling would start a lock
            // immediately.
            val overStartTimeOnToday = lockContainsNow && (item.dows == 0L || item.containsJodaDow(jodaDow)) && item.enableMillis <= nowMillis
            if (overStartTimeOnToday) {
                // 예약 주기가 현재 시간에 해당될 때
                dialog?.dismiss()
                // The user chooses between locking from today or postponing the start to the next
                // matching day.
                dialog = AlertDialogBuilder(context)
                        .setTitle(R.string.title_lock_time_add)
                        .setMessage(R.string.create_time_pack_over_time)
                        .setPositiveButton(R.string.create_time_pack_over_time_today) { _, _ ->
                            // 예약 오늘부로 활성화 일으킨다.
                            setItemEnabled(hd, true)
                        }
                        .setNegativeButton(R.string.create_time_pack_over_time_tomorrow) { _, _ ->
                            // 예약 등록일을 내일부터 몇요일 이면 그날부터로 맞추어 활서화
                            Realm.getDefaultInstance().use { realm ->
                                realm.executeTransaction { realm1 ->
                                    with(AppPrefs2.lockTimeStore()) {
                                        // setEnableDayTomorrow moves the enable day before
                                        // isEnabled is saved, so both reach the store in one
                                        // transaction.
                                        item.setEnableDayTomorrow()
                                        item.isEnabled = true
                                        save(realm1, listOf(LockTimeRealm.toRealm(item)))
                                    }
                                }
                            }
                            // The row is updated directly because the adapter position may change
                            // after reloadItems sorts.
                            updateItemAlpha(hd, true)
                            hd.dowsText.text = DateUtils.describeDows(item.dows, item.enableMillis)
                            reloadItems()
                        }
                        .show()
                        .apply {
                            // Cancelling the dialog leaves the item disabled, so the switch is turned back off.
                            setOnCancelListener { view.setChecked(false, listenerEnableChange) }
                        }
            } else if (item.dows == 0L && endMillis < System.currentTimeMillis()) {
                // 예약 주기가 현재 시간에 해당안되면서 날짜 정보가 없고 종료 시간이 지났을때
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction { realm1 ->
                        with(AppPrefs2.lockTimeStore()) {
                            item.enableDay = System.currentTimeMillis()
                            item.isEnabled = true
                            save(realm1, listOf(LockTimeRealm.toRealm(item)))
                        }
                    }
                }
                updateItemAlpha(hd, true)
                hd.dowsText.text = DateUtils.describeDows(item.dows, item.enableMillis)
                reloadItems()
            } else {
                // 활성화 반영
                setItemEnabled(hd, true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReserveViewHolder {
        // 아이템 기본 설정
        val context = parent.context
        // Not attached to the parent here; RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_reservation_item, parent, false)
        val holder = ReserveViewHolder(view)
        view.onClick {
            if (it == null) return@onClick
            onItemClick(it)
        }

        // 앱 리스트 설정
        holder.appRecycler.setRecycledViewPool(appsPool)
        // Touches on the nested app list are treated as a click on the whole row.
        ItemTouchListener(context) {
            onItemClick(view)
        }.also { holder.appRecycler.addOnItemTouchListener(it) }

        return holder
    }

    override fun onBindViewHolder(holder: ReserveViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]
        // Rows with a fixed block show no switch, and in edit mode only a disabled checkbox.
        val hasFixBlock = findFixBlock(item) != null
        val isEnabled = item.isEnabled
        updateItemAlpha(holder, isEnabled) // 활성화 상태 반영
        val begin = DateUtils3.immutable().withTime(item.startHour, item.startMinute, 0, 0)
        val beginStr = DateFormat.getTimeInstance(DateFormat.SHORT).format(begin.toDate())
        // The period text shows the second value first, with the first in parentheses.
        val (start, end) = TimeUtils.formatDuration(begin.millis, item.lockDuration)
        val endStr = "$end ($start)"
        holder.startText.text = context.getString(R.string.format_period_time_start, beginStr)
        holder.periodText.text = endStr
        holder.dowsText.text = DateUtils.describeDows(item.dows, item.enableMillis)
        if (hasFixBlock) {
            // 고정 차단 체크 부분 적용
            holder.checkBox.isEnabled = false
            holder.checkBox.visibility = if (editMode) View.VISIBLE else View.GONE
            holder.enableSwitch.visibility = View.GONE
        } else if (editMode) {
            // Keys never set read as false.
            holder.checkBox.setChecked(checkedArray.get(position), listenerCheckChange)
            holder.checkBox.isEnabled = true
            holder.checkBox.visibility = View.VISIBLE
            holder.enableSwitch.visibility = View.GONE
        } else {
            holder.checkBox.visibility = View.GONE
            holder.enableSwitch.visibility = View.VISIBLE
            holder.enableSwitch.setChecked(isEnabled, listenerEnableChange)
        }

        // 추가 정보 세팅
        if (item.isAppLock()) {
            holder.appRecycler.visibility = View.VISIBLE
            // The nested adapter is created once per holder and only gets new packages on rebinds.
            if (holder.appRecycler.adapter == null) {
                holder.appRecycler.adapter = AppListAdapter()
            }
            val adapter = holder.appRecycler.adapter as? AppListAdapter
            if (adapter == null) {
                // Replaces an adapter of some other type with a new AppListAdapter.
                holder.appRecycler.adapter = AppListAdapter().apply { setPackages(item.pkgs) }
            } else {
                adapter.setPackages(item.pkgs)
            }
        } else {
            holder.appRecycler.visibility = View.GONE
        }
    }

    /** 알파값 반영해준다. */
    private fun updateItemAlpha(holder: ReserveViewHolder, isEnabled: Boolean) {
        // Disabled rows are drawn at half opacity; the checkbox and switch keep full opacity.
        val alpha = if (isEnabled) 1f else 0.5f
        holder.startText.alpha = alpha
        holder.periodText.alpha = alpha
        holder.dowsText.alpha = alpha
        holder.appRecycler.alpha = alpha
    }

    /** 아이템이 눌렸을 경우. */
    private fun onItemClick(itemView : View) {
        val view = refView?.get() ?: return
        val holder = (view.findContainingViewHolder(itemView) as? ReserveViewHolder) ?: return
        val position = holder.adapterPosition
        if (position < 0) return
        if (editMode) {
            // Only an enabled, visible box is toggled, so fixed-block rows cannot be selected by
            // tapping the row.
            if (holder.checkBox.isEnabled && holder.checkBox.visibility == View.VISIBLE) {
                holder.checkBox.isChecked = !holder.checkBox.isChecked
            }
        } else {
            // 추가화면이동
            val item = items[position]
            val fixBlock = findFixBlock(item)
            if (fixBlock != null) {
                showFixBlockDialog(view.context, fixBlock)
            } else {
                // Opens the editor with just this reservation.
                openReserveAdd(view.context, listOf(item))
            }
        }
    }

    /** 활성화 상태를 저장하고 반영한다. */
    private fun setItemEnabled(holder: ReserveViewHolder, enabled: Boolean) {
        val position = holder.adapterPosition
        if (position < 0) return
        val item = items[position]
        // The Realm instance is closed by use once the transaction finishes.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { realm1 ->
                with(AppPrefs2.lockTimeStore()) {
                    item.isEnabled = enabled
                    save(realm1, listOf(LockTimeRealm.toRealm(item)))
                }
            }
        }
        // Reloading re-sorts and rebinds every row, so the new state also reaches rows whose
        // position changed.
        reloadItems() // 정렬후 반영
        updateItemAlpha(holder, enabled)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /** 재 로딩 */
    internal fun reloadItems() {
        // Reloading drops every selection because the new order may differ.
        val reserveTimes = Reserves.getAll()
        items.clear()
        if (isApp) {
            for (item in reserveTimes) {
                if (item.isAppLock()) items.add(item)
            }
        } else {
            for (item in reserveTimes) {
                if (!item.isAppLock()) items.add(item)
            }
        }
        // Uses LockTime's natural ordering.
        items.sort()
        checkedArray.clear()
        notifyDataSetChanged()
    }

    /** 선택된 아이템을 가져온다. */
    fun getCheckedItems() : List<LockTime> {
        // Collects the keys that are still true, then maps those positions to the current items.
        val indexes = ArrayList<Int>()
        for (i in 0 until checkedArray.size()) {
            val index = checkedArray.keyAt(i)
            if (checkedArray.get(index)) {
                indexes.add(index)
            }
        }
        return indexes.map { items[it] }
    }

    /** 고정 예약 차단 없는 아이템을 가져온다. */
    fun getItemsWithoutFixBlock() = items.filter { findFixBlock(it) == null }

    /** 편집 모드. */
    var editMode = false
        set(value) {
            // Selections are cleared whenever the mode changes, even to the same value.
            field = value
            checkedArray.clear()
            // Without an attached RecyclerView there is nothing to rebind.
            refView?.get() ?: return
            // All rows are rebound, including cached rows that are off-screen.
            notifyItemRangeChanged(0, itemCount)
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Replaces any earlier reference; the adapter tracks a single RecyclerView.
        refView?.clear()
        refView = WeakReference(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        refView?.clear()
        refView = null
    }

    /** 리소스 해제 */
    internal fun release() {
        // Frees the row views pooled for the nested app lists and closes any open dialog.
        appsPool.clear()
        dialog?.dismiss()
        dialog = null
    }

    /** 고정 예약 차단 표시. */
    private fun showFixBlockDialog(context: Context, fixBlock: FixBlock) {
        val res = context.resources
        // The begin and end of the block are each split into two values, giving the four format
        // arguments of the message.
        val (bh, bm) = TimeUtils.from(fixBlock.begin)
        val (eh, em) = TimeUtils.from(fixBlock.end)
        val str = res.getString(R.string.fix_block_reserved, bh, bm, eh, em)
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
                 .setTitle(R.string.paid_buy_goods_lock_modify_title)
                 .setMessage(str)
                 .setNegativeButton(R.string.ok, null)
                 .show()
    }

    /** 고정구간 차단 가져오기 */
    private fun findFixBlock(reserve : LockTime) : FixBlock? = FixBlocks.findBlock(reserve, isApp)

    /** 조각 추가 화면 */
    private fun openReserveAdd(context : Context, items : List<LockTime>) {
        context.startActivity(Intent(context, ReserveAddActivity::class.java).apply {
            // The list is copied into an ArrayList because this extra requires one.
            putParcelableArrayListExtra("lock_time", ArrayList(items))
        })
    }
}
