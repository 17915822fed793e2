/*
 * A bottom-sheet dialog for setting an app lock: it reads the lock id, type, package and group id
 * from its arguments, collects the chosen packages into selectedPackages and shows them in a grid.
 * Either a DayLockFragment or a TimeLockFragment is hosted in lock_setting_container. The child
 * reports validity through setConfirmEnabled or onValidated, which tint the confirm button and
 * turn its clicking on or off. A confirm click is forwarded to the child's save method. Edits to
 * the group name, changes to the app list and onResume all re-run validate() on the child when it
 * is a LockValidator.
 */
package kr.co.evrolia.howuse.lock

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.LocalDate
import kotlin.math.ceil
import kotlin.math.max
import app.model.LockUnit as LockTypes
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.LockSettingAppBinding
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.applyBottomInsetPadding
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.LockDialogs
import kr.co.evrolia.howuse.utils.PremiumGuard
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.view.LockHostFragment

/**
 * 앱 잠금 설정 바텀시트. 일/시간 잠금 탭 전환과 확인 버튼 상태를 관리한다.
 */
class LockSettingAppFragment: LockHostFragment(), ConfirmStateListener, ValidateCallback {

    companion object {
        const val TAG = "LockSettingPhoneFragment"

    }

    /**
     * Assigned in onCreateView. Any member that touches binding before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LockSettingAppBinding

    private var adapter: LockAppListAdapter? = null
    /**
     * Zero means a new lock. A non-zero id hides the type tabs and is passed to each child
     * fragment.
     */
    private var lockId = 0L
    /**
     * Written only by selectLockTab. setupConfirmButton and updateTabColors read it to choose the
     * tab and its colors.
     */
    var lockType = LockTypes.DAY
    /**
     * Zero means no group. A non-zero id makes onViewCreated load the packages from the group's
     * first TargetLock.
     */
    private var groupId: Long = 0

    /** The apps chosen for this lock; the day and time tabs read them as appList. */
    val selectedPackages = ArrayList<String>()
    /**
     * A getter over the same ArrayList, not a copy, so readers see every later change to the
     * selection.
     */
    val appList: List<String> get() = selectedPackages

    /**
     * Hands out the backing list itself. Changes made through it skip updateGroupNameVisibility
     * and re-validation.
     */
    override fun selectedPackageList(): MutableList<String> = selectedPackages

    /**
     * Does nothing until onViewCreated has created the adapter.
     */
    private fun updateAdapter() {
        adapter?.setPackages(selectedPackages)
    }

