/*
 * Drives the monthly backup upload, the server backup list, and download-then-restore for a backup
 * settings screen, and reports each outcome back to that screen. A backup run walks a sorted set
 * of year-month keys. For each month it lists the server files, writes a compressed local export,
 * uploads it, deletes the server file it replaces, then recurses to the next month. Basic restore,
 * CSV save and delete-only share one path: it downloads a server file by key into local storage
 * and hands it to the restore helper with a mode. startBackup, backupBasic, saveCsv and
 * deleteBackup refuse to start while the screen reports an operation in progress.
 */
package kr.co.evrolia.howuse.service.tools

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.time.Instant
import java.time.ZoneId
import java.util.Collections
import java.util.TreeSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.backup.BackupDataHelper
import kr.co.evrolia.howuse.backup.BackupInfo
import kr.co.evrolia.howuse.backup.BackupMode
import kr.co.evrolia.howuse.backup.BackupResult
import kr.co.evrolia.howuse.backup.BackupUtils
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.TrafficQuery
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.setting.SettingBackupActivity
import kr.co.evrolia.howuse.utils.Base64GzipCodec
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.PathChange
import kr.co.evrolia.howuse.utils.Utils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.awaitResponse
import timber.log.Timber

/**
 * The screen is held only through a weak reference, so most methods re-read the referent and
 * return early once the activity is gone.
 */
class BackupRestoreManager(activity: SettingBackupActivity) {

    /**
     * Each backupForYm call cancels the previous job before storing its own, so only the latest
     * month's job stays referenced.
     */
    private var backupJob: Job? = null
    private val activityRef = WeakReferenceHolder(activity)

    /**
     * These hold the latest server-list call and the latest download call. Each is cancelled
     * before being replaced, and their failure callbacks ignore cancelled calls.
     */
    private var infoCall: Call<String>? = null
    private var backupCall: Call<String>? = null

