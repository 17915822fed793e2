/*
 * Shows one saved lock preset, loaded by the id in the intent, either to rename it (modify mode)
 * or to apply it. In rename mode the name field is checked on every edit against the other
 * presets' names passed in the intent, and back or home runs saveLockName, which returns the new
 * name to the caller. In apply mode a check against currently active locks can show a dialog
 * before the apply status is returned. The preset's target locks are parsed once in onCreate, and
 * setLockItemList filters them again on a background coroutine whenever the phone/app toggle
 * changes. loadJob holds the latest such load.
 */
package kr.co.evrolia.howuse.setting

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ClientType
import app.model.TargetLockState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TreeMap
import kotlin.comparisons.compareBy
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.backup.SaveLockUtils
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.SaveLockDetailBinding
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.SaveLock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.lock.LockTimeAppListAdapter
import kr.co.evrolia.howuse.main.tab.page.UsageDialog
import kr.co.evrolia.howuse.utils.KoreanStringComparator
import kr.co.evrolia.howuse.utils.Utils

/**
 * This activity can modify the save lock name and can specify the lock.
 */
class SettingSaveLockDetailActivity: BaseDBActivity() {

    companion object {

        /**
         * Intent keys shared with SettingSaveLockActivity: id, modify flag, fail flag and name
         * list are read here, while id, status and name are written into the result intent.
         */
        const val ExtraDetailId = "EXTRA_SAVE_DETAIL_ID"
        const val ExtraDetailName = "EXTRA_SAVE_DETAIL_NAME"
        const val ExtraDetailStatus = "EXTRA_SAVE_DETAIL_STATUS"
        const val ExtraDetailModify = "EXTRA_SAVE_DETAIL_MODIFY"
        const val ExtraDetailIsFail = "EXTRA_SAVE_DETAIL_IS_FAIL"
        const val ExtraDetailAlreadyNameList = "EXTRA_SAVE_DETAIL_ALREADY_NAME_LIST"

    }

    private lateinit var binding: SaveLockDetailBinding
    private var adapter: LockTimeAppListAdapter? = null
    private var resultDialog: SaveLockResultDialogFragment? = null
    private var failDialog: UsageDialog? = null
    /**
     * setLockItemList cancels the previous load before starting a new one, and onDestroy cancels
     * it too.
     */
    private var loadJob: Job? = null

    /**
     * Stays 0 when the id extra is absent.
     */
    private var lockId = 0L
    private var lockName: String? = null
    /**
     * Names of the other presets; the current name is filtered out so keeping it is not treated as
     * a duplicate.
     */
    private var alreadyNames: Set<String>? = null
    private var isModify = false
    /**
     * Starts false, so the initial setNameFailed(false) leaves the default style untouched.
     */
    private var nameFailed = false