    /**
     * When valid, the button gets the primary theme color and stays clickable. Otherwise it gets
     * the unchecked color and touch clicks no longer reach onConfirmClick.
     */
    override fun setConfirmEnabled(isValidate: Boolean) {
        binding.confirmButton.let {
            val context = it.context ?: return
            if (isValidate) {
                it.setTextColor(ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary))
            } else {
                it.setTextColor(ContextCompat.getColor(context, R.color.lock_unchecked))
            }
            it.isClickable = isValidate
        }

    }

    /**
     * Has the same effect on the confirm button as setConfirmEnabled, for callers on the
     * ValidateCallback path.
     */
    override fun onValidated(isValidate: Boolean) {
        binding.confirmButton.let {
            val context = it.context ?: return
            if (isValidate) {
                it.setTextColor(ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary))
            } else {
                it.setTextColor(ContextCompat.getColor(context, R.color.lock_unchecked))
            }
            it.isClickable = isValidate
        }
    }

    /**
     * Replaces the whole selection with list, then refreshes the group-name row and asks the
     * current child to re-validate against the new apps.
     */
    override fun onAppListChanged(list: List<String>) {
        selectedPackages.clear()
        selectedPackages.addAll(list)
        updateGroupNameVisibility()
        currentFragment.let {
            if (it is LockValidator) {
                it.validate()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog. API levels up to
        // UPSIDE_DOWN_CAKE use one theme and newer levels use the Material one.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                R.style.RoundedBottomSheetDialogTheme
            } else {
                R.style.MaterialRoundedBottomSheetDialogTheme
            }
        )
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet is sized only once the dialog is shown.
            setOnShowListener {
                onDialogShow(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<LockSettingAppBinding>(inflater, R.layout.fragment_lock_setting_app, container, false).also {
        // Stored before the root is returned, so onViewCreated can use binding.
        binding = it
    }.root

    override fun onResume() {
        super.onResume()
        // Runs on every resume. It re-checks the child's input and the group-name visibility,
        // which also depends on the subscription state.
        currentFragment.let {
            if (it is LockValidator) {
                it.validate()
            }
        }
        updateGroupNameVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {

            lifecycleOwner = viewLifecycleOwner
            lockSettingItem = this@LockSettingAppFragment

            parent.applyBottomInsetPadding()

            // Runs before the arguments are read, so this first DayLockFragment gets lockId and
            // groupId 0. setupConfirmButton later replaces it with a child built from the real
            // type and ids.
            selectLockTab(dayLock)
            arguments?.run {
                lockId = getLong("extraLockId", 0)
                lockType = LockTypes.fromIndex(getInt("extraLockType", 0))

                val packageName = getString("extraLockApp", "")
                groupId = getLong("extraDetailIsGroup", 0)
                val isLockDetail = getBoolean("extraLockIsDetail", false)
                // Detail mode shows a single app header in place of the app grid and its title.
                dayLockAppsList.isVisible = (isLockDetail).not()
                dayLockAppsTitle.isVisible = (isLockDetail).not()
                lockDetailAppParent.isVisible = isLockDetail

                if (isLockDetail) {
                    AppNameFinder.applyInfo(viewLifecycleOwner, lockDetailAppIco, R.drawable.ico_favicon_no_data, lockDetailAppTitle, packageName!!, packageName)
                }

                if (groupId != 0L) {
                    // Only the apps of the first TargetLock in the group are used. The group must
                    // have at least one row, or [0] throws.
                    val packages = TargetLock.queryByGroupId(groupId)[0].apps
                    selectedPackages.addAll(packages)
                } else {
                    if (packageName != null) {
                        selectedPackages.add(packageName)
                    }
                }

            }

            adapter = LockAppListAdapter(childFragmentManager, this@LockSettingAppFragment, groupId)
            dayLockAppsList.adapter = adapter
            // Column count is the usable width divided by a 55dp cell. For example, 960px of
            // usable width with 165px cells gives 960 / 165 ≈ 5.8, so 5 columns. max keeps at
            // least one column.
            val screenWidth = DisplayUtils.screenWidth - DisplayUtils.dipToPx(40f)
            val cell = DisplayUtils.dipToPx(55f)
            val spanCount = max((screenWidth / cell).toInt(), 1)
            val gridLayoutManager = GridLayoutManager(context, spanCount)
            dayLockAppsList.layoutManager = gridLayoutManager

            // 항목 수에 맞춰 목록 높이를 조정한다.
            adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    val layoutManager = dayLockAppsList.layoutManager
                    if (layoutManager is GridLayoutManager) {
                        val spanCount = layoutManager.spanCount
                        if (spanCount == 0) return
                        // A local copy of the fragment's adapter property, so it can be
                        // smart-cast.
                        val adapter = adapter
                        val size = adapter?.itemCount ?: return
                        val params = dayLockAppsList.layoutParams
                        // Rows are rounded up. For example, 7 apps in 5 columns gives ceil(1.4) =
                        // 2 rows, so the height is 2 × cell. With zero items the old height is
                        // kept.
                        val lines = ceil(size / spanCount.toDouble()).toInt()
                        if (spanCount > 0 && size > 0) {
                            params.height = (lines * cell).toInt()
                        }
                        dayLockAppsList.layoutParams = params
                    }
                }

            })

            dayLockGroupName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Only this callback acts: every edit to the group name re-runs the child's
                // validation.
                override fun afterTextChanged(s: Editable?) {
                    currentFragment.let {
                        if (it is LockValidator) {
                            it.validate()
                        }
                    }
                }

            })

            // Runs after the observer is registered, so a data-set change caused by setPackages
            // can resize the grid.
            updateAdapter()
        }

        // Must follow the argument parsing above, because it depends on lockId and lockType.
        setupConfirmButton()
    }

    private fun setupConfirmButton() {
        binding.run {

            // When editing an existing lock, the tabs are hidden so its type cannot be switched.
            lockTypeContainer.visibility = if (lockId != 0L) View.GONE else View.VISIBLE

            if (lockType == LockTypes.DAY) {
                selectLockTab(dayLock)
            } else {
                selectLockTab(timeLock)
            }

            confirmButton.apply {
                // The button starts inactive. Only a later validity callback from the child
                // enables it.
                setTextColor(ContextCompat.getColor(context, R.color.ub_btn_in_active))
                setOnClickListener { onConfirmClick(it) }
                // After setOnClickListener, which makes the view clickable again.
                isClickable = false
            }
        }
    }

    /**
     * Looks up whichever child is in the container. A DayLockFragment is asked to save and a
     * TimeLockFragment to confirm and submit. Any other child, or none, is ignored.
     */
    private fun onConfirmClick(it: View) {

        childFragmentManager.findFragmentById(R.id.lock_setting_container).also {
            if (it is DayLockFragment) {
                it.requestSave()
            } else if (it is TimeLockFragment) {
                it.confirmAndSubmit()
            }
        }
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        configureBottomSheet(dialogInterface as BottomSheetDialog)
    }

    private fun configureBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // The cast throws if the dialog has no design_bottom_sheet view.
        val bottomSheet: View = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View

        val usableHeight = Utils.getUsableScreenHeight(context ?: return)
        usableHeight?.let {
            val param = bottomSheet.layoutParams
            // Uses 95% of the usable height, for example 2000px becomes 1900px. When the height is
            // unknown, the layout height is left as is but the sheet is still expanded.
            param.height = it * 95 / 100
            bottomSheet.layoutParams = param
        }

        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // With dragging off, the sheet cannot be swiped down. It closes through dismissSheet or
        // the dialog itself.
        bottomSheetBehavior.isDraggable = false
    }

    /**
     * Each call builds a new child fragment and replaces the current one, so input entered in the
     * other tab is lost. The fallback branch passes only the type index, without lockId or
     * groupId.
     */
    fun selectLockTab(view: View) {
        when (view) {
            binding.dayLock -> {
                lockType = LockTypes.DAY
                val fragment = DayLockFragment().apply {
                    arguments = bundleOf("phoneDayLockExtra" to lockType.index, "extraLockId" to lockId, "extraGroupId" to groupId)
                }
                replaceFragment(fragment)
            }
            binding.timeLock -> {
                lockType = LockTypes.TIME
                val fragment = TimeLockFragment().apply {
                    arguments = bundleOf("phoneTimeLockExtra" to lockType.index, "extraLockId" to lockId, "extraGroupId" to groupId)
                }
                replaceFragment(fragment)
            }
            else -> {
                lockType = LockTypes.DAY
                replaceFragment(DayLockFragment().apply {
                    arguments = bundleOf("phoneDayLockExtra" to lockType.index)
                })
            }
        }

        updateTabColors()

    }

    private fun replaceFragment(fragment: Fragment?) {
        if (fragment == null) return
        // Null is ignored. The commit is allowed after state saving, and it runs asynchronously,
        // so currentFragment can still return the old child right after this call.
        childFragmentManager.beginTransaction().replace(R.id.lock_setting_container, fragment).commitAllowingStateLoss()
    }

    private fun updateTabColors() {
        // Returns without any change when the fragment is detached. The selected tab, as given by
        // lockType, is tinted with the primary color and the other tab with the unchecked color.
        val context = context ?: return
        val unselectedColor = ThemeAttrs.resolveAttrData(context, R.attr.ubUncheckedBtn)
        val selectedTextColor = ThemeAttrs.resolveAttrData(context, R.attr.ubTextColorDesc)
        val selectedColor = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
        val unselectedTextColor = ContextCompat.getColor(context, R.color.white)

        if (lockType == LockTypes.DAY) {
            ThemeAttrs.tintWithColor(selectedColor, binding.dayLock)
            ThemeAttrs.tintWithColor(unselectedColor, binding.timeLock)

            binding.timeLock.setTextColor(selectedTextColor)
            binding.dayLock.setTextColor(unselectedTextColor)
        } else {

            ThemeAttrs.tintWithColor(selectedColor, binding.timeLock)
            ThemeAttrs.tintWithColor(unselectedColor, binding.dayLock)

            binding.dayLock.setTextColor(selectedTextColor)
            binding.timeLock.setTextColor(unselectedTextColor)
        }
    }

    /**
     * Builds the period from the start and end dates, each as "segment (formatted date)", with the
     * end shown as infinite when there is no end date. Day locks add their usage and lock
     * durations, and time locks add the start–end clock range. Both are fed into
     * lock_add_group_format, with the argument order differing between the two types.
     */
    private fun buildLockLabel(targetLockInfo: TargetLock, ctx: Context): String {
        val startDateFormatted = DateUtils.formatDate(targetLockInfo.startDate, ctx)
        val startDate = String.format("%s (%s)", DateUtils.formatDateSegment(20, targetLockInfo.startDate), startDateFormatted)
        val endDate = targetLockInfo.endDate?.let {
            val endDateFormatted = DateUtils.formatDate(it, ctx)
            String.format("%s (%s)", DateUtils.formatDateSegment(20, it), endDateFormatted)
        } ?: ctx.getString(R.string.infinite)
        val period = String.format("%s - %s", startDate, endDate)

        return if (targetLockInfo.targetType == LockTypes.DAY.index) {
            val dayLock = ctx.getString(R.string.day_lock)
            val usageText = DurationFormatter.formatMainLock(targetLockInfo.activeMs)
            val lockTimeText = DurationFormatter.formatMainLock(targetLockInfo.lockTime.toLong())
            val lockTimeDesc = ctx.getString(R.string.target_lock_time_desc, usageText, lockTimeText, "")
            ctx.getString(R.string.lock_add_group_format, dayLock, lockTimeDesc, period)
        } else {
            val timeLock = ctx.getString(R.string.time_lock)
            val startTime = DurationFormatter.formatHourMinuteLocale(targetLockInfo.startTime)
            val endTime = DurationFormatter.formatHourMinuteLocale(targetLockInfo.endTime)
            val timeRange = String.format("%s - %s", startTime, endTime)
            ctx.getString(R.string.lock_add_group_format, timeLock, period, timeRange)
        }
    }

    /**
     * Returns null when the group has no locks, when every package is already in the first lock's
     * apps, or when the fragment is detached. Otherwise it returns pairs of a prefixed app name
     * and a lock label for the new apps that an existing lock would hit today.
     */
    fun buildAppLockItems(targetGroupId: Long, packageList: List<String>): List<Pair<String, String>>? {
        val targetLocks = TargetLock.queryByGroupId(targetGroupId)
        if (targetLocks.isEmpty()) return null
        val appList = packageList.filter { it !in targetLocks[0].apps }
        if (appList.isEmpty()) return null
        val context: Context = context ?: return null

        // Usage is summed over today only, from the start of the day to its end.
        val today = LocalDate.now()
        val from = DateUtils.startOfDayMillis(today)
        val to = DateUtils.endOfDayMillis(today.atTime(23, 59, 59, 59))
        val affectedApps = mutableListOf<Pair<String, String>>()

        for (lock in targetLocks) {
            // The first lock with matching locks lists every new app under its own label and stops
            // the loop, so later locks are not examined.
            if (TargetLock.hasMatchingLocks(lock)) {
                for (packageName in appList) {
                    affectedApps.add(Pair(" \u2981  " + AppNameFinder.getAppNameByPackage(packageName), buildLockLabel(lock, context)))
                }
                break
            }
            when {
                // Per-app check. Repeating locks compare only usage against activeMs.
                // Non-repeating ones also require that no Lock row exists yet for this parent and
                // app.
                lock.groupType == 0 -> {
                    for (packageName in appList) {
                        val usage = TargetLock.sumUsageMs(context, packageName, lock.groupId, false, from, to)
                        val existingLocks = Lock.queryByParentAndApp(lock.lockId, packageName)
                        val shouldShow = if (lock.isRepeat) usage > lock.activeMs else usage > lock.activeMs && existingLocks.size == 0
                        if (shouldShow) {
                            affectedApps.add(Pair(" \u2981  " + AppNameFinder.getAppNameByPackage(packageName), buildLockLabel(lock, context)))
                        }
                    }
                }
                // Combined check. For example, with activeMs = 1h and apps using 40 and 30
                // minutes, the 70-minute total exceeds the limit and both apps are listed, whereas
                // the per-app check would list neither. Group-type 1 time locks add nothing.
                lock.groupType == 1 && lock.targetType == LockTypes.DAY.index -> {
                    var totalUsage = 0L
                    for (packageName in appList) {
                        totalUsage += TargetLock.sumUsageMs(context, packageName, null, false, from, to)
                    }
                    val existingLocks = Lock.queryByParentId(lock.lockId)
                    val shouldShow = if (lock.isRepeat) totalUsage > lock.activeMs else totalUsage > lock.activeMs && existingLocks.size == 0
                    if (shouldShow) {
                        for (packageName in appList) {
                            affectedApps.add(Pair(" \u2981  " + AppNameFinder.getAppNameByPackage(packageName), buildLockLabel(lock, context)))
                        }
                    }
                }
            }
        }
        return affectedApps
    }

    /**
     * Read live from the text field, so it reflects what is shown now.
     */
    val groupName: String
        get() = binding.dayLockGroupName.text.toString()

    /**
     * Whatever child currently sits in the container, or null before the first replace has
     * executed.
     */
    val currentFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.lock_setting_container)


    /**
     * A null name leaves the row untouched. A shown row can be hidden again by
     * updateGroupNameVisibility.
     */
    fun showGroupName(groupName: String?) {
        if (groupName != null) {
            binding.dayLockGroupNameParent.visibility = View.VISIBLE
            binding.dayLockGroupName.setText(groupName)
        }
    }

    fun showGroupAlreadyNameDialog() {
        val context = context ?: return
        val message = context.getString(R.string.group_already_name_contents)
        LockDialogs.showMessageWithConfirm(context, null, message)
    }


    /**
     * The row is shown only for more than one package and no active subscription. With one package
     * or none, the name is cleared and a DayLockFragment child is validated again.
     */
    fun updateGroupNameVisibility() {
        val shouldShow = selectedPackages.size > 1
        val isPremium = PremiumGuard.isSubscriptionActive()
        binding.dayLockGroupNameParent.visibility = if (shouldShow && !isPremium) View.VISIBLE else View.GONE
        if (!shouldShow) {
            binding.dayLockGroupName.text.clear()
            val fragment = currentFragment
            if (fragment is DayLockFragment) fragment.validate()
        }
    }

    /**
     * Allows state loss, so it can also be called after the state has been saved.
     */
    fun dismissSheet() { dismissAllowingStateLoss() }

    fun reset() {

    }

}
