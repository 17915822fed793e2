/*
 * Shows candidate packages as checkable rows and keeps the chosen ones in one set that every row
 * shares. The constructor moves already-chosen packages to the front, and findApps narrows the
 * rows by app name off the main thread before swapping them in on Main. Each checkbox change must
 * pass a chain of guards before the set is updated: home apps, force lock, modify restrictions,
 * tel/sms folders, the selection limit and group locks. Every accepted change is reported to the
 * host fragment through updateConfirmButton, and selectedPackage returns the set in origins order.
 */
package kr.co.evrolia.howuse.onboarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.habit.AppCheckViewHolder
import kr.co.evrolia.howuse.habit.ChooseAppFragment
import kr.co.evrolia.howuse.habit.HabitActivity
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.setting.AvailableAppActivity
import kr.co.evrolia.howuse.utils.AppFinds
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.LockDialogs
import kr.co.evrolia.howuse.utils.Utils

class ChooseAppAdapter(private val origins: List<String>, private val executablePackages: Set<String>, launchablePackages: List<String>, private val isQuickLaunch: Boolean = false, val host: ChooseAppFragment, private val groupId: Long = 0, private val folderName: String? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Seeded from launchablePackages, so it may hold packages absent from origins; rows change it
     * through updateSelectedPackage.
     */
    private val selectedPackages = HashSet<String>()
    /**
     * Rows on screen: the reordered origins after init, or a name-filtered subset of origins after
     * findApps.
     */
    private var shownPackages = emptyList<String>()

    init {
        // 이미 선택된 앱은 목록 앞쪽에 표시
        val list = ArrayList<String>()
        // Inserting each chosen package at index 0 reverses their relative order: origins [a, b,
        // c] with a and c chosen gives [c, a, b].
        for (item in origins) {
            if (launchablePackages.contains(item)) {
                list.add(0, item)
            } else {
                list.add(item)
            }
        }
        shownPackages = list
        selectedPackages.addAll(launchablePackages)
        // Lets the host set its confirm button from the initial selection before any row is bound.
        host.updateConfirmButton(selectedPackages)
    }

    /**
     * An empty keyword shows origins in their original order, so the chosen-first order from init
     * is not restored; otherwise a row stays when its app name contains the keyword, ignoring
     * case.
     */
    suspend fun findApps(context: Context, keyword: String) {
        val list = withContext(Dispatchers.Default) {
            if (keyword.isEmpty()) {
                origins
            } else {
                val packageManager = context.packageManager
                origins.filter {
                    // Once the coroutine is cancelled, the predicate returns false without looking
                    // up further names.
                    coroutineContext.isActive && AppNameFinder.getAppName(packageManager, it).contains(keyword, true)
                }
            }
        }
        withContext(Dispatchers.Main) {
            shownPackages = list
            notifyDataSetChanged()
        }
    }

    /**
     * Selection in origins order; selected packages that are not in origins are left out.
     */
    val selectedPackage: List<String>
        get() = origins.filter { selectedPackages.contains(it) }

    override fun getItemCount(): Int = shownPackages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val packageName = shownPackages[position]
        val viewHolder = holder as? AppCheckViewHolder ?: return
        val context = viewHolder.itemView.context
        // Selection state at bind time; a row chosen when bound skips the AvailableAppActivity
        // enable guards and the selection limit.
        val launchable = selectedPackages.contains(packageName)

        // Applies an accepted toggle to the shared set. Checking a package outside
        // executablePackages warns with a toast, otherwise any pending toast is cancelled, and the
        // host always receives the new set.
        fun updateSelectedPackage(check: Boolean) {
            // 이 행에 바인딩된 패키지를 사용
            val selected = packageName
            if (check) {
                selectedPackages.add(selected)
                if (selected in executablePackages) {
                    Utils.cancelToast()
                } else {
                    Utils.showToastFromResource(R.string.launch_failed_unknown, Toast.LENGTH_SHORT)
                }
            } else {
                selectedPackages.remove(selected)
                Utils.cancelToast()
            }
            host.updateConfirmButton(selectedPackages)
        }

        // Returns true, after a long toast, when this package may not be removed. This applies
        // only for groupId above zero. The first enabled TargetLock of the group decides if it
        // locks the package, or if it repeats and has Lock rows for this package.
        fun checkLockRestriction(): Boolean {
            val groupId = groupId
            when {
                groupId > 0 -> {
                    TargetLock.queryByGroupId(groupId).forEach { targetLock ->
                        if (targetLock.isEnable) {
                            val modifyHits = Lock.queryByParentAndApp(targetLock.lockId, packageName)
                            when {
                                // 강제 잠금 여부 확인
                                packageName in targetLock.apps && TargetLock.isPackageLocked(targetLock, packageName) -> {
                                    context.getString(R.string.group_apps_modify_enable_short).let {
                                        Utils.showToastWithAppContext(it, Toast.LENGTH_LONG)
                                    }
                                    return true
                                }
                                targetLock.isRepeat && modifyHits.isNotEmpty() -> {
                                    context.getString(R.string.lock_setting_repeat_time_over_title).let {
                                        Utils.showToastWithAppContext(it, Toast.LENGTH_LONG)
                                    }
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            return false
        }

        fun setUi() {
            // Tapping anywhere on the row flips the checkbox, which runs the listener below.
            viewHolder.itemView.setOnClickListener { viewHolder.checkBox.isChecked = !viewHolder.checkBox.isChecked }
            // Setting isChecked back inside this listener fires it again with the reverted value,
            // so every revert also passes through these checks.
            viewHolder.checkBox.setOnCheckedChangeListener { check, bool ->

                if (host.activity is AvailableAppActivity) {
                    // Inside AvailableAppActivity, home packages are forced off. Rows chosen at
                    // bind time, or being unchecked, pass. Newly checked rows are refused while a
                    // force lock is active or a modify-disabled message exists.
                    when {
                        packageName in AppFinds.finder.homePackages -> { // 홈 앱 해제 불가
                            // A home package can never stay checked here, and it is also removed
                            // from the set.
                            check.isChecked = false
                            updateSelectedPackage(false)
                            return@setOnCheckedChangeListener
                        }
                        launchable || !bool -> {
                        }
                        else -> {
                            // 강제 잠금 여부 확인
                            if (ForceLockInfo.isActive(ForceLockInfo.findLatest())) {
                                // An active latest force lock refuses the new check and shows a
                                // dialog.
                                check.isChecked = false
                                LockDialogs.showMessageWithClose(
                                    context,
                                    null,
                                    context.getString(R.string.unlock_available_disable)
                                )
                                return@setOnCheckedChangeListener
                            }

                            (host.activity as AvailableAppActivity).getModifyDisabledMessage()?.let { message ->
                                check.isChecked = false
                                // A non-null message from the activity reverts the check and is
                                // shown as the dialog text.
                                LockDialogs.showMessageWithClose(
                                    host.activity as AvailableAppActivity,
                                    null,
                                    message
                                )
                                return@setOnCheckedChangeListener
                            }
                        }
                    }


                    val folderName = folderName
                    // In the tel and sms folders, the dial or sms packages cannot be unchecked;
                    // the box is set back and a toast explains why.
                    if (folderName == "selected_tel_app") {
                        if (!bool && packageName in AppFinds.getDialPackages()) {
                            check.isChecked = true
                            Utils.showToastFromResource(R.string.tel_available_delete_disable, Toast.LENGTH_SHORT)
                            return@setOnCheckedChangeListener
                        }
                    } else if (folderName == "selected_sms_app") {
                        if (!bool && packageName in AppFinds.getSmsPackages()) {
                            check.isChecked = true
                            Utils.showToastFromResource(R.string.sms_available_delete_disable, Toast.LENGTH_SHORT)
                            return@setOnCheckedChangeListener
                        }
                    }
                }

                // Only rows not chosen at bind time count against the limit. Unchecking is refused
                // instead when a group lock applies, which re-checks the box.
                if (!launchable && exceedsSelectionLimit(viewHolder.checkBox.isChecked, context)) {
                    check.isChecked = false
                    return@setOnCheckedChangeListener
                } else if (!bool && checkLockRestriction()) {
                    check.isChecked = true
                    return@setOnCheckedChangeListener
                }
                updateSelectedPackage(bool)
            }
            // Binding passes the bind-time selection and whether the package is executable.
            viewHolder.bind(host.viewLifecycleOwner, packageName, launchable, packageName in executablePackages)
        }
        setUi()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.view_app_check, parent, false)
        return AppCheckViewHolder(itemView)
    }


    // 선택 개수 제한을 넘으면 토스트를 띄우고 true 반환
    private fun exceedsSelectionLimit(check: Boolean, ctx: Context): Boolean {
        // Only BaseDBActivity hosts other than HabitActivity are limited, and only when checking.
        val launchable = host.activity
        if (launchable is HabitActivity || launchable !is BaseDBActivity || !check) return false
        when {
            // The count is taken before the new package is added: with 7 quick-launch packages
            // chosen, size 7 > 6 refuses the eighth, so 7 is the maximum.
            isQuickLaunch && selectedPackages.size > 6 -> { // 퀵 런치의 최대 갯수 확인
                ctx.getString(R.string.app_select_limit, 7).also {
                    Utils.showToastWithAppContext(it, Toast.LENGTH_LONG)
                }
                return true
            }
            // Same rule otherwise: 20 chosen means size 20 > 19, so a 21st is refused.
            selectedPackages.size > 19 -> { // 최대 갯수 확인
                ctx.getString(R.string.app_select_limit, 20).also {
                    Utils.showToastWithAppContext(it, Toast.LENGTH_LONG)
                }
                return true
            }
            else -> {
                return false
            }
        }
    }
}