    /**
     * In rename mode back goes through the name checks, so an invalid name shows a dialog instead
     * of closing; in apply mode it finishes without setting a result.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() { if (isModify) saveLockName() else finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_save_lock_detail)
        onBackPressedDispatcher.addCallback(backCallback)
        setSupportActionBar(binding.saveLockDetailToolbar)
        configureActivityHomeUp()
        lockId = intent.getLongExtra(ExtraDetailId, 0)
        // An unknown id ends setup here, after the layout and toolbar are set but before any data
        // or listeners.
        val queryLock = SaveLock.findById(lockId) ?: return
        setProgressVisible(true)
        lockName = queryLock.name
        // Example: extra ["A", "B"] with lockName "A" gives alreadyNames {"B"}.
        alreadyNames = intent.getStringArrayExtra(ExtraDetailAlreadyNameList)?.filter {
            it != lockName
        }?.toSet() ?: emptySet()
        isModify = intent.getBooleanExtra(ExtraDetailModify, true)
        if (isModify) {
            binding.saveLockDetailName.setText(lockName)
            binding.saveLockDetailApply.visibility = View.GONE
            binding.saveLockDetailApplyContent.visibility = View.GONE
            val isFail = intent.getBooleanExtra(ExtraDetailIsFail, false)
            // The caller can flag the current name as failed, so the error style is shown before
            // any edit.
            setNameFailed(isFail)
            binding.saveLockDetailName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    val text = p0?.toString()
                    // Example: with isFail true and lockName "Work", typing "Work" stays failed,
                    // while "Work2" clears it unless another preset already uses "Work2".
                    val failed: Boolean = if (isFail && text == lockName) true else if (text != null && alreadyNames?.contains(text) == true) true else false
                    setNameFailed(failed)
                    // The toast repeats on every edit while the text is 30 or more characters
                    // long.
                    if ((p0?.length ?: 0) >= 30) Utils.showToastFromResource(R.string.save_lock_add_max_length, Toast.LENGTH_SHORT)
                }
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            })
        } else {
            binding.saveLockDetailTitle.text = getString(R.string.save_lock_apply_title)
            binding.saveLockDetailNameTitle.visibility = View.INVISIBLE
            binding.saveLockDetailName.visibility = View.INVISIBLE
            binding.saveLockDetailApplyContent.visibility = View.VISIBLE
            val desText = getString(R.string.save_lock_apply_desc, lockName)
            // A null preset name ends onCreate here, before the list and buttons are set up.
            binding.saveLockDetailApplyContent.text = Utils.boldAccentText(desText, lockName ?: return)
        }
        // The pair holds the target locks and their groups; the toggle listener and apply button
        // both reuse this one parse.
        val lockItem = SaveLockUtils.parseTargetLocks(queryLock.lockList)
        adapter = LockTimeAppListAdapter(this)
        binding.saveLockDetailList.adapter = adapter
        binding.saveLockDetailList.layoutManager = LinearLayoutManager(this)
        // The list opens on phone locks, those with no app.
        setLockItemList(false, lockItem)
        // PHONE shows locks without an app, APP shows app locks grouped by group; other modes
        // leave the list as is.
        binding.saveLockDetailType.quicklyLockChangeListener = { lockMode ->
            when (lockMode) {
                ClientType.PHONE -> setLockItemList(false, lockItem)
                ClientType.APP -> setLockItemList(true, lockItem)
                else -> { }
            }
        }
        // The apply button is hidden in rename mode, so this runs with isModify false; the apply
        // status is only returned when no conflict dialog is shown.
        binding.saveLockDetailApply.onClick { _ ->
            if (!showLockConflictDialog(lockItem.first)) {
                saveLockName()
            }
        }
    }

    /**
     * Any exception while handling the item closes the activity instead of propagating.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return try {
            if (item.itemId == android.R.id.home) {
                onBackPressedDispatcher.onBackPressed()
                true
            } else super.onOptionsItemSelected(item)
        } catch (e: Exception) {
            finish()
            true
        }
    }

    /**
     * Builds the result intent; callers pass 2 for a rename (with the new name) and 4 for an apply
     * (with no name).
     */
    private fun setSaveResult(type: Int, saveLockName: String?) {
        Intent(this, SettingSaveLockActivity::class.java).apply {
            putExtra(ExtraDetailId, lockId)
            putExtra(ExtraDetailStatus, type)
            saveLockName?.let { putExtra(ExtraDetailName, it) }
        }.also {
            setResult(Activity.RESULT_OK, it)
        }
    }

