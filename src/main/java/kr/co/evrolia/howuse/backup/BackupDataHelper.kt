/*
 * Builds monthly backups of app-usage logs and traffic data from SQLite, keeps backup files under
 * the app's files directory, and restores or exports those backups. createBackup turns one month's
 * applogs rows into delimited text through queryMonthLogs, then bundles that text with the traffic
 * JSON and both time ranges into a BackupInfo. restoreBackup runs applyRestore and
 * TrafficQuery.restoreTraffic inside one transaction. applyRestore then either reinserts the logs,
 * only deletes their range, or writes a CSV to Downloads. Each record has five comma-separated
 * fields (package, start, end and two ints), and records are joined by "|"; restoreAppLogs and
 * exportCsv both split the log text back along this layout. The file helpers read and write UTF-8
 * text, and writeTextFile writes to a temporary file first, then renames it onto the target.
 */
package kr.co.evrolia.howuse.backup

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.AppLogTable
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.TrafficQuery
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.CsvBuilder
import kr.co.evrolia.howuse.utils.DateUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.time.LocalDate

/**
 * 백업 및 복구 도우미.
 */
object BackupDataHelper {

    /**
     * Subdirectory of the app's internal files directory; deleteBackupFiles and getBackupFile both
     * resolve paths against it.
     */
    private const val BACKUP_DIR_NAME = "backups"
    private const val TEMP_FILE_NAME = "dummy"
    /**
     * Used for both reading and writing, so text saved by writeTextFile decodes the same way in
     * readFileText.
     */
    private const val CHARSET_NAME = "UTF-8"

    /** 최신 백업을 맨 위로 올리는 정렬을 위한 비교자 */
    @JvmField
    val SUMMARY_COMPARATOR = BackupSummaryComparator()

    /**
     * 백업 생성
     */
    @JvmStatic
    fun createBackup(db: SQLiteDatabase?, year: Int, month: Int): BackupInfo? {

        // A null database yields no backup, and nothing is queried.
        if (db == null) return null
        val applogs = queryMonthLogs(db, year, month)
        // When no range is found or the app logs could not be read, start and end fall back to 0.
        // The restore path skips app logs whose start is not above 0.
        val logTimeRange = (if (applogs != null) AppLogQuery.getLogTimeRange(db, year, month, false) else null)
                ?: longArrayOf(0L, 0L)
        val trafficJson = TrafficQuery.getMonthlyTrafficJson(db, year, month)
        // A month with no traffic range stores 0 for both traffic bounds.
        val trafficTimeRange = TrafficQuery.getMonthTrafficRange(db, year, month) ?: longArrayOf(0L, 0L)
        var backupInfo: BackupInfo? = null
        // A backup is made only when the log text or the traffic JSON is non-null and non-empty; a
        // month with neither returns null.
        if ((applogs?.isEmpty() == false) || (trafficJson?.isEmpty() == false)) {
            backupInfo = BackupInfo().apply {
                version = 624
                applog = applogs
                traffic = trafficJson
                applogStart = logTimeRange[0]
                applogEnd = logTimeRange[1]
                trafficStart = trafficTimeRange[0]
                trafficEnd = trafficTimeRange[1]
                createDate = System.currentTimeMillis()
                this.year = year
                this.month = month
            }
        }
        return backupInfo
    }

    /**
     * 백업 파일들 삭제
     */
    @JvmStatic
    fun deleteBackupFiles() {
        try {
            // listFiles returns null when the directory is missing, and the empty array then makes
            // the loop a no-op.
            val files = File(Application.contextRef.filesDir, BACKUP_DIR_NAME)
                    .listFiles() ?: arrayOf()
            // Each file is deleted on its own, so one failure is ignored and does not stop the
            // remaining deletions.
            files.forEach { file ->
                try {
                    file.delete()
                } catch (ignored: Exception) { }
            }
        } catch (ignored: Exception) { }
    }

    /**
     * 백업파일 가져오기
     */
    @JvmStatic
    fun getBackupFile(name: String?): File {
        return File(Application.contextRef.filesDir, "$BACKUP_DIR_NAME/$name")
    }

    /**
     * 스토어 키값으로 부터 백업파일 가져오기
     */
    @JvmStatic
    fun getBackupFileFromKey(key: String): File {
        // Only the last path segment of the key is kept, so a key like "a/b/file" resolves to
        // "backups/file".
        return getBackupFile(Uri.parse(key).lastPathSegment)
    }

