/*
 * Lists, creates, renames, deletes and applies saved snapshots of the current lock setup, and
 * keeps them in step with a server while premiumEndTime is still in the future. Local rows come
 * from SaveLock, and a results flow collected in loadLockList redraws the list on each emission.
 * In that mode the same collector also drives uploads and pushes one entry at a time.
 * loadServerLocks first merges the server list into the database, and each finished write leads to
 * a fresh emission. Every job sets a SYNC_STATE value through setProgress, which blocks back
 * navigation and the start button until showRecentLocks or a failure path clears it.
 */
package kr.co.evrolia.howuse.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.realm.kotlin.ext.copyFromRealm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.backup.SaveLockUtils
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.SettingSaveLockBinding
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.SaveLock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.main.tab.page.UsageDialog
import kr.co.evrolia.howuse.premium.PremiumSubFragment
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Only one Retrofit call (request) and one database job (applyJob) run at a time: each starter
 * cancels the previous one before replacing it.
 */
class SettingSaveLockActivity : BaseDBActivity() {

    /** 데이터바인딩 */
    private lateinit var binding: SettingSaveLockBinding

    /** 추가 다이얼로그 */
    private var addDialog: SaveLockAddDialogFragment? = null

    /** 다이얼로그 */
    private var dialog: UsageDialog? = null

    /** 유료 구독 시트 */
    private var premiumSheet: PremiumSubFragment? = null

    /** 어댑터 */
    private var pagerAdapter: SaveLockAdapter? = null

    /** 무료 체험 모드 여부 */
    private var freeTrialActive: Boolean = false

    /** 작업중 표시 */
    private var status = 0

    /** 상세 결과 */
    private var detailLauncher: ActivityResultLauncher<Intent>? = null

    /** 저장, 복원 인터럽트 */
    private var applyJob: Job? = null

    /** 리스트 잡 */
    private var listJob: Job? = null

    /** 요청 */
    private var request: Call<String>? = null

    /** 유저 번호 */
    private var userId: Int = 0

    /** 종료가능 여부 */
    private var exitOnBack = true

    /** 추가시 현재 리스트 아이디들 */
    private var addIds: LongArray = LongArray(0)

    /** 추가시 중복 제한 이름 */
    private var alreadyNames: List<String> = emptyList()

    /** 로컬 */
    private val localLocks: MutableSet<SaveLock> = mutableSetOf()

    /** 서버 */
    private val serverLocks: MutableSet<SaveLock> = mutableSetOf()

    /** 처리한 아이디 */
    private val processedIds: MutableSet<Long> = mutableSetOf()

    /** 백키 */
    private val backCallback = object : OnBackPressedCallback(true) {
        // Home-up is routed here too, so no exit path skips this check while a job runs.
        override fun handleOnBackPressed() {
            // exitOnBack is kept equal to the negation of setProgress's process flag, so the
            // screen can't be left mid-job; a second back press only rebuilds the progress dialog.
            if (exitOnBack) {
                finish()
            } else {
                showProgressDialog()
            }
        }
    }

