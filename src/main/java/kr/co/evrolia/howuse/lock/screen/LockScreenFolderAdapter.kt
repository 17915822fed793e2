/*
 * Shows app packages grouped into named folders, one row per folder, and each row hosts its own
 * nested LockScreenAppAdapter grid. The loaders setPermitApps, setExcludeApps, setHabits and
 * setLocks rebuild the ordered groupNames list and the groupedApps map, set dataSource and refresh
 * the list. findApps filters those collections off the main thread and writes the result back on
 * the main thread. folderType picks the row layout and decides whether the lock-only selection
 * mode is available. In priority mode, rows can be reordered by dragging, and saveGroups stores
 * the new order.
 */
package kr.co.evrolia.howuse.lock.screen

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.LockKind
import io.realm.kotlin.query.RealmResults
import java.time.LocalDate
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.lock.QuicklyLockActivity
import kr.co.evrolia.howuse.realm.ExcludeApp
import kr.co.evrolia.howuse.realm.ValueApp
import kr.co.evrolia.howuse.setting.AvailableAddFolderFragment
import kr.co.evrolia.howuse.setting.AvailableAppActivity
import kr.co.evrolia.howuse.setting.ExcludeAppActivity
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import prefs.AppPreferences
import viewholder.EmptyViewHolder

/**
 * The unchecked suppression covers the casts of processedApps to MutableList<String> in
 * onBindViewHolder.
 */