    /**
     * ymF need not be in existsYm, because the next higher key is used instead. Example: with keys
     * A < B < C and ymF between A and B, month B is backed up, then C through the recursive call.
     * If ymF is above C, the run ends with an error result.
     */
    private fun backupForYm(ymF: Int, existsYm: TreeSet<Int>) {
        val ym = if (existsYm.contains(ymF)) {
            ymF
        } else {
            existsYm.higher(ymF)
        }
        ym ?: kotlin.run {
            requestBackupInfo(RuntimeException("Backup parameter not found."))
            return
        }
        val year = BackupUtils.decodeYear(ym)
        val month = BackupUtils.decodeMonth(ym)
        // Without a signed-in user or a live screen the call returns silently, and the in-progress
        // state set by startBackup is left as it is.
        val userInfo = UserInfo.currentUser() ?: return
        val activity = activityRef.referent ?: return
        backupJob?.cancel()
        // Runs on IO because the list, upload and delete calls are awaited synchronously here, and
        // the export touches the database and disk.
        backupJob = activity.lifecycleScope.launch(Dispatchers.IO) {
            val existsFileName: String?
            val list: ArrayList<String>
            var stop = false
            try {
                val array = try {
                    HowUseApi.getBackupList(userInfo.userId).awaitResponse()
                } catch (e: Exception) {
                    null
                }
                // A thrown call and a non-2xx reply are handled alike. The code shown in the
                // message is -1 when no response arrived at all.
                if (array == null || !array.isSuccessful) {
                    val errorMessage = Utils.errorMessage(activity, array?.errorBody()?.string()) + " : " + (array?.code() ?: -1)
                    activity.setBackupInfo(BackupResult(false, 0, null, null, errorMessage))
                    withContext(Dispatchers.Main) {
                        Utils.showToastWithAppContext(errorMessage, Toast.LENGTH_SHORT)
                        activity.reloadBackupList()
                    }
                    return@launch
                }
                // The body is a JSON array of backup file names. Each name is a summary string
                // that parseSummary can read.
                list = ArrayList<String>()
                val arrayBody = JSONArray(array.body())
                for (index in 0 until arrayBody.length()) {
                    list.add(arrayBody.getString(index))
                }
                // existsFileName is this month's server copy, or null. PathChange pairs it with
                // the new local export path so the old copy can be deleted after the upload.
                existsFileName = findBackupFile(year, month, list)
                val exportedFile = PathChange(existsFileName, exportBackupToFile(year, month, existsFileName))
                // 파일 업로드!
                val newPath = exportedFile.getNewPath()
                // A null path means the export threw or JSON conversion gave null. That is
                // reported as an error and later months are skipped. An empty path
                // means there was nothing new to save, and the chain moves on to the next month
                // without uploading.
                if (newPath == null) {
                    // The export failed, so the error is reported and later months are skipped.
                    activity.setBackupInfo(BackupResult(false, 0, null, null, activity.getString(R.string.update_later)))
                    withContext(Dispatchers.Main) {
                        activity.reloadBackupList()
                    }
                    return@launch
                } else if (newPath.isEmpty()) {
                    stop = true
                } else {
                    // The multipart form sends the user id as a form field and the export under
                    // the part name "file", using the local file's name.
                    val user = userInfo.userId.toString()
                    val userId = user.toRequestBody(MultipartBody.FORM)
                    val file = File(newPath)
                    val requestBodyFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    val part = MultipartBody.Part.createFormData("file", file.name, requestBodyFile)
                    val oldPath = exportedFile.getOldPath()
                    // 이제 진짜 업로드!
                    val upload = try {
                        HowUseApi.uploadFile(userId, part).awaitResponse()
                    } catch (e: Exception) {
                        null
                    }
                    // After a failed upload, stop stays false. Neither the delete nor the next
                    // month runs, and the method falls through to refresh the list.
                    if (upload != null && upload.isSuccessful) {
                        stop = true
                    } else {
                        val errorMessage = Utils.errorMessage(activity, upload?.errorBody()?.string()) + " : " + (upload?.code() ?: -1)
                        activity.setBackupInfo(BackupResult(false, 0, null, null, errorMessage))
                        withContext(Dispatchers.Main) {
                            activity.reloadBackupList()
                        }
                    }
                    // The server copy for this month is deleted only once the new one is uploaded. If
                    // the delete fails, that is reported and later months are skipped.
                    if (stop && !oldPath.isNullOrEmpty()) {
                        // 업로드가 끝났으면 기존 파일 지우기!
                        val delete = try {
                            HowUseApi.deleteBackup(userInfo.userId, oldPath).awaitResponse()
                        } catch (e: Exception) {
                            null
                        }
                        if (delete == null || !delete.isSuccessful) {
                            val errorMessage = Utils.errorMessage(activity, delete?.errorBody()?.string()) + " : " + (delete?.code() ?: -1)
                            activity.setBackupInfo(BackupResult(false, 0, null, null, errorMessage))
                            withContext(Dispatchers.Main) {
                                activity.reloadBackupList()
                            }
                            return@launch
                        }
                    }
                }
                // Local export files are cleared once a month finishes. The recursive call
                // launches a new job and cancels this one through backupJob, so this coroutine
                // returns at once.
                if (stop) {
                    BackupDataHelper.deleteBackupFiles()
                    val higherYm = existsYm.higher(ym)
                    if (higherYm != null) {
                        backupForYm(higherYm, existsYm)
                        return@launch
                    }
                }
                // Reached when the last month is done, or when an upload failed. Refreshing the
                // list is what ends the run on the screen.
                withContext(Dispatchers.Main) {
                    requestBackupInfo(null)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    activity.setBackupInfo(BackupResult(false, 0, null, null, activity.getString(R.string.update_later)))
                    activity.reloadBackupList()
                }
            }
        }
    }