    /** onCreate */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Without a current user every step below is skipped: userId stays 0, the adapter is never
        // attached and no result launcher is registered.
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_save_lock)
        binding.settingSaveLockActivity = this
        binding.lifecycleOwner = this
        onBackPressedDispatcher.addCallback(backCallback)
        setSupportActionBar(binding.settingSaveLockToolbar)
        configureActivityHomeUp()
        // 유저 정보
        val userInfo = UserInfo.findCurrentUser() ?: return
        userId = userInfo.userId.toInt()
        // 자세한 페이지 콜백
        detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback)
        pagerAdapter = SaveLockAdapter(supportFragmentManager)
        binding.settingSaveLockList.adapter = pagerAdapter
        binding.settingSaveLockList.layoutManager = LinearLayoutManager(this)
        // 유료 기간이 남아있는지
        val pref = AppPreferences.instance
        val lastTime = pref.premiumEndTime
        // True only while the stored premium end time is still in the future; it decides between
        // server sync and local-only mode for the whole life of the screen.
        freeTrialActive = lastTime > System.currentTimeMillis()
        if (freeTrialActive) {
            binding.settingSaveLockFreeParent.visibility = View.GONE
            // In sync mode the server list is merged first, and loadServerLocks then calls
            // loadLockList itself, so the return keeps the list from being loaded twice.
            loadServerLocks()
            return
        }
        binding.settingSaveLockFreeParent.visibility = View.VISIBLE
        // The expiry notice shows once per expired period: if premiumEndTime is 200 and
        // lastPremiumEndTime is 100, the dialog appears and 200 is stored, so on the next launch
        // 200 > 200 is false and nothing is shown.
        if (lastTime > pref.lastPremiumEndTime) {
            showDisableDialog()
            pref.lastPremiumEndTime = lastTime
        }
        // 리스트 로드
        loadLockList()
    }

    /** onOptionsItemSelected */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return try {
            if (item.itemId == android.R.id.home) {
                onBackPressedDispatcher.onBackPressed()
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        } catch (e: Exception) {
            finish()
            true
        }
    }

    /** onDestroy */
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job and the call keeps their handlers from writing to the database or
        // touching views after this activity is gone.
        detailLauncher?.unregister()
        // 백업 관련
        applyJob?.cancel()
        applyJob = null
        listJob?.cancel()
        listJob = null
        request?.cancel()
        request = null
    }

    /** 추가 */
    fun showAddDialog() {
        // With no current locks there is nothing to snapshot, so the dialog never opens.
        if (TargetLock.hasNoLocks()) {
            Utils.showToastFromResource(R.string.save_lock_empty, Toast.LENGTH_SHORT)
            return
        }
        addDialog?.dismissAllowingStateLoss()
        val dialog = SaveLockAddDialogFragment()
        addDialog = dialog
        // addIds holds the ids of every listed entry from the latest list emission, so the dialog
        // gets exactly what the list shows.
        dialog.arguments = bundleOf("EXTRA_SAVE_ADD_IDS" to addIds)
        dialog.show(supportFragmentManager, "SaveLockAddDialogFragment")
    }

    /** 삭제 */
    fun deleteLock(saveLock: SaveLock) {
        // Removing the entry from localLocks first keeps it out of the next upload pass, even
        // before the delete itself finishes.
        setProgress(true, SYNC_STATE_DELETE)
        localLocks.removeAll { it.id == saveLock.id }
        applyJob?.cancel()
        applyJob = lifecycleScope.launch(Dispatchers.IO) {
            val parentId = saveLock.parentId
            // Only entries that already have a server parentId are deleted on the server in sync
            // mode, and there the local row is removed only after the server succeeds; any other
            // entry is deleted locally at once.
            if (freeTrialActive && parentId != null) {
                deleteFromServer(saveLock.id, parentId)
            } else {
                SaveLock.deleteById(saveLock.id)
            }
        }
    }

    /** 상세 페이지 열기 */
    fun openDetail(id: Long?, isModify: Boolean, isFailName: Boolean) {
        val detailIntent = Intent(this, SettingSaveLockDetailActivity::class.java)
        detailIntent.putExtra("EXTRA_SAVE_DETAIL_ID", id)
        // Names from the latest list emission go to the detail screen for its duplicate-name
        // checks.
        detailIntent.putExtra("EXTRA_SAVE_DETAIL_ALREADY_NAME_LIST", alreadyNames.toTypedArray())
        detailIntent.putExtra("EXTRA_SAVE_DETAIL_MODIFY", isModify)
        detailIntent.putExtra("EXTRA_SAVE_DETAIL_IS_FAIL", isFailName)
        detailLauncher?.launch(detailIntent)
    }

    /** 도움말 다이얼로그 */
    fun showHelpDialog() {
        dialog?.dismiss()
        dialog = UsageDialog(this, getString(R.string.save_lock_help), null, false).apply {
            show()
        }
    }

    /** 유료 시트 */
    fun showPremiumSheet() {
        // Without a profile the sheet isn't shown and only a toast appears.
        if (!UserInfo.hasProfile()) {
            val stringId = getString(R.string.need_profile)
            Utils.showToastWithAppContext(stringId, Toast.LENGTH_SHORT)
            return
        }
        premiumSheet?.dismissAllowingStateLoss()
        val premiumSheet = PremiumSubFragment()
        this.premiumSheet = premiumSheet
        premiumSheet.arguments = bundleOf("type" to 0)
        premiumSheet.show(supportFragmentManager, "PremiumSubFragment")
    }

    /** 상세 콜백 */
    private val resultCallback = ActivityResultCallback<ActivityResult> { result ->
        handleDetailResult(result)
    }

    /** 상세 결과 */
    private fun handleDetailResult(result: ActivityResult) {
        // Cancelled or data-less results are ignored; status is overwritten only for an accepted
        // result, and it becomes -1 when the extra is absent.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        status = data.getIntExtra("EXTRA_SAVE_DETAIL_STATUS", -1)
        val id = data.getLongExtra("EXTRA_SAVE_DETAIL_ID", 0L)
        val name = data.getStringExtra("EXTRA_SAVE_DETAIL_NAME")
        when (status) {
            SYNC_STATE_UPDATE -> {
                // A rename without a name is dropped after status was already set, so the next
                // setProgress without a state argument will reuse SYNC_STATE_UPDATE.
                name ?: return
                // isAdd false keeps the stored lockList and changes only the name and date.
                saveLock(id, name, false)
            }
            SYNC_STATE_APPLY -> {
                applyLock(id)
            }
        }
    }

    /** 리스트 띄우기 */
    private fun showRecentLocks(list: List<SaveLock>) {
        // The list arrives sorted by date descending, so the first entry is the most recent save.
        val recentSaveLock = list.firstOrNull()
        if (recentSaveLock == null) {
            binding.settingSaveLockRecentDate.visibility = View.GONE
        } else {
            binding.settingSaveLockRecentDate.visibility = View.VISIBLE
            val dateString = DateUtils.formatDate(recentSaveLock.date)
            binding.settingSaveLockRecentDate.text = getString(R.string.save_lock_recent_date,
                    dateString)
        }
        pagerAdapter?.checkedKeys = subtractNames(alreadyNames)
        pagerAdapter?.setLocks(list)
        // Every list emission ends here, so this is where progress from a save, update, delete or
        // apply is finally cleared.
        setProgress(false)
    }

    /** 이름들 빼기 */
    private fun subtractNames(list: List<String>): Set<String> {
        // Each distinct name in the list is removed once from a copy of that same list.
        val names = list.toMutableList()
        for (key in list.toSet()) {
            names.remove(key)
        }
        return names.toSet()
    }

    /** 현재 리스트 로드 */
    private fun loadLockList() {
        setProgress(true, SYNC_STATE_NONE)
        // Each call replaces the previous collector, so only one flow subscription updates the
        // list at a time.
        listJob?.cancel()
        listJob = lifecycleScope.launch(Dispatchers.IO) {
            val list = SaveLock.findAll()
            // Entries without a parentId exist only on this device; in sync mode they are the
            // upload queue.
            localLocks.addAll(list.filter { it.parentId == null })
            list.asFlow().collect { saveLocks ->
                val saveLockList = saveLocks.list.sortedByDescending { it.date }
                // Both cached values are refreshed on each emission and read later by
                // showAddDialog and openDetail.
                addIds = saveLocks.list.map { it.id }.toLongArray()
                alreadyNames = saveLockList.mapNotNull { it.name }
                withContext(Dispatchers.Main) {
                    // In sync mode one pending item is handled per emission: local-only entries
                    // are uploaded first, then newer local copies are pushed. Each success writes
                    // to the database, which triggers the next emission and the next item. The
                    // list is shown only once both queues are empty.
                    if (freeTrialActive) {
                        val saveLock = localLocks.firstOrNull()
                        val savedServerLock = serverLocks.firstOrNull()
                        if (saveLock != null) {
                            uploadLock(saveLock, saveLockList)
                            return@withContext
                        }
                        if (savedServerLock != null) {
                            syncLock(true, savedServerLock, saveLockList)
                            return@withContext
                        }
                    }
                    showRecentLocks(saveLockList)
                }
            }
        }
    }

    /** 서버 로딩 */
    private fun loadServerLocks() {
        setProgress(true, SYNC_STATE_NONE)
        request?.cancel()
        val localRequest = HowUseApi.getLockList(userId)
        request = localRequest
        localRequest?.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // 204 means the server holds nothing for this user, so the local list is shown
                // unchanged.
                if (response.code() == 204) {
                    loadLockList()
                    return
                }
                val responseBody = if (response.isSuccessful) response.body() else null
                if (responseBody == null) {
                    val errorText = getString(R.string.save_lock_fail_message,
                            getString(R.string.save_lock_fail_select))
                    // The dialog offers a retry of this request, or a fall back to the local list
                    // instead.
                    showFailDialog(errorText, "${response.code()}", { loadServerLocks() }, { loadLockList() })
                    return
                } else {
                    // 처리
                    val allLocks = SaveLock.findAll()
                    val parseLocks = SaveLockUtils.parseSaveLocks(responseBody)
                    val insertLocks = parseLocks.toMutableSet()
                    // Every server-linked local row starts as a delete candidate, and every parsed
                    // row starts as an insert candidate; a matching id takes a row out of both.
                    val deleteLocks = allLocks.filter { it.parentId != null }.toMutableSet()
                    val updateLocks = mutableSetOf<SaveLock>()
                    // 업데이트 및 삭제 구분
                    serverLocks.clear()
                    // Rows are matched by id. If the local date is newer, the row is queued in
                    // serverLocks for pushing. If the server date is newer, the parsed row goes to
                    // updateLocks. Example: local id 1 (date 10, parentId 5) and id 2 (parentId 6)
                    // against server ids 1 (date 12) and 3 give update 1, insert 3 and delete 2.
                    for (saveLock in allLocks) {
                        for (parseLock in parseLocks) {
                            if (saveLock.id == parseLock.id) {
                                if (saveLock.date > parseLock.date) serverLocks.add(saveLock)
                                else if (saveLock.date < parseLock.date) {
                                    // The applied snapshot is being replaced by a newer server
                                    // copy, so it is no longer marked as the recent one.
                                    if (parseLock.id == AppPreferences.instance.saveLockRecentId) {
                                        AppPreferences.instance.saveLockRecentId = 0L
                                    }
                                    updateLocks.add(parseLock)
                                }
                                insertLocks.remove(parseLock)
                                deleteLocks.remove(saveLock)
                            }
                        }
                    }
                    // Insert, update and delete are applied in a single call after the full
                    // comparison.
                    SaveLock.insertOrUpdateOrDelete(insertLocks, updateLocks, deleteLocks)
                }
                loadLockList()
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                // t.message may be null, and toString() then yields the text "null".
                val failMessage = t.message.toString()
                val message = Utils.errorMessage(this@SettingSaveLockActivity, failMessage)
                val errorText = getString(R.string.save_lock_fail_message,
                        getString(R.string.save_lock_fail_select))
                showFailDialog(errorText, message, { loadServerLocks() }, { loadLockList() })
            }
        })
    }

    /** 상태 설정 */
    private fun setProgress(process: Boolean, state: Int = status) {
        lifecycleScope.launch(Dispatchers.Main) {
            status = state
            exitOnBack = !process
            // The state label is hidden when idle and shown with the loading icon and current text
            // while busy.
            binding.settingSaveLockState.visibility = if (!process) View.INVISIBLE else View.VISIBLE
            binding.settingSaveLockStart.isEnabled = !process
            binding.settingSaveLockProgress.isIndeterminate = process
            binding.settingSaveLockProgress.visibility = if (process) View.VISIBLE else View.GONE
            // Flagging the adapter busy lets list items refuse taps while a job runs.
            pagerAdapter?.isBusy = process
            if (!process) return@launch
            binding.settingSaveLockState.visibility = View.VISIBLE
            binding.settingSaveLockState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.backup_loading, 0, 0, 0)
            binding.settingSaveLockState.text = statusText()
        }
    }

    /** 현재 상태 */
    private fun statusText(): String {
        // States outside the seven known values fall back to the select text.
        return when(status) {
            SYNC_STATE_NONE -> getString(R.string.save_lock_status_select)
            SYNC_STATE_SAVE -> getString(R.string.save_lock_status_save)
            SYNC_STATE_UPDATE -> getString(R.string.save_lock_status_update)
            SYNC_STATE_DELETE -> getString(R.string.save_lock_status_delete)
            SYNC_STATE_APPLY -> getString(R.string.save_lock_status_apply)
            SYNC_STATE_API_UPLOAD -> getString(R.string.save_lock_status_api_upload)
            SYNC_STATE_API_UPDATE -> getString(R.string.save_lock_status_api_update)
            else -> getString(R.string.save_lock_status_select)
        }
    }

    /** 프로그래스 다이얼로그 표시 */
    private fun showProgressDialog() {
        dialog?.dismiss()
        // This local value shadows the status field inside this method only.
        val status = when (status) {
            SYNC_STATE_NONE -> getString(R.string.save_lock_ing_select)
            SYNC_STATE_SAVE -> getString(R.string.save_lock_ing_save)
            SYNC_STATE_UPDATE -> getString(R.string.save_lock_ing_update)
            SYNC_STATE_DELETE -> getString(R.string.save_lock_ing_delete)
            SYNC_STATE_APPLY -> getString(R.string.save_lock_ing_apply)
            SYNC_STATE_API_UPLOAD -> getString(R.string.save_lock_ing_api_upload)
            SYNC_STATE_API_UPDATE -> getString(R.string.save_lock_ing_api_update)
            else -> getString(R.string.save_lock_ing_select)
        }
        val message = getString(R.string.save_lock_ing_message, status)
        dialog = UsageDialog(this, message, null, false).apply {
            show()
        }
    }

    /** 무료 기간 끝났음을 알림 */
    private fun showDisableDialog() {
        dialog?.dismiss()
        dialog = UsageDialog(this,
                getString(R.string.save_lock_disable_title),
                getString(R.string.save_lock_disable_desc), false).apply {
            show()
        }
    }

    /** 백업 */
    fun saveLock(id: Long? = null, name: String, isAdd: Boolean) {
        // A new entry, or an overwrite of an existing one with current locks (isAdd), counts as a
        // save; a rename of an existing one counts as an update.
        setProgress(true, if (id == null || isAdd) SYNC_STATE_SAVE else SYNC_STATE_UPDATE)
        applyJob?.cancel()
        applyJob = lifecycleScope.launch(Dispatchers.IO) {
            // A null id finds no row, so the else branch below runs only for an existing entry.
            val saveLock = SaveLock.findById(id)
            val currentTime = System.currentTimeMillis()
            val newSaveLock = SaveLock()
            newSaveLock.version = 1
            newSaveLock.name = name
            // The current time in milliseconds becomes both the date and, for a new entry, the id,
            // so two saves in the same millisecond would share an id.
            newSaveLock.date = currentTime
            // The snapshot is the JSON of a detached copy of every current TargetLock.
            newSaveLock.lockList = SaveLockUtils.toJson(TargetLock.queryAll().copyFromRealm())
            if (saveLock == null) {
                newSaveLock.id = currentTime
                SaveLock.insert(newSaveLock)
                // In sync mode a new entry is uploaded right after the local insert; until that
                // succeeds it stays without a parentId.
                if (freeTrialActive) {
                    withContext(Dispatchers.Main) {
                        uploadLock(newSaveLock)
                    }
                }
            } else {
                // isAdd keeps the old name and takes the new lock list; a rename keeps the old
                // lock list and takes the new name.
                if (isAdd) {
                    newSaveLock.name = saveLock.name
                } else {
                    newSaveLock.lockList = saveLock.lockList
                }
                newSaveLock.id = saveLock.id
                newSaveLock.parentId = saveLock.parentId
                // A server-linked entry in sync mode is written locally only after the server
                // accepts it, in syncLock's success handler.
                if (freeTrialActive && saveLock.parentId != null) {
                    withContext(Dispatchers.Main) {
                        syncLock(isAdd, newSaveLock)
                    }
                } else SaveLock.update(newSaveLock)
            }
        }
    }

    /** 서버 업뎃 */
    private fun syncLock(isUpload: Boolean,
                         saveLock: SaveLock,
                         saveLockList: List<SaveLock> = emptyList()) {
        setProgress(true, SYNC_STATE_API_UPDATE)
        request?.cancel()
        // isUpload sends the full snapshot through updateLock; otherwise saveLock sends only the
        // name and date, as a rename does. Either branch returns without a request, and leaves
        // progress on, when a required field is null.
        val localRequest = if (isUpload) {
            val id = saveLock.id
            val userId = userId
            val parentId = saveLock.parentId ?: return
            val name = saveLock.name ?: return
            val lockList = saveLock.lockList ?: return
            val dateTime = saveLock.date
            HowUseApi.updateLock(id, userId, parentId, name, lockList, 1, dateTime)
        } else {
            val userId = userId
            val parentId = saveLock.parentId ?: return
            val name = saveLock.name ?: return
            val dateTime = saveLock.date
            HowUseApi.saveLock(userId, parentId, name, dateTime)
        }
        request = localRequest
        localRequest?.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    if (isUpload) {
                        // After the server takes a new lock list, the recent-applied marker is
                        // cleared.
                        AppPreferences.instance.saveLockRecentId = 0L
                    }
                    // A pushed entry leaves both the failure set and the push queue before the
                    // local write causes the next emission.
                    processedIds.remove(saveLock.id)
                    serverLocks.remove(saveLock)
                    SaveLock.update(saveLock)
                } else {
                    val failText = getString(R.string.save_lock_fail_message,
                            getString(R.string.save_lock_fail_api_update))
                    // A failure is recorded, and the next pending push is tried, through
                    // confirmSync.
                    confirmSync(false, failText, "${response.code()}", saveLock, saveLockList)
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                val failMessage = t.message.toString()
                val errorText = Utils.errorMessage(this@SettingSaveLockActivity, failMessage)
                val failText = getString(R.string.save_lock_fail_message,
                        getString(R.string.save_lock_fail_api_update))
                confirmSync(false, failText, errorText, saveLock, saveLockList)
            }
        })
    }

    /** 업로드 */
    private fun uploadLock(saveLock: SaveLock, saveLockList: List<SaveLock> = emptyList()) {
        setProgress(true, SYNC_STATE_API_UPLOAD)
        request?.cancel()
        val id = saveLock.id
        val userId = userId
        val name = saveLock.name ?: return
        val lockList = saveLock.lockList ?: return
        val dateTime = saveLock.date
        // The version is sent as 1, matching what saveLock stores.
        val localRequest = HowUseApi.createLock(id, userId, name, lockList, 1, dateTime)
        request = localRequest
        localRequest?.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // A successful body is parsed as the new server id; a failed response, an empty
                // body or an unparsable body all count as failures.
                val severId = if (response.isSuccessful) response.body() else null
                val newId = severId?.let {
                    JsonUtils.fromJson(it, Int::class.java)
                }
                if (newId == null) {
                    val failText = getString(R.string.save_lock_fail_message,
                            getString(R.string.save_lock_fail_api_upload))
                    confirmSync(true, failText, response.body().toString(), saveLock, saveLockList)
                } else {
                    processedIds.remove(saveLock.id)
                    localLocks.remove(saveLock)
                    // Setting parentId links the row to the server; the resulting emission moves
                    // the collector on to the next local-only entry.
                    SaveLock.updateParentId(saveLock.id, newId)
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                val failMessage = t.message.toString()
                val errorText = Utils.errorMessage(this@SettingSaveLockActivity, failMessage)
                val failText = getString(R.string.save_lock_fail_message,
                        getString(R.string.save_lock_fail_api_upload))
                confirmSync(true, failText, errorText, saveLock, saveLockList)
            }
        })
    }

    /** 삭제 패턴 처리 */
    private fun deleteFromServer(id: Long, parentId: Int) {
        setProgress(true, SYNC_STATE_DELETE)
        request?.cancel()
        val saveLockRequest = HowUseApi.deleteLock(userId, parentId)
        request = saveLockRequest
        saveLockRequest?.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    // The local row is removed only after the server confirms, and the list
                    // emission then clears progress.
                    SaveLock.deleteById(id)
                } else {
                    val message = getString(R.string.save_lock_fail_message, getString(R.string.save_lock_fail_delete))
                    Utils.showToastWithAppContext(message, Toast.LENGTH_SHORT)
                    setProgress(false)
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Utils.showToastWithAppContext(Utils.errorMessage(this@SettingSaveLockActivity, t.message.toString()), Toast.LENGTH_SHORT)
                setProgress(false)
            }
        })
    }

    /** 실패 다이얼로그 */
    private fun showFailDialog(
        title: String,
        message: String,
        failCall: () -> Unit,
        cancelCall: () -> Unit = { setProgress(false) }
    ) {
        // The dialog can't be dismissed without a button choice, so progress ends only by retry or
        // cancel; cancel clears progress unless a caller supplies another action.
        lifecycleScope.launch(Dispatchers.Main) {
            setProgress(false)
            val finalMessage = title + "\n" + message
            AlertDialog.Builder(this@SettingSaveLockActivity)
                .setCancelable(false)
                .setMessage(finalMessage)
                .setPositiveButton(R.string.retry) { _, _ -> failCall() }
                .setNegativeButton(R.string.cancel) { _, _ -> cancelCall() }
                .show()
        }
    }

    /** 업데이트 및 업로드 실패시 */
    private fun confirmSync(
        isUpload: Boolean,
        title: String,
        message: String,
        saveLock: SaveLock,
        saveLockList: List<SaveLock> = emptyList()
    ) {
        // The failed id is marked so that the search for the next pending item skips it. Each
        // failure moves on to the next item of the same queue, and the dialog appears only after
        // every queued item has failed once.
        processedIds.add(saveLock.id)
        if (isUpload) {
            val localLock = localLocks.firstOrNull { !processedIds.contains(it.id) }
            if (localLock == null) {
                // Retry targets the item that failed last, and the list is drawn behind the dialog
                // when the caller supplied one.
                showFailDialog(title, message, { uploadLock(saveLock, saveLockList) })
                if (saveLockList.isNotEmpty()) showRecentLocks(saveLockList)
            } else {
                uploadLock(localLock, saveLockList)
            }
        } else {
            val savedServerLock = serverLocks.firstOrNull { !processedIds.contains(it.id) }
            if (savedServerLock == null) {
                // Retry re-sends through updateLock, even when the failed call was a rename.
                showFailDialog(title, message, { syncLock(true, saveLock, saveLockList) })
                if (saveLockList.isNotEmpty()) showRecentLocks(saveLockList)
            } else {
                syncLock(true, savedServerLock, saveLockList)
            }
        }
    }

    /** 락 적용 */
    private fun applyLock(id: Long) {
        setProgress(true, SYNC_STATE_APPLY)
        applyJob?.cancel()
        applyJob = lifecycleScope.launch(Dispatchers.IO) {
            val lock = SaveLock.findById(id)
            // If the entry has been deleted meanwhile, only the progress indicator is cleared.
            if (lock == null) {
                setProgress(false)
                return@launch
            }
            // Applying replaces the current setup: existing locks are deleted, then the snapshot's
            // locks and groups are saved, and the entry is marked as the most recently applied. On
            // success progress stays on until the next list emission reaches showRecentLocks.
            val (targetLocks, groups) = SaveLockUtils.parseTargetLocks(lock.lockList)
            Lock.deleteLock()
            TargetLock.saveLocks(targetLocks)
            Group.saveUpdateGroup(groups)
            AppPreferences.instance.saveLockRecentId = id
            SaveLock.setRecentDate(id)
        }
    }

    /** 아무 작업도 아님 */
    private val SYNC_STATE_NONE = 0

    /** 저장하는중 */
    private val SYNC_STATE_SAVE = 1

    /** 업데이트하는중 */
    private val SYNC_STATE_UPDATE = 2

    /** 삭제 */
    private val SYNC_STATE_DELETE = 3

    /** 적용 */
    private val SYNC_STATE_APPLY = 4

    /** 서버 업로드 */
    private val SYNC_STATE_API_UPLOAD = 5

    /** 서버 업뎃 */
    private val SYNC_STATE_API_UPDATE = 6

}