    private fun setProgressVisible(isShow: Boolean) {
        binding.saveLockDetailPrg.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Restyles only when the state actually changes.
     */
    private fun setNameFailed(value: Boolean) {
        if (nameFailed != value) {
            nameFailed = value
            applyNameFailStyle(value)
        }
    }

    /**
     * Failure tints the field's underline with the danger colour and shows the fail icon and text;
     * success restores the normal tint and hides both.
     */
    private fun applyNameFailStyle(isFailName: Boolean) {
        val textBox = binding.saveLockDetailName
        val resId = if (isFailName) R.color.ub_btn_danger else R.color.ub_edit_underline
        textBox.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, resId))
        binding.saveLockDetailNameFailIco.visibility = if (isFailName) View.VISIBLE else View.GONE
        binding.saveLockDetailNameFailDesc.visibility = if (isFailName) View.VISIBLE else View.GONE
    }

    /**
     * Called from back, home and the apply button; the mode decides whether the name is validated
     * or the apply status is returned.
     */
    fun saveLockName() {
        if (isModify) {
            val inputName = binding.saveLockDetailName.text.toString()
            // An empty name only shows a toast and keeps the screen open.
            if (inputName.isEmpty()) {
                binding.saveLockDetailNameFailDesc.run {
                    Utils.showToastFromResource(R.string.save_lock_add_edit_empty, Toast.LENGTH_SHORT)
                }
            } else {
                // Checks alreadyNames directly as well as the cached flag; any previous fail
                // dialog is dismissed before a new one replaces it.
                if (nameFailed || alreadyNames?.contains(inputName) == true) {
                    failDialog?.dismiss()
                    failDialog = UsageDialog(this, getString(R.string.save_lock_fail_name), null, false)
                    failDialog?.show()
                } else {
                    // Example: lockName "Work" and input "Work" sets no result and just finishes;
                    // input "Home" returns status 2 with "Home".
                    if (lockName != inputName) setSaveResult(2, inputName)
                    finish()
                }
            }
        } else {
            setSaveResult(4, null)
            finish()
        }
    }

    /**
     * Runs on the Default dispatcher and switches to Main only to touch views; isAppLock picks
     * locks with an app (grouped) or without one (a flat list).
     */
    private fun setLockItemList(isAppLock: Boolean, lockList: Pair<List<TargetLock>, List<Group>>) {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) { setProgressVisible(true) }
            val lockItemList = if (isAppLock) lockList.first.filter { it.app != null } else
                lockList.first.filter { it.app == null }
            if (isAppLock) {
                // Group names are sorted by KoreanStringComparator.SortKey, which sets the order
                // of groups in the adapter.
                val groupLockMap = TreeMap<String, ArrayList<TargetLock>>(compareBy<String> { KoreanStringComparator.SortKey(it) })
                val ungroupedAppLocks: ArrayList<TargetLock> = arrayListOf()
                lockItemList.forEach { targetLock ->
                    val groupId = targetLock.groupId
                    // A null or non-positive groupId counts as ungrouped; a lock whose group is
                    // not found, or whose group name is null, is left out of the list.
                    if (groupId != null && groupId > 0) {
                        val targetGroup = lockList.second.find { g -> g.id == groupId }
                        if (targetGroup != null) {
                            val name = targetGroup.name
                            if (name != null) {
                                // Creates the group's list on first use, then appends the lock to
                                // it.
                                groupLockMap.getOrPut(name) { arrayListOf() }
                                groupLockMap[name]?.add(targetLock)
                            }
                        }
                    } else { ungroupedAppLocks.add(targetLock) }
                }
                withContext(Dispatchers.Main) {
                    adapter?.setData(ungroupedAppLocks, groupLockMap, true)
                    setProgressVisible(false)
                }
            } else {
                withContext(Dispatchers.Main) {
                    adapter?.setLockList(lockItemList)
                    setProgressVisible(false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending list load so it cannot touch views after destruction.
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * 저장된 락 프리셋을 적용하기 전 현재 동작 중인 락과의 충돌을 검사한다.
     *
     * @return 다이얼로그를 표시했으면 true
     */
    private fun showLockConflictDialog(targetLocks: List<TargetLock>): Boolean {
        // While this returns true, limit and daily-window locks are not counted as conflicts.
        val isForceFree = ForceLockInfo.isActive(ForceLockInfo.findLatest())

        val currentLimitLocks: MutableList<TargetLock> = arrayListOf()
        val currentScheduleLocks = mutableListOf<TargetLockState>()
        // Only targets that are currently locked are checked; one target can count as both a limit
        // lock and a schedule lock.
        targetLocks.forEach { lock ->
            if (TargetLock.isCurrentlyLocked(lock)) {
                if (!isForceFree && (TargetLock.hasExceededLimit(this, lock) || TargetLock.isInDailyLockWindow(lock))) {
                    currentLimitLocks.add(lock)
                }
                TargetLock.computeLockState(lock, this, true)?.let(currentScheduleLocks::add)
            }
        }

        // Both kinds give the disable message, schedule locks alone the modify message, and limit
        // locks alone the current-lock message; with neither, no dialog is shown and the caller
        // applies the preset.
        val description = when {
            currentLimitLocks.isNotEmpty() && currentScheduleLocks.isNotEmpty() -> {
                getString(R.string.save_lock_apply_disable_lock)
            }
            currentScheduleLocks.isNotEmpty() -> {
                getString(R.string.save_lock_apply_modify_lock)
            }
            currentLimitLocks.isNotEmpty() -> {
                getString(R.string.save_lock_apply_current_lock)
            }
            else -> return false
        }

        // Any earlier result dialog is dismissed first, so at most one is shown; state loss is
        // allowed on dismissal.
        resultDialog?.dismissAllowingStateLoss()
        resultDialog = SaveLockResultDialogFragment().apply {
            arguments = bundleOf(
                "EXTRA_SAVE_RESULT_TYPE" to "SAVE_LOCK_APPLY_CURRENT",
                "EXTRA_SAVE_RESULT_DISABLE_TITLE" to description
            )
        }
        resultDialog?.show(supportFragmentManager, "SaveLockResultDialogFragment")
        return true
    }
}