    /**
     * Returns the absolute path of a fresh compressed export, an empty string when there is
     * nothing to upload, or null when writing failed. Nothing is written if the month has neither
     * app-log nor traffic data. Nothing is written either if the server copy's summary already has
     * the same start and end values for both.
     */
    private fun exportBackupToFile(year: Int, month: Int, existsFile: String?): String? {
        // A null from createBackup, including when the screen is gone and no database is passed,
        // is treated as nothing to save.
        val backupInfo = BackupDataHelper.createBackup(activityRef.referent?.getDatabase(), year, month) ?: return ""
        var save = true
        if (backupInfo.applogStart <= 0 && backupInfo.trafficStart <= 0) {
            save = false
        }
        if (save && !existsFile.isNullOrEmpty()) {
            // The summary fields are year, month, app-log start and end, then traffic start and
            // end, as the index checks here and in findBackupFile show.
            BackupUtils.parseSummary(existsFile)?.let { summary ->
                val appLogFile = summary[2] == backupInfo.applogStart &&
                        summary[3] == backupInfo.applogEnd
                val trafficFile = summary[4] == backupInfo.trafficStart &&
                        summary[5] == backupInfo.trafficEnd
                if (appLogFile && trafficFile) {
                    save = false
                }
            }
        }
        if (save) {
            var newFile: String? = null
            try {
                val backupJson = JsonUtils.toJsonString(backupInfo) ?: return null
                // The JSON is gzipped and Base64 encoded, and the target file is obtained from the
                // summary string of this backup.
                val compress = Base64GzipCodec.compress(backupJson)
                val summaryString = BackupUtils.toSummary(backupInfo)
                val targetFile = BackupDataHelper.getBackupFile(summaryString)
                BackupDataHelper.writeTextFile(compress!!, targetFile)
                newFile = targetFile.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return newFile
        }
        return ""
    }

    /**
     * Returns the first name that parses to exactly six fields matching the year and month.
     * Returns null when none does or when the list is null.
     */
    private fun findBackupFile(year: Int, month: Int, list: List<String>?): String? {
        if (list == null) {
            return null
        }
        list.forEach { fileName ->
            val summary = BackupUtils.parseSummary(fileName)
            if (summary != null && summary.size == 6 && summary[0] == year.toLong() && summary[1] == month.toLong()) {
                return fileName
            }
        }
        return null
    }

    /**
     * While busy, it only re-reports the current status. The keys go into a TreeSet so backupForYm
     * can step upward with higher().
     */
    fun startBackup(ymKey: Int, existsYmKeys: IntArray) {
        val activity = activityRef.referent ?: return
        if (activity.isInProgress()) {
            activity.onServiceStatus(activity.getStatus())
            return
        }
        activity.setStatus(1)
        activity.setInProgress(true)
        activity.updateViews()
        val existsYm = TreeSet<Int>()
        existsYmKeys.forEach {
            existsYm.add(it)
        }
        backupForYm(ymKey, existsYm)
    }

    /**
     * Downloads the server backup named by key and restores it in BASIC mode.
     */
    fun backupBasic(key: String) {
        val activity = activityRef.referent ?: return
        if (activity.isInProgress()) {
            activity.onServiceStatus(activity.getStatus())
            return
        }
        activity.setStatus(2)
        activity.setInProgress(true)
        activity.updateViews()
        downloadBackupFile(key, BackupMode.BASIC)
    }

    /**
     * Uses the same download path in SAVE_CSV mode. Unlike the other start methods, it does not
     * call updateViews before starting.
     */
    fun saveCsv(key: String) {
        val activity = activityRef.referent ?: return
        if (activity.isInProgress()) {
            activity.onServiceStatus(activity.getStatus())
            return
        }
        activity.setStatus(4)
        activity.setInProgress(true)
        downloadBackupFile(key, BackupMode.SAVE_CSV)
    }

    /**
     * Downloads the file, then hands it to the restore helper in DELETE_ONLY mode.
     */
    fun deleteBackup(key: String) {
        val activity = activityRef.referent ?: return
        if (activity.isInProgress()) {
            activity.onServiceStatus(activity.getStatus())
            return
        }
        activity.setStatus(3)
        activity.setInProgress(true)
        activity.updateViews()
        downloadBackupFile(key, BackupMode.DELETE_ONLY)
    }

    /**
     * There is no in-progress guard here, so it can run alongside another operation. The list
     * response is what clears the flag.
     */
    fun refreshBackupInfo() {
        val activity = activityRef.referent ?: return
        activity.setStatus(5)
        activity.setInProgress(true)
        requestBackupInfo(null)
    }

    /**
     * Cancels the running backup job and any pending calls.
     */
    fun cancelRequests() {
        backupJob?.cancel()
        backupJob = null
        infoCall?.cancel()
        infoCall = null
        backupCall?.cancel()
        backupCall = null
    }

    /**
     * With a throwable, it only reports the error and reloads. The in-progress flag stays set
     * because only onResponse below clears it, and onFailure leaves it set too. Without a
     * throwable, it refetches the server list.
     */
    private fun requestBackupInfo(throwable: Throwable?) {
        if (throwable != null) {
            val activity = activityRef.referent
            activity?.setBackupInfo(BackupResult(false, 0, null, null, throwable.message))
            activity?.reloadBackupList()
            return
        }
        val userInfo = UserInfo.currentUser() ?: return
        // Retrofit reports a cancelled call through onFailure, so that callback ignores
        // cancelled calls.
        infoCall?.cancel()
        infoCall = HowUseApi.getBackupList(userInfo.userId)
        infoCall?.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                if (call.isCanceled) return
                val activity = activityRef.referent ?: return
                Utils.showToastWithAppContext(Utils.errorMessage(activity, t.message.toString()), Toast.LENGTH_SHORT)
                activity.setBackupInfo(BackupResult(false, 0, null, null, t.message))
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.reloadBackupList()
                }
            }
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // A success body is parsed into names and turned into a result holding the sorted
                // list and a bundle built from the local database.
                val result = if (response.isSuccessful) {
                    val list = ArrayList<String>()
                    JSONArray(response.body()).run {
                        for (index in 0 until length()) {
                            list.add(getString(index))
                        }
                    }
                    buildBackupResult(backupFiles = list)
                } else {
                    // This return leaves onResponse entirely, so a screen that is gone gets no
                    // update.
                    val activity = activityRef.referent ?: return
                    val errorMessage = Utils.errorMessage(activity, response.errorBody()?.string()) + " : " + response.code()
                    Utils.showToastWithAppContext(errorMessage, Toast.LENGTH_SHORT)
                    BackupResult(false, 0, null, null, errorMessage)
                }
                val activity = activityRef.referent ?: return
                // InProgress is cleared on a list response. An unsuccessful response is
                // reported as an error.
                activity.setInProgress(false)
                activity.setBackupInfo(result)
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.reloadBackupList()
                }
            }
        })
    }

    /**
     * Downloads the server file for key into its local path, then restores it with mode. It fails
     * early when the local folder neither exists nor can be created.
     */
    private fun downloadBackupFile(key: String, mode: BackupMode) {
        val localFile = BackupDataHelper.getBackupFileFromKey(key)
        val parent = localFile.parentFile
        if (parent == null || !(parent.exists() || parent.mkdirs())) {
            requestBackupInfo(FileNotFoundException("File path not found."))
            return
        }
        val userInfo = UserInfo.currentUser() ?: return
        backupCall?.cancel()
        // The response body arrives as a String and is written back out as UTF-8 bytes, so the
        // local file holds the text that restoreBackup later decompresses.
        backupCall = HowUseApi.uploadBackup(userInfo.userId, key)
        backupCall?.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                if (call.isCanceled) return
                requestBackupInfo(t)
            }
            override fun onResponse(call: Call<String>, response: Response<String>) {
                val activity = activityRef.referent ?: return
                if (!response.isSuccessful) {
                    requestBackupInfo(RuntimeException("failed"))
                    return
                }
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val inputStream = response.body()?.toByteArray(Charsets.UTF_8)?.inputStream()
                        FileOutputStream(localFile).use { outputStream ->
                            val buffer = ByteArray(4096)
                            // read returns -1 at the end of the stream. A zero-length read is also
                            // treated as the end.
                            while (true) {
                                val size = inputStream!!.read(buffer)
                                if (size <= 0) break
                                outputStream.write(buffer, 0, size)
                            }
                            outputStream.flush()
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        withContext(Dispatchers.Main) {
                            requestBackupInfo(e)
                        }
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        // mode travels as its ordinal, and restoreBackup maps it back through
                        // BackupMode.values(), so both sides depend on the same enum order.
                        if (restoreBackup(key, mode.ordinal)) {
                            requestBackupInfo(null)
                        } else {
                            requestBackupInfo(RuntimeException("failed"))
                        }
                    }
                }
            }
        })
    }

    /**
     * Sorts the caller's list in place with the summary comparator. Any failure, including one
     * while building the bundle, becomes an unsuccessful result carrying the exception message.
     */
    private fun buildBackupResult(expireDate: Long = 0L, backupFiles: List<String>?): BackupResult {
        if (backupFiles == null) {
            return BackupResult(false, expireDate, null, null, "Backup Files Not Found.")
        }
        return try {
            Collections.sort(backupFiles, BackupDataHelper.SUMMARY_COMPARATOR)
            val bundle = buildExistsBundle(backupFiles)
            BackupResult(true, expireDate, backupFiles, bundle, null)
        } catch (e: Exception) {
            e.printStackTrace()
            BackupResult(false, expireDate, null, null, e.message)
        }
    }

    /**
     * Builds the bundle the screen reads. It holds a sorted list of year-month keys that have
     * local app logs. It also holds one boolean per backup file name, telling whether the local
     * database still has app logs or traffic within that file's ranges.
     */
    private fun buildExistsBundle(backups: List<String>?): Bundle {
        val db = activityRef.referent?.getDatabase()!!
        val init = AppLogQuery.getLogTimeRange(db, 0, 0, true)
        val ymList = ArrayList<Int>()
        val zoneId = ZoneId.systemDefault()
        var current = init
        // Each getLogTimeRange call is given the month just found. The walk ends when it returns
        // null or a non-positive start, and a year of 2050 or later also stops it.
        while (current != null && current[0] > 0) {
            val localDateTime = Instant.ofEpochMilli(current[0]).atZone(zoneId).toLocalDateTime()
            val year = localDateTime.year
            val month = localDateTime.month.value
            if (year >= 2050) {
                break
            }
            ymList.add(BackupUtils.encodeYearMonth(year, month))
            current = AppLogQuery.getLogTimeRange(db, year, month, true)
        }
        ymList.sort()
        val bundle = Bundle()
        bundle.putIntegerArrayList("kr.co.evrolia.howuse.backup.extra.EXISTS_YM", ymList)
        backups?.let { list ->
            if (list.isEmpty()) {
                return@let
            }
            for (summaryString in list) {
                val summary = BackupUtils.parseSummary(summaryString) ?: continue
                // Summaries without a positive year and month are skipped. Traffic is checked only
                // when no app logs fall in the range.
                if (summary[0] <= 0 || summary[1] <= 0) {
                    continue
                }
                var hasLog = AppLogQuery.hasAppLogs(db, summary[2], summary[3])
                if (!hasLog) {
                    hasLog = TrafficQuery.hasTrafficBetween(db, summary[4], summary[5])
                }
                bundle.putBoolean(summaryString, hasLog)
            }
        }
        return bundle
    }

    /**
     * Reads the local file for key, decompresses and parses it into BackupInfo, and restores it
     * with the mode at index restoreType. The helper's own result is returned. Parse failures, a
     * null key, a missing screen or an exception during restore all give false.
     */
    fun restoreBackup(key: String?, restoreType: Int): Boolean {
        try {
            val localFile = BackupDataHelper.getBackupFileFromKey(key!!)
            var backupInfo: BackupInfo? = null
            try {
                backupInfo = JsonUtils.fromJson(Base64GzipCodec.decompress(BackupDataHelper.readFileText(localFile)), BackupInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            if (backupInfo != null) {
                val backupMode = BackupMode.values()[restoreType]
                val db: SQLiteDatabase = activityRef.referent?.getDatabase()!!
                return BackupDataHelper.restoreBackup(db, backupInfo, backupMode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return false
    }

}