@Suppress("UNCHECKED_CAST")
class LockScreenFolderAdapter(
    val context: Context, owner: LifecycleOwner?, val folderType: Int,  private val recyclerView: RecyclerView? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * folderType values: MODE_DEFAULT and MODE_LOCK use the lock-folder row layout, and
     * MODE_PERMIT uses the folder layout; only MODE_LOCK allows selection and keeps packages that
     * have no launch intent.
     */
    companion object Constants {
        const val MODE_DEFAULT = 0
        const val MODE_PERMIT = 1
        const val MODE_LOCK = 2
    }

    /**
     * Adapter positions index into this list, and each name is also a key in groupedApps.
     */
    private var groupNames: MutableList<String> = mutableListOf()
    /**
     * Values can hold nulls: setHabits appends one, and the first package of a group is stored
     * even when it is null.
     */
    private var groupedApps: HashMap<String, MutableList<String?>> = hashMapOf()
    /**
     * This value is passed to every child adapter, blocks folder editing for HABIT rows, and
     * chooses which loader findApps uses to reload.
     */
    private var dataSource: LockKind = LockKind.HABIT
    private var priority = false
    private var itemTouchHelper: ItemTouchHelper? = null
    private val lifecycleOwner = if (owner != null) WeakReferenceHolder<LifecycleOwner>(owner) else WeakReferenceHolder<LifecycleOwner>()
    /**
     * Once a search result has been applied, this hides the empty-list message.
     */
    private var searchFinished = false

    /**
     * Checked state is keyed by row position, not group name, and is only turned into names in
     * selectedGroups.
     */
    private val checkedPositions = SparseBooleanArray()
    private var selectionEnabled = false

    val isSelectionEnabled: Boolean get() = selectionEnabled
    
    /**
     * Only positions whose stored value is true count; for example, {0:true, 2:false, 3:true}
     * yields the names at positions 0 and 3.
     */
    val selectedGroups: List<String>
        get() {
            val indices = (0 until checkedPositions.size())
                .map { checkedPositions.keyAt(it) }
                .filter { checkedPositions.get(it) }
            return indices.map { groupNames[it] }
        }

    /**
     * Reserved group keys map to localized titles; "default" and "targets_locked_usable_list"
     * share one title, and any other name is shown as it is.
     */
    private fun getGroupTitle(context: Context, name: String): String {
        return when (name) {
            "default" -> context.getString(R.string.exclude_default_folder)
            "targets_locked_usable_list" -> context.getString(R.string.exclude_default_folder)
            "selected_sms_app" -> context.getString(R.string.lock_selected_sms_app)
            "selected_tel_app" -> context.getString(R.string.lock_selected_tel_app)
            else -> name
        }
    }

    /**
     * Rows can move only up or down, with no swipe; long-press drag is off, so a drag starts only
     * from the priority button's touch handler.
     */
    inner class ItemDragCallback(private val actionDrag: (Int, Int) -> (Boolean)) : ItemTouchHelper.Callback() {
        @Suppress("unused")
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return actionDrag(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }
    }

    /**
     * recyclerView may be null, in which case the helper is attached to no list.
     */
    init {
        itemTouchHelper = ItemTouchHelper(
            ItemDragCallback { fromPosition, toPosition ->
                Collections.swap(groupNames, fromPosition, toPosition)
                notifyItemMoved(fromPosition, toPosition)
                return@ItemDragCallback true
            }
        ).also { 
            it.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * A checked box resolves the theme attribute ubColorPrimary to a color resource, and an
     * unchecked box uses the description text color.
     */
    private fun tintCheckBox(context: Context, buttonView: CompoundButton, isChecked: Boolean) {
        val colorRes = if (isChecked) {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.ubColorPrimary, typedValue, true)
            typedValue.resourceId
        } else {
            R.color.ub_text_color_desc
        }
        buttonView.buttonTintList = ContextCompat.getColorStateList(context, colorRes)
    }
    
    /**
     * New collections are built first and then swapped in. Saved priority groups go first with
     * empty lists, so their order wins and an empty saved group still shows. Rows with no group
     * are skipped. Example: priority [B] with (A,x), (B,y), (A,z) gives [B, A], with B:[y] and
     * A:[x, z]. A null input leaves a single empty row.
     */
    fun setPermitApps(valueApps: RealmResults<ValueApp>?) {
        val _groups: MutableList<String> = mutableListOf()
        val _apps: HashMap<String, MutableList<String?>> = hashMapOf()
        if (valueApps != null) {
            AppPreferences.instance.priorityGroup?.forEach {
                _groups.add(it)
                _apps.put(it, mutableListOf())
            }
            valueApps.forEach {
                val groupName = it.group ?: return@forEach
                val apps = _apps[groupName]
                if (apps == null) {
                    _groups.add(groupName)
                    _apps.put(groupName, it.pkg.let { pkg -> mutableListOf(pkg) })
                } else {
                    val pkg = it.pkg ?: return@forEach
                    apps.add(pkg)
                }
            }
        }
        groupNames = _groups
        groupedApps = _apps
        dataSource = LockKind.PERMIT
        notifyDataSetChanged()
    }
    
    /**
     * This only takes effect in MODE_LOCK, and every change clears all checks.
     */
    fun setSelectionEnabled(enabled: Boolean) {
        if (folderType != MODE_LOCK) return
        selectionEnabled = enabled
        checkedPositions.clear()
        notifyDataSetChanged()
    }

    /**
     * Unlike setPermitApps, this fills the existing collections in place and ignores saved
     * priority order.
     */
    fun setExcludeApps(excludeApps: RealmResults<ExcludeApp>?) {
        groupNames.clear()
        groupedApps.clear()
        excludeApps?.forEach {
            val groupName = it.group ?: return@forEach
            val apps = groupedApps[groupName]
            if (apps == null) {
                groupNames.add(groupName)
                groupedApps[groupName] = it.pkg.let { pkg -> mutableListOf(pkg) }
            } else {
                val pkg = it.pkg ?: return@forEach
                apps.add(pkg)
            }
        }
        dataSource = LockKind.PERMIT
        notifyDataSetChanged()
    }

    /**
     * Each habit becomes its own group, with its apps plus a trailing null. Two habits with the
     * same name give two rows that both show the later habit's apps.
     */
    fun setHabits(habits: List<Habit>?) {
        groupNames.clear()
        groupedApps.clear()
        habits?.forEach {
            val groupName = it.name
            groupNames.add(groupName)
            groupedApps[groupName] = mutableListOf()
            groupedApps[groupName]?.addAll(it.apps)
            groupedApps[groupName]?.add(null)
        }
        dataSource = LockKind.HABIT
        notifyDataSetChanged()
    }

    /**
     * Stores the order left by priority dragging; setPermitApps reads it back.
     */
    fun saveGroups() {
        AppPreferences.instance.priorityGroup = groupNames
    }
    
    /**
     * Locks are grouped by their formatted start–end text, so locks with the same time range share
     * one row.
     */
    fun setLocks(locks: List<Lock>?) {
        val _groups: MutableList<String> = mutableListOf()
        val _apps: HashMap<String, MutableList<String?>> = hashMapOf()
        locks?.forEach {
            val title = context.getString(R.string.date_time_during_format,DateUtils.formatTime(it.startTime), DateUtils.formatTime(it.endTime))
            val apps = _apps[title]
            if (apps == null) {
                _groups.add(title)
                _apps.put(title, it.app.let { pkg -> mutableListOf(pkg) })
            } else {
                val pkg = it.app ?: return@forEach
                apps.add(pkg)
            }
        }

        groupNames = _groups
        groupedApps = _apps
        dataSource = LockKind.PERMIT
        notifyDataSetChanged()
    }

    /**
     * With no groups, one row is still counted so that the empty view can be shown.
     */
    override fun getItemCount(): Int {
        return if (groupNames.isEmpty()) 1 else groupNames.size
    }

    /**
     * Type 0 is the empty row; onCreateViewHolder checks groupNames itself rather than this value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (groupNames.isEmpty()) 0 else 1
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each column takes baseSpacing. For example, if the screen width is 1080 and dipToPx(40f)
        // is 110, then 970 / 110 gives 8 columns, which the lock layout then caps at 7.
        val targetWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dipToPx(40f)
        val baseSpacing = DisplayUtils.dipToPx(40f)

        if(holder is LockAvailableLockAppHolder){
            val groupName = groupNames[position]
            val groupTitle = getGroupTitle(context, groupName)
            val apps = groupedApps[groupName]
            val processedApps = mutableListOf<String?>()
            val pm = context.packageManager
            // Null entries are dropped, and outside MODE_LOCK so are packages with no launch
            // intent; a single null is then appended after filtering.
            apps?.forEach { pkg ->
                if (pkg != null && (folderType == MODE_LOCK || pm.getLaunchIntentForPackage(pkg) != null)) {
                    processedApps.add(pkg)
                }
            }
            processedApps.add(null)

            holder.titleView.text = groupTitle
            // Folder editing needs an AppCompatActivity context and is refused for lock mode,
            // habit data and the SMS/phone groups.
            holder.titleView.setOnClickListener {
                if (folderType != MODE_LOCK && dataSource != LockKind.HABIT && groupName != "selected_sms_app" && groupName != "selected_tel_app") {
                    AvailableAddFolderFragment().apply {
                        arguments = bundleOf("extraFolderName" to groupName)
                    }.show((context as AppCompatActivity).supportFragmentManager,"AvailableAddFolderFragment")
                }
            }
 			
            // Holders are recycled, so the tint and visibility are reset on every bind.
            holder.quickLockCheck.buttonTintList = ContextCompat.getColorStateList(context, R.color.ub_text_color_desc)
            holder.quickLockCheck.isEnabled = selectionEnabled
            holder.quickLockCheck.visibility = if(selectionEnabled) View.VISIBLE else View.GONE
            if(selectionEnabled) {
                holder.parentLayout.setOnClickListener {
                    holder.quickLockCheck.isChecked = !holder.quickLockCheck.isChecked
                }
                // The old listener is removed before the stored state is restored; otherwise it
                // would record the check against the position this holder was bound to before.
                holder.quickLockCheck.setOnCheckedChangeListener(null)
                holder.quickLockCheck.isChecked = checkedPositions.get(position)
                tintCheckBox(context, holder.quickLockCheck, holder.quickLockCheck.isChecked)
                holder.quickLockCheck.setOnCheckedChangeListener { button, isChecked ->
                    button.isChecked = isChecked
                    // This uses the position captured at bind time.
                    checkedPositions.put(position,isChecked)
                    tintCheckBox(context, button, isChecked)
                    // A QuicklyLockActivity host reloads its history after each toggle.
                    if(context is BaseDBActivity && context is QuicklyLockActivity){
                        (context as QuicklyLockActivity).reloadHistory()
                    }
                }
            }

            val adapter = LockScreenAppAdapter(context, lifecycleOwner.get())
            if (processedApps.isEmpty()) {
                holder.appList.layoutManager = LinearLayoutManager(context)
                holder.divider.visibility = View.GONE
            } else {
                val contentWidth = targetWidth.toFloat()
                val gridCount = max((contentWidth / baseSpacing.toFloat()).toInt(), 1)
                val autoGridCount = min(gridCount,7)
                holder.appList.layoutManager = GridLayoutManager(context, autoGridCount).apply {
                    // Child items of view type 0 take the whole row, and every other item takes
                    // one cell.
                    spanSizeLookup = FolderSpanSizeLookup(adapter, autoGridCount)
                }
            }
            holder.appList.adapter = adapter
            adapter.updateItems(processedApps, groupName, dataSource, context)
        } else if (holder is LockAvailableFolderHolder) {
            val groupName = groupNames[position]
            val groupTitle = getGroupTitle(context, groupName)
            // This shadows the adapter's context with the view's context, which the activity
            // checks below use.
            val context = holder.itemView.context
            val apps = groupedApps[groupName]
            val processedApps = mutableListOf<String?>()
            apps?.forEach { pkg ->
                if (pkg != null) {
                    processedApps.add(pkg)
                }
            }
            processedApps.add(null)

            holder.titleView.text = groupTitle
            val adapter = LockScreenAppAdapter(this@LockScreenFolderAdapter.context, lifecycleOwner.get())
            val contentWidth = targetWidth.toFloat()
            val baseGridCount = max((contentWidth / baseSpacing.toFloat()).toInt(), 1)
            holder.appList.layoutManager = GridLayoutManager(context, baseGridCount).apply {
                spanSizeLookup = AppSpanSizeLookup(adapter, baseGridCount)
            }
            holder.appList.adapter = adapter

            // The add, rename and drag controls exist only inside these two activities.
            if (context is AvailableAppActivity || context is ExcludeAppActivity) {
                holder.addButton.visibility = View.VISIBLE
                holder.addButton.setOnClickListener {
                    // The holder receives the filtered list, including its trailing null.
                    holder.bind(groupName, processedApps as MutableList<String>)
                }

                holder.titleView.setOnClickListener {
                    if (groupName != "selected_sms_app" && groupName != "selected_tel_app" && groupName != "default") {
                        AvailableAddFolderFragment().apply {
                            arguments = bundleOf("extraFolderName" to groupName)
                        }.show((context as AppCompatActivity).supportFragmentManager,"AvailableAddFolderFragment")
                    }
                }

                // In priority mode the add button becomes invisible but keeps its space, and the
                // drag handle appears.
                holder.addButton.visibility = if (priority) View.INVISIBLE else View.VISIBLE
                holder.priorityButton.visibility = if (priority) View.VISIBLE else View.GONE
                // ACTION_DOWN starts the drag; returning false lets the touch continue to other
                // handlers.
                holder.priorityButton.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper?.startDrag(holder)
                    }
                    return@setOnTouchListener false
                }
            }

            adapter.updateItems(processedApps as MutableList<String>, groupName, dataSource, this@LockScreenFolderAdapter.context)
        } else if (holder is EmptyViewHolder) {
            holder.emptyText.visibility = if (searchFinished) View.GONE else View.VISIBLE
            holder.emptyText.text = holder.itemView.context.getString(R.string.empty_apps)
            holder.emptyText.textSize = 12f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // The layout depends on whether groupNames is empty and on folderType, not on
            // viewType.
            groupNames.isEmpty() -> {
                EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_log_empty , parent, false))
            }
            else -> {
                if (folderType == MODE_DEFAULT || folderType == MODE_LOCK) {
                    LockAvailableLockAppHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_available_lock_folder, parent, false))
                } else {
                    LockAvailableFolderHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_available_folder, parent, false))
                }
            }
        }
    }
    
    /**
     * Toggles the drag handles on every row.
     */
    fun setPriority(isPriority: Boolean) {
        priority = isPriority
        notifyDataSetChanged()
    }

    // An empty query reloads the full list; otherwise only groups holding apps whose name contains the query are kept.
    suspend fun findApps(context: Context, query: String?, origins: HashMap<String, MutableList<String?>>) {
        // This is reset so that the empty message can show while a search runs.
        searchFinished = false
        // Matching runs on Dispatchers.Default, and every change to the adapter is switched back
        // to Main.
        withContext(Dispatchers.Default) {
            if (query == null || query == "") {
                if (dataSource == LockKind.PERMIT) {
                    withContext(Dispatchers.Main) {
                        this@LockScreenFolderAdapter.setPermitApps(ValueApp.getFloatingApps())
                    }
                } else {
                    // Only habits scheduled for today are kept; the current time must be at or
                    // after startDate and before endDate, and a null end counts as no end.
                    val habits = Habit.queryAllSorted().mapNotNull {
                        val e = it.endDate ?: Long.MAX_VALUE
                        if (!DateUtils.isDayScheduled(it.days, LocalDate.now()) || !(it.startDate <= System.currentTimeMillis() && System.currentTimeMillis() < e)) return@mapNotNull null
                        it
                    }
                    withContext(Dispatchers.Main) {
                        this@LockScreenFolderAdapter.setHabits(habits)
                    }
                }

                return@withContext
            }

            // Matching is a case-sensitive substring test on each package's app name.
            val packages = origins.flatMap { entry ->
                entry.value.mapNotNull { pkg ->
                    if (AppNameFinder.getAppName(context.packageManager, pkg.toString()).contains(query)) pkg.toString() else null
                }
            }
            // The linked map keeps the iteration order of origins, which is a HashMap, so the
            // resulting group order need not match the order shown before.
            val resultGroups: LinkedHashMap<String, MutableList<String?>> = linkedMapOf()
            origins.filterTo(resultGroups) { group -> group.value.any { it in packages } }

            // Each kept group holds only its matching packages, so nulls are dropped; for example,
            // {Work:[a, b, null], Games:[c]} with only b matching gives {Work:[b]}.
            val resultApps = resultGroups.mapValues { it.value.filter { value -> value in packages }.toMutableList() }
            withContext(Dispatchers.Main) {
                // Clearing and refilling happen together on Main, so the list never lays out
                // half-built data.
                groupNames.clear()
                groupedApps.clear()
                this@LockScreenFolderAdapter.groupNames.addAll(resultGroups.keys)
                this@LockScreenFolderAdapter.groupedApps.putAll(resultApps)
                searchFinished = true
                this@LockScreenFolderAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Both span lookups apply the same rule: an item of type 0 spans all columns, and any other
     * item spans one.
     */
    class AppSpanSizeLookup(private val adapter: LockScreenAppAdapter, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) == 0) spanCount else 1
        }
    }

    class FolderSpanSizeLookup(private val adapter: LockScreenAppAdapter, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) == 0) spanCount else 1
        }
    }
}
