/*
 * Shows the device's backup files and lets the user start a backup, restore or delete one, export
 * one as CSV, and turn auto backup on or off. Every request goes through BackupRestoreManager and
 * then through applyStatus, which stores a task code (1 backup, 2 restore, 3 delete, 4 CSV, 5
 * refresh), sets inProgress, shows the spinner and asks the manager for fresh backup info. The
 * public setters, onServiceStatus and reloadBackupList let outside code push results back into
 * backupInfo, inProgress and status. reloadBackupList clears the busy flag and redraws through
 * updateViews. onStart asks for a refresh each time the screen appears, and onDestroy cancels
 * pending requests.
 */
package kr.co.evrolia.howuse.setting

import android.os.Bundle
import android.os.Environment
import android.os.RemoteException
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.backup.BackupMode
import kr.co.evrolia.howuse.backup.BackupResult
import kr.co.evrolia.howuse.backup.BackupUtils
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.SettingBackupActivityBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.premium.AutoBackupScheduler
import prefs.AppPreferences
import kr.co.evrolia.howuse.service.tools.BackupRestoreManager
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.Utils

/**
 * 백업 설정 액티비티
 */
class SettingBackupActivity : BaseDBActivity() {

    /**
     * 백업 정보 객체
     */
    private var backupInfo: BackupResult? = null

    /**
     * 백업 리스트 어댑터
     */
    private var backupAdapter: BackupAdapter? = null

    /**
     * 백업/복구 작업 서비스 컨트롤러
     */
    private var backupService: BackupRestoreManager? = null

    /**
     * 최근 백업 시간
     */
    private var recentBackupTime = 0L

    /**
     * 가장 최근 백업 파일의 요약 정보
     */
    private var recentTimestamps: LongArray? = null

    /**
     * 작업중 상태
     */
    private var inProgress = false

    /**
     * 현재 작업 (1: 백업, 2: 복구, 3: 삭제, 4: CSV, 5: 갱신)
     */
    private var status: Int = 0

    /**
     * 복구 다이얼로그
     */
    private var restoreDialog: BackupRestoreDialogFragment? = null

    /**
     * 바인딩 객체
     */
    private lateinit var binding: SettingBackupActivityBinding

    /**
     * 진행중인지 여부
     */
    fun isInProgress() = inProgress

    /**
     * 현재 상태
     */
    fun getStatus() = status