    /**
     * 파일 읽기
     */
    @JvmStatic
    @Throws(Exception::class)
    fun readFileText(file: File): String {
        if (!file.exists()) {
            throw FileNotFoundException("File '$file' does not exist")
        }
        if (!file.canRead()) {
            throw IOException("File '$file' cannot be read")
        }
        // use closes the stream even if reading throws; characters are copied in chunks of up to
        // 4096 into the writer.
        return FileInputStream(file).use { stream ->
            val writer = StringBuilderWriter()
            val reader = InputStreamReader(stream, Charset.forName(CHARSET_NAME))
            val buffer = CharArray(4096)
            var read = reader.read(buffer)
            // read returns -1 at end of stream, which ends the loop.
            while (read != -1) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            writer.toString()
        }
    }

    /**
     * 복구 적용 메소드
     */
    @JvmStatic
    private fun applyRestore(db: SQLiteDatabase, backup: BackupInfo, flag: BackupMode) {
        // 적용
        if (backup.applogStart > 0) {
            // A backup with no log range (start 0) or a reversed range skips the app-log step,
            // while restoreBackup still restores traffic.
            if (backup.applogEnd >= backup.applogStart) {
                when (flag) {
                    BackupMode.BASIC -> restoreAppLogs(db, backup)
                    BackupMode.DELETE_ONLY -> deleteAppLogs(db, backup)
                    BackupMode.SAVE_CSV -> exportCsv(backup)
                }
            }
        }
    }

    /**
     * 백업 복구
     *
     * @param db          db
     * @param backup      복구 데이터
     * @param restoreType 복구 방식
     * @return 결과
     */
    @JvmStatic
    fun restoreBackup(db: SQLiteDatabase, backup: BackupInfo, restoreType: BackupMode): Boolean {
        //적용
        try {
            // Log and traffic changes share one transaction: if either step throws,
            // setTransactionSuccessful is never reached, endTransaction rolls back, and false is
            // returned. A CSV written in SAVE_CSV mode is a file, so it is not undone by this
            // rollback.
            db.beginTransaction()
            applyRestore(db, backup, restoreType)
            TrafficQuery.restoreTraffic(db, backup, restoreType)
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        } finally {
            db.endTransaction()
        }

        return true
    }

    /**
     * Deletes stored logs whose st lies in the backup's inclusive range, then inserts each
     * backed-up record, so the restored range replaces existing rows instead of duplicating them.
     */
    @JvmStatic
    private fun restoreAppLogs(db: SQLiteDatabase, backup: BackupInfo) {
        // 겹치는 로그들 제거
        db.execSQL(
                "delete from applogs where ?<=st and st<=?",
                arrayOf(
                        backup.applogStart.toString(),
                        backup.applogEnd.toString()
                )
        )
        (backup.applog
                ?.split(Regex("\\|"))
                // 끝에 남는 빈 문자열 제거
                ?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray() ?: arrayOf())
                // 어플리케이션 로그 적용시작
                .forEach {
                    // Fields follow queryMonthLogs' order: package, start, end and two ints; the
                    // package name is then mapped back to its stored id.
                    val log = it
                            .split(Regex(","))
                            .dropLastWhile { word -> word.isEmpty() }
                            .toTypedArray()
                    // ID 확인
                    log[0] = PackageInfo.findOrInsertByPkg(log[0]).id.toString()
                    // A failing insert is ignored so the other records still go in; the five
                    // fields fill the middle columns, the id is left null and the last column is
                    // set to 0.
                    try {
                        db.execSQL("insert into applogs " +
                                "values (null,?,?,?,?,?,0)", log)
                    } catch (ignored: Exception) {
                    }
                }
    }

    /**
     * Removes the same inclusive st range as restoreAppLogs but reinserts nothing.
     */
    @JvmStatic
    private fun deleteAppLogs(db: SQLiteDatabase, backup: BackupInfo) {
        // 겹치는 로그들 제거
        db.execSQL(
                "delete from applogs where ?<=st and st<=?",
                arrayOf(
                        backup.applogStart.toString(),
                        backup.applogEnd.toString()
                )
        )
    }