    /**
     * [설명] 삭제 안내 다이얼로그
     */
    fun showDeleteNotice() {
        // The tag is only the fragment manager key; nothing in this activity reads a result back
        // from this dialog.
        val deleteNotice = DeleteNoticeDialogFragment()
        deleteNotice.show(supportFragmentManager, "DeleteNoticeDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_backup)
        // Giving the layout this activity lets binding expressions call its public methods, such
        // as isInProgress and getStatus.
        binding.activity = this
        binding.lifecycleOwner = this
        setSupportActionBar(binding.backupToolbar)
        configureActivityHomeUp()
        backupService = BackupRestoreManager(this)
        // The adapter reports a list position; the first callback opens the restore or delete
        // dialog and the second exports CSV.
        backupAdapter = BackupAdapter(this, {
            showRestoreDialog(it)
        }, {
            saveCsv(it)
        })
        binding.backupList.adapter = backupAdapter
        binding.backupStart.onClick {
            startBackup()
        }
        binding.settingAutoBackupSwitch.onClick {
            // The switch has already toggled when the click arrives, so its checked state is the
            // new value; the scheduler runs after the preference is saved so it sees that value.
            AppPreferences.instance.autoBackupEnable = binding.settingAutoBackupSwitch.isChecked
            AutoBackupScheduler.scheduleAutoBackup()
        }
        // The key matches the tag used in showRestoreDialog. A result without EXTRA_SUMMARY is
        // ignored.
        supportFragmentManager
                .setFragmentResultListener("BackupRestoreDialogFragment", this) { _, bundle ->
                    bundle.getString("EXTRA_SUMMARY")?.run {
                        // EXTRA_TYPE carries an enum ordinal, so the BackupMode constant order
                        // must match what was sent; an out-of-range value throws.
                        val type = BackupMode.values()[bundle.getInt("EXTRA_TYPE")]
                        doTypeFeature(type, this)
                    }
                }
    }

    /**
     * [설명] 백업 시작
     */
    private fun startBackup() {
        if (inProgress) {
            // While a task runs, this only overwrites status with 5; applyStatus then returns
            // before sending any new request.
            applyStatus(5)
        } else {
            val backupInfo = backupInfo
            // A null backupInfo leaves ints null and shows the failure toast, while a failed
            // result starts a refresh instead of a backup.
            if (backupInfo == null || backupInfo.isSuccess) {
                val ints = backupInfo?.data?.getIntegerArrayList("kr.co.evrolia.howuse.backup.extra.EXISTS_YM")
                if (backupService != null && ints != null && ints.size > 0) {
                    val intArray = ints.toIntArray()
                    val timestamps = recentTimestamps
                    // With no parsed summary, the first year-month in the list is the starting
                    // point; otherwise the newest summary's first two entries are encoded into
                    // one.
                    if (timestamps == null) {
                        try {
                            backupService?.startBackup(intArray[0], intArray)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    } else {
                        try {
                            val yearMonth = BackupUtils.encodeYearMonth(timestamps[0].toInt(), timestamps[1].toInt())
                            backupService?.startBackup(yearMonth, intArray)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    // This runs even when startBackup threw a RemoteException, so the screen still
                    // enters the backing-up state.
                    applyStatus(1)
                } else {
                    Utils.showToastFromResource(R.string.backup_start_fail, Toast.LENGTH_SHORT)
                }
            } else {
                applyStatus(5)
            }
        }
    }

    /**
     * [설명] 복구 다이얼로그 출력
     */
    private fun showRestoreDialog(position: Int) {
        // Returns silently when the adapter is missing or the position has no file.
        val backupAdapter = backupAdapter ?: return
        val file = backupAdapter.getBackupFile(position) ?: return
        val e = backupAdapter.isExisting(position)
        // An existing entry only allows deletion; any other entry gets a normal restore.
        val type = if (e) BackupMode.DELETE_ONLY else BackupMode.BASIC
        // Dismissing the previous dialog keeps at most one restore dialog open.
        restoreDialog?.dismiss()
        val backupRestoreDialogFragment = BackupRestoreDialogFragment()
        backupRestoreDialogFragment.arguments = bundleOf(
                "EXTRA_TYPE" to type.ordinal,
                "EXTRA_SUMMARY" to file,
                "EXTRA_EXISTS" to e)
        backupRestoreDialogFragment.show(supportFragmentManager, "BackupRestoreDialogFragment")
        restoreDialog = backupRestoreDialogFragment
    }

    /**
     * [설명] CSV 파일 저장 후 저장 경로 안내
     */
    private fun saveCsv(position: Int) {
        val backupAdapter = backupAdapter ?: return
        val file = backupAdapter.getBackupFile(position) ?: return
        // The snackbar appears right after the request is sent, not when the export finishes; the
        // path reads like "Download/" followed by the app name.
        doTypeFeature(BackupMode.SAVE_CSV, file)
        val appName = Application.instance.getString(R.string.app_name)
        Snackbar.make(findViewById(android.R.id.content), getString(R.string.backup_csv_path, Environment.DIRECTORY_DOWNLOADS.plus("/").plus(appName)), Snackbar.LENGTH_LONG).show()
    }

    /**
     * [설명] 다이얼로그 콜백 처리
     */
    private fun doTypeFeature(type: BackupMode, serialize: String) {
        // BackupMode values other than these three do nothing and leave status unchanged.
        when (type) {
            BackupMode.BASIC -> {
                backupService?.backupBasic(serialize)
                applyStatus(2)
            }
            BackupMode.DELETE_ONLY -> {
                backupService?.deleteBackup(serialize)
                applyStatus(3)
            }
            BackupMode.SAVE_CSV -> {
                backupService?.saveCsv(serialize)
                applyStatus(4)
            }
            else -> {
            }
        }
    }

    /**
     * [설명] 작업 상태 설정 및 백업 정보 갱신 요청
     */
    private fun applyStatus(event: Int) {
        // status is written before the busy check, so a call during a running task changes the
        // label shown on the next redraw but starts no second refresh.
        status = event
        try {
            if (inProgress) {
                return
            }
            // inProgress stays true until reloadBackupList or setInProgress(false) clears it, so
            // only the first call while idle reaches refreshBackupInfo.
            inProgress = true
            updateViews()
            setProgressVisible(true)
            backupService?.refreshBackupInfo()
        } catch (e: RemoteException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * [설명] 서비스 상태에 대한 콜백
     */
    fun onServiceStatus(status: Int?) {
        // A null status only redraws; a non-null one marks the screen busy with that task code.
        if (status != null) {
            inProgress = true
            this.status = status
        }
        updateViews()
    }

    /**
     * [설명] 진행중 스피너 상태 제어
     */
    private fun setProgressVisible(visible: Boolean) {
        // Runs on the main dispatcher inside lifecycleScope, so callers off the main thread can
        // use it and the update is dropped once the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main){
            binding.backupProgress.isIndeterminate = visible
            binding.backupProgress.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 백업 파일 목록에서 최근 백업 정보를 다시 계산
     */
    fun reloadBackupList() {
        // With no files, or none that parse, the time stays 0 and updateViews shows an empty
        // label.
        recentBackupTime = 0L
        recentTimestamps = null
        backupInfo?.files?.forEach {
            // Summaries that fail to parse are skipped, and index 3 is compared as the backup
            // time. For files whose index 3 values are 100, 300 and 200, recentTimestamps ends as
            // the second file's summary and recentBackupTime as 300; on a tie the earlier file is
            // kept.
            BackupUtils.parseSummary(it)?.apply {
                recentTimestamps?.let {
                    if (this[3] > it[3])
                        recentTimestamps = this
                } ?: {
                    recentTimestamps = this
                }()
                if (this@apply[3] > recentBackupTime) {
                    recentBackupTime = this[3]
                }
            }
        }
        // The busy flag is cleared here no matter which task was running.
        inProgress = false
        updateViews()
    }

    /**
     * [설명] 뷰 상태 업데이트
     */
    fun updateViews() {
        binding.settingAutoBackupSwitch.isChecked = AppPreferences.instance.autoBackupEnable
        // Only a successful result fills the list; a missing or failed result empties it and hides
        // the auto-backup controls below.
        val hasBackup = backupInfo?.isSuccess == true
        if (hasBackup) {
            backupAdapter?.setData(backupInfo?.data ?: Bundle(), backupInfo?.files
                    ?: emptyList<String>(), inProgress)
        } else {
            backupAdapter?.setData(Bundle(), emptyList(), false)
        }
        val icon: Int
        val text: String
        if (inProgress) {
            icon = R.drawable.backup_loading
            // Code 5, and any code outside 1 to 4, shows the refresh text.
            text = when (status) {
                1 -> getString(R.string.backup_ing_backup) /* 백업중  */
                2 -> getString(R.string.backup_ing_restore) /* 복구중 */
                3 -> getString(R.string.backup_ing_delete) /* 삭제중 */
                4 -> getString(R.string.backup_ing_csv)
                else -> getString(R.string.backup_ing_refresh) /* 백업 정보 갱신중 */
            }
        } else {
            icon = 0
            text = if (recentBackupTime == 0L) "" else getString(R.string.backup_recent_date, DateUtils.formatDate(7, recentBackupTime))
        }
        binding.backupRecentDate.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        binding.backupRecentDate.text = text
        if (hasBackup) {
            binding.settingAutoBackupSwitch.visibility = View.VISIBLE
            binding.backupAutoDesc.visibility = View.VISIBLE
            binding.backupAutoTitle.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            binding.backupAutoTitle.setPadding(0, 0, 0, 0)
            binding.backupAutoTitle.setText(R.string.backup_auto_title)
            if (inProgress) {
                binding.backupStart.text = text
            } else {
                binding.backupStart.setText(R.string.backup_start)
            }
            setProgressVisible(inProgress)
        } else {
            // The layout leaves 25dp on each side and 50dp at the bottom of the centred message.
            val base = DisplayUtils.dipToPxInt(25)
            binding.settingAutoBackupSwitch.visibility = View.GONE
            binding.backupAutoDesc.visibility = View.GONE
            binding.backupAutoTitle.gravity = Gravity.CENTER
            binding.backupAutoTitle.setPadding(base, 0, base, base * 2)
            binding.backupAutoTitle.setText(R.string.backup_auto_title)
            if (inProgress) {
                binding.backupAutoTitle.setText(R.string.backup_ing_refresh)
                binding.backupStart.setText(R.string.backup_ing_refresh)
            } else {
                // Shows the result's error text, or the refresh label when no info has arrived yet
                // or it carries no error.
                val error = backupInfo?.error ?: getString(R.string.backup_refresh)
                binding.backupAutoTitle.text = error
                binding.backupStart.setText(R.string.backup_refresh)
            }
            setProgressVisible(inProgress)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // finish() is followed by the default handling, which still receives the same item.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Clears the indeterminate flag before applyStatus(5) starts a refresh on every start.
        binding.backupProgress.isIndeterminate = false
        applyStatus(5)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending manager requests are cancelled once the activity is gone.
        backupService?.cancelRequests()
    }

    /**
     * 백업 정보 설정
     */
    fun setBackupInfo(backupInfo: BackupResult) {
        // Only stores the result; nothing is redrawn until reloadBackupList or updateViews runs.
        this.backupInfo = backupInfo
    }

    /**
     * 진행중 설정
     */
    fun setInProgress(inProgress: Boolean) {
        // Only sets the flag; the spinner and labels change on the next updateViews.
        this.inProgress = inProgress
    }

    /**
     * 상태 설정
     */
    fun setStatus(status: Int) {
        // Only sets the task code; the label follows on the next updateViews while inProgress is
        // true.
        this.status = status
    }

}