    /**
     * Only records whose package is absent from AppLogTable.PKG_EVENTS are exported. The
     * index counts exported rows only and starts at 0.
     */
    @JvmStatic
    private fun exportCsv(backup: BackupInfo) {
        val logs = backup.applog
                ?.split(Regex("\\|"))
                ?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray() ?: arrayOf()
        val csvText = StringBuilder()
                .apply {
                    append("index, name, package, start, end\n")
                }
        // Records whose package is in this set are left out of the CSV.
        val packageSet = AppLogTable.PKG_EVENTS
        var index = 0
        logs.forEach {
            val log = it
                    .split(Regex(","))
                    .dropLastWhile(String::isEmpty)
                    .toTypedArray()
            val packageName = log[0]
            if (!packageSet.contains(packageName)) {
                val appName = AppNameFinder.getAppNameByPackage(packageName)
                // Fields 1 and 2 are the start and end epoch millis, and DateUtils formats them
                // for display.
                val start = DateUtils.formatDate(22, log[1].toLong())
                val end = DateUtils.formatDate(22, log[2].toLong())
                // Each row is "index,name,package,start,end"; the first exported row starts with
                // "0,".
                csvText.append(index).append(',').run {
                    append(appName)
                    append(',')
                    append(packageName)
                    append(',')
                    append(start)
                    append(',')
                    append(end)
                    append('\n')
                }
                index++
            }
        }

        val context = Application.contextRef
        val downloadFolderName = context.getString(R.string.app_name)
        // Year and month are formatted as plain numbers, so a single-digit month has no leading
        // zero.
        val filename = String.format("data %s-%s.csv", backup.year, backup.month)
        // On API 29 and above the file goes through MediaStore into Downloads/<app name>; older
        // versions write straight into that public folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}/$downloadFolderName")
            }
            val contentResolver = context.contentResolver
            // If MediaStore returns no URI, the export ends without writing anything.
            val uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values) ?: return
            contentResolver.openOutputStream(uri)?.use {
                it.write(csvText.toString().toByteArray(Charsets.UTF_8))
                it.flush()
            }

        } else {
            val downloadFolder = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    downloadFolderName)
            // The file is written only if the folder already exists or can be created.
            if (downloadFolder.exists() || downloadFolder.mkdirs()) {
                FileOutputStream(File(downloadFolder, filename)).use {
                    it.write(csvText.toString().toByteArray(Charsets.UTF_8))
                    it.flush()
                }
            }
        }
    }

    @JvmStatic
    private fun queryMonthLogs(db: SQLiteDatabase, year: Int, month: Int): String? {
        return try {
            // Month bounds start at local midnight and are converted to epoch millis with
            // toZonedEpochMillis.
            val startDate = LocalDate.of(year, month, 1).atStartOfDay()
            // The end is the start of the next month, excluded.
            val endDate = startDate.plusMonths(1)
            val selectionArgs = arrayOf(
                    startDate.toZonedEpochMillis().toString(),
                    endDate.toZonedEpochMillis().toString()
            )
            // Selects the half-open range [start of month, start of next month), so no log is
            // counted in two months.
            db.rawQuery("select * from applogs where ?<=st and st<?", selectionArgs)
                    .use {
                        // Each row becomes five values joined by ",", and rows are joined by "|".
                        CsvBuilder.CsvExporter.exportCursorWithFormat(
                                ",",
                                "|",
                                it
                        ) { c, _, values -> ((values ?: arrayOfNulls(5)).apply {
                            // Column 1 holds a package id, which is replaced by the package name;
                            // restoreAppLogs maps the name back to an id. An unknown id gives
                            // null.
                            this[0] = CategoryManager.getInstance().getPackageInfo(c.getString(1).toLong())?.pkg
                            this[1] = c.getLong(2)
                            this[2] = c.getLong(3)
                            this[3] = c.getInt(4)
                            this[4] = c.getInt(5)
                        }) }
                        .toString()
                    }
        } catch (e: Exception) {
            // Any failure, such as an invalid month in LocalDate.of or a query error, returns
            // null; createBackup then stores a 0 log range.
            null
        }
    }

    /**
     * 텍스트 파일 쓰기
     */
    @JvmStatic
    @Throws(Exception::class)
    fun writeTextFile(text: String, saveFile: File) {

        // For a bare file name the parent is null, and the temporary file is then resolved as a
        // relative path.
        val parent = saveFile.parentFile
        if (parent != null) {
            // mkdirs returns false when the directory already exists, so isDirectory tells an
            // existing directory apart from a failed creation.
            if (!parent.mkdirs() && !parent.isDirectory) {
                throw IOException("Directory '$parent' could not be created")
            }
        }
        val file = File(parent, TEMP_FILE_NAME)
        if (file.exists() && !file.canWrite()) {
            throw IOException("File '$file' cannot be written to")
        }
        // false truncates any leftover temporary file instead of appending to it.
        FileOutputStream(file, false).use {
            it.write(text.toByteArray(charset(CHARSET_NAME)))
            // A failed rename throws, and the text is then never written under saveFile's name.
            if (!file.renameTo(saveFile)) {
                throw IOException("File '$file' cannot be rename to '$saveFile'")
            }
        }
    }

}
