/*
 * Opens one shared Realm database and moves older on-disk data to the current schema.
 * createConfiguration builds the configuration once and caches it in realmInstance, and realmLazy
 * opens the Realm from it the first time getRealm, realm or getInstance is used. When the file on
 * disk has an older schema version, Realm calls onMigrate, which passes the read-only old realm
 * and the writable new realm to migrateData. migrateData runs steps gated by version: settings go
 * to AppPreferences, timetable and lock rows become TargetLock and Lock objects, SQLite package
 * rows become PackageInfo, and ValueApp rows are pruned or restored. The migration helpers take
 * new ids by reading the highest existing id and adding one, so they depend on each write landing
 * before the next id is read.
 */
package kr.co.evrolia.howuse.db

import android.database.sqlite.SQLiteDatabase

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.dynamic.DynamicMutableRealm
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealm
import io.realm.kotlin.dynamic.DynamicRealmObject
import io.realm.kotlin.migration.AutomaticSchemaMigration
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmList

import java.time.LocalDate
import java.util.Calendar
import java.util.concurrent.TimeUnit

import prefs.AppPreferences
import app.model.LockUnit
import app.model.Period

import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.category.CategoryDbHelper
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.realm.ExcludeApp
import kr.co.evrolia.howuse.realm.ValueApp
import kr.co.evrolia.howuse.utils.DateUtils

/** The name some callers give [RealmUtils]. */
typealias RealmManager = RealmUtils

object  RealmUtils {
    /**
     * Realm compares this number with the version stored in the file and runs the migration
     * callback only when the stored one is lower. Each branch in migrateData tests oldVersion
     * against a value at or below this one.
     */
    private const val schemaVersion: Long = 21

    /**
     * Holds the cached RealmConfiguration, not an open Realm; only createConfiguration reads or
     * writes it.
     */
    private var realmInstance: RealmConfiguration? = null

    private fun createConfiguration(): RealmConfiguration {
        // The configuration is built on the first call only; later calls return the cached one.
        if (realmInstance == null) {
            realmInstance = RealmConfiguration.Builder(
                setOf(
                    Category::class,
                    PackageInfo::class,
                    TargetLock::class,
                    UrlList::class,
                    WebLog::class,
                    Lock::class,
                    PkgList::class,
                    Habit::class,
                    ValueApp::class,
                    Memo::class,
                    WiseSay::class,
                    DDay::class,
                    HabitLog::class,
                    UserInfo::class,
                    ScreenStatus::class,
                    ExcludeApp::class,
                    ForceLockInfo::class,
                    Schedules::class,
                    Group::class,
                    SaveLock::class
                )
            ).directory(Application.appContext.filesDir.path) // where Android keeps it by default
                .schemaVersion(schemaVersion)
                .migration({ context ->
                    onMigrate(context)
                })
                .build()
        }
        // The !! cannot fail here, because the branch above assigns the field whenever it was
        // null.
        return realmInstance!!
    }

    /**
     * oldRealm is read-only and uses the file's previous schema; newRealm is writable and uses the
     * current schema.
     */
    private fun onMigrate(context: AutomaticSchemaMigration.MigrationContext) {
        val oldRealm = context.oldRealm
        val newRealm = context.newRealm
        migrateData(oldRealm, newRealm)
    }

    private fun migrateData(
        oldRealm: DynamicRealm,
        newRealm: DynamicMutableRealm
    ) {
        // The steps add up: a file at version 10 runs the <12, <15 and <19 blocks in that order,
        // while a file at 16 runs only the <19 block.
        val oldVersion = oldRealm.schemaVersion()
        if (oldVersion < 12) {
            //Migrate settings
            val longValue =
                oldRealm.query("ValueLong")
            // Each of the four legacy typed-value tables holds key/value rows. restoreSetting maps
            // known keys to preference setters and ignores the rest, so these loops differ only in
            // the value type they read.
            longValue.find().forEach { item ->
                val key = item.getNullableValue("key", String::class)
                val value = item.getValue("value", Long::class)
                restoreSetting(key, value)
            }

            val boolValue =
                oldRealm.query("ValueBool")
            boolValue.find().forEach { item ->
                val key = item.getNullableValue("key", String::class)
                val value = item.getValue("value", Boolean::class)
                restoreSetting(key, value)
            }

            val floatValue =
                oldRealm.query("ValueFloat")
            floatValue.find().forEach { item ->
                val key = item.getNullableValue("key", String::class)
                val value = item.getValue("value", Float::class)
                restoreSetting(key, value)
            }

            val strValue =
                oldRealm.query("ValueStr")
            strValue.find().forEach { item ->
                val key = item.getNullableValue("key", String::class)
                // Here the value is read as nullable, unlike in the Long, Boolean and Float
                // tables.
                val value = item.getNullableValue("value", String::class)
                restoreSetting(key, value)
            }

            //
            //Migrate specific values
            //
            val appValue =
                oldRealm.query("ValueApp")
            // Rows in the floating_launch_app group go to the quick-launch preference, and
            // setting_filter_app_list rows become ExcludeApp objects; rows in any other group are
            // left alone by this step.
            appValue.find().forEach { item ->
                val group = item.getValue("group", String::class)
                val pkg = item.getValue("pkg", String::class)
                when (group) {
                    "floating_launch_app" -> addFloatingApp(pkg)
                    "setting_filter_app_list" -> addExcludeApp(pkg, newRealm)
                }
            }

            val targetTime =
                oldRealm.query("ValueTargetTime")
            // Each enabled ValueTargetTime row can yield up to seven TargetLock objects, one per
            // enabled day.
            targetTime.find().forEach { item ->
                migrateTargetTime(item, newRealm)
            }

            val lockItems = oldRealm.query("ValueLock")
            // Each ValueLock row yields one TargetLock per listed package, or a single one with no
            // app.
            lockItems.find().forEach { item ->
                migrateLock(item, newRealm)
            }

            //Migrate package values
            val packages = CategoryDbHelper(Application.requireContext()).readableDatabase.use { db ->
                db.rawQuery("select * from package", emptyArray()).use { cursor ->
                    val list = mutableListOf<Triple<Long, String, Long>>()
                    // Columns are read by position as id, package name and category index, so the
                    // column order of the package table matters. The whole table is loaded into
                    // memory before the database is closed.
                    if (cursor.moveToFirst()) {
                        do {
                            list.add(
                                Triple(
                                    cursor.getLong(0),
                                    cursor.getString(1),
                                    cursor.getLong(2)
                                )
                            )
                        } while (cursor.moveToNext())
                    }
                    list
                }
            }
            // One timestamp is shared by every PackageInfo copied in this pass.
            val now = System.currentTimeMillis()
            // A category index of -1 becomes null in Realm. UpdatePolicy.ALL replaces an object
            // that has the same primary key instead of failing.
            packages.forEach { (id, pkg, cateIdx) ->
                newRealm.copyToRealm(
                    DynamicMutableRealmObject.create("PackageInfo", hashMapOf(
                        "id" to id,
                        "pkg" to pkg,
                        "cateIdx" to if (cateIdx == -1L) null else cateIdx,
                        "updateTime" to now
                    )),
                    UpdatePolicy.ALL
                )
            }
        }

        // setting_filter_app_list 그룹의 ValueApp 삭제
        if (oldVersion < 15) {
            // The query runs on newRealm, which already holds the ValueApp rows carried over from
            // the old file. The isNotEmpty check skips the delete when nothing matches.
            val lists = newRealm.query("ValueApp", "group == $0", "setting_filter_app_list").find()
            if (lists.isNotEmpty()) {
                newRealm.delete(lists)
            }
        }

        // 전화/메시지 앱 목록 복원
        if (oldVersion < 19) {
            // The tel and sms groups are restored into newRealm first, and deleteUnlistedApps runs
            // on the same realm after both; keep this order.
            val context = Application.requireContext()
            ValueApp.restoreInstalledApps(newRealm, context, "selected_tel_app")
            ValueApp.restoreInstalledApps(newRealm, context, "selected_sms_app")
            ValueApp.deleteUnlistedApps(newRealm)
        }
    }

    /**
     * A null key is dropped. Boolean settings use value == true, so a null or non-Boolean value
     * stores false. Typed settings use safe casts and skip the setter when the value is null or of
     * another type. Unknown keys fall through the when and are ignored.
     */
    private fun restoreSetting(key: String?, value: Any?) {
        key ?: return
        when (key) {
            "alert_enable" -> AppPreferences.Instance.setNotificationEnable(value == true)
            "setting_free_unlock_enabled" -> AppPreferences.Instance.setFreeUnlockEnable(value == true)
            "noti_setting_target" -> AppPreferences.Instance.setDayLimitEnable(value == true)
            //Memo
            "memo_list_alpha" -> {
                (value as? Float).also {
                    if (it != null) AppPreferences.Instance.setMemoAlpha(it)
                }
            }

            //Floating
            "floating_view_enable" -> AppPreferences.Instance.setQuickLaunchEnable(value == true)
            //Notice
            "notice_on_millis" -> {
                (value as? Long).also {
                    if (it != null) AppPreferences.Instance.setRecentNoticeTime(it)
                }
            }

            //Wise alert
            "wiseTime" -> {
                (value as? Long)
                    .also {
                        if (it != null) AppPreferences.Instance.setWiseSayReceiveTime(it)
                    }
            }

            //Backup
            "autoBackup" -> AppPreferences.Instance.setAutoBackupEnable(value == true)
            "recent_quickly_lock_time" -> {
                (value as? Long)
                    .also {
                        if (it != null) AppPreferences.Instance.setDirectLockTimeRecent(it)
                    }
            }

            //Review
            "KEY_REVIEW_DATE" -> {
                (value as? Long).also {
                    if (it != null) AppPreferences.Instance.setAlertReviewTime(it)
                }
            }

            "setting_traffic_reset_date" -> {
                (value as? Long).also {
                    if (it != null) AppPreferences.Instance.setDataLimitResetDay(it)
                }
            }

            "usage_alert_enable" -> {
                (value as? Long).also {
                    if (it != null) AppPreferences.Instance.setUsageTimeInterval(it)
                }
            }

            //Report
            "setting_daily_report_effect" -> AppPreferences.Instance.setDailyReportSoundEnable(value == true)
            "report_time" -> {
                (value as? Long)
                    .also {
                        if (it != null) AppPreferences.Instance.setDailyReportTime(it)
                    }
            }

            //Data block
            "networkBlock" -> AppPreferences.Instance.setDataLockEnable(value == true)
            "networkBlockAppsWithUsable" -> AppPreferences.Instance.setDataUnLockAppEnable(value == true)
            "floating_view_x" -> {
                (value as? Float).also {
                    if (it != null) AppPreferences.Instance.setQuickLaunchXPosition(it)
                }
            }

            "floating_view_y" -> {
                (value as? Float).also {
                    if (it != null) AppPreferences.Instance.setQuickLaunchYPosition(it)
                }
            }

            "setting_traffic_max" -> {
                (value as? Long)
                    .also {
                        // A positive limit stores the number and turns the data limit on, while
                        // zero or a negative number stores the number and turns it off. For
                        // example, 500 gives enabled and 0 gives disabled.
                        if (it != null) {
                            AppPreferences.Instance.setDataLimitByteMB(it)
                            AppPreferences.Instance.setDataLimitEnable(it > 0)
                        }
                    }
            }

            "noti_setting_event" -> AppPreferences.Instance.setPopupAdEnable(value == true)
            "setting_toast_lock_enabled" -> AppPreferences.Instance.setAllLockBeforeNotiEnable(value == true)
            "setting_notification_apps_time_limit" -> AppPreferences.Instance.setAppLockBeforeNotiEnable(value == true)
            "floating_view_alpha" -> {
                (value as? Float).also {
                    if (it != null) AppPreferences.Instance.setFloatingAlpha(it)
                }
            }

            //Password
            "password" -> {
                (value as? String).also {
                    if (it != null) AppPreferences.Instance.setPassword(it)
                }
            }

            "my_info_email" -> {
                (value as? String)?.takeIf { it.contains("@") }
                    ?.also { AppPreferences.Instance.setMyInfoEmail(it) }
            }

            "setting_daily_report_enabled" -> AppPreferences.Instance.setDailyReportEnable(value == true)

            "setting_wise_say" -> AppPreferences.Instance.setWiseTodayEnable(value == true)
        }
    }

    /**
     * Sets cal to local midnight today, asks DateUtils for the end of that day, and adds up the
     * diff of every usage log between the two times. maxUsage is therefore a total, not a maximum,
     * and it stays 0 when there are no logs.
     */
    private fun getTodayUsage(database: SQLiteDatabase): Long {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0

        val begin = cal.timeInMillis
        val end = DateUtils.getEndTime(begin, cal, Period.DAILY)

        //Sum the usage of today's logs
        var maxUsage = 0L

        AppLogQuery.getUsageLogs(database, begin, end).forEach { log ->
            maxUsage += log.diff
        }

        return maxUsage
    }

    /**
     * Disabled rows produce nothing. Today's usage total is read once per row from the
     * DatabaseHelper database, before the loop over days.
     */
    private fun migrateTargetTime(item: DynamicRealmObject, realm: DynamicMutableRealm) {
        //Skip disable items.
        val enabled = item.getValue("enable", Boolean::class)
        if (!enabled) return

        val maxUsage = DatabaseHelper(Application.requireContext()).readableDatabase.use {
            getTodayUsage(it)
        }

        //Migrate timetable data to TargetLock
        val days = listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun")
        // Index i runs from mon = 0 to sun = 6 and is passed to setSingleDay, so each TargetLock
        // marks exactly one weekday.
        days.forEachIndexed { i, day ->
            val key = item.getNullableValue("key", String::class)
            // The key target_time means whole-device usage: it reads the ${day}Lock flag and the
            // ${day}AllDay field. Any other key reads ${day}Enable and always counts as all-day.
            // For example, target_time with monLock true and monAllDay false gives a Monday
            // TargetLock with lockType 0.
            val isUsageTime = key == "target_time"
            val existItem = if (isUsageTime) {
                item.getValue(
                    "${day}Lock",
                    Boolean::class
                )
            } else {
                item.getValue(
                    "${day}Enable",
                    Boolean::class
                )
            }
            // return@forEachIndexed moves on to the next day, so days whose flag is false create
            // nothing.
            if (!existItem) return@forEachIndexed

            val activeMs = item.getValue("${day}Time", Long::class)
            val durations = item.getValue("${day}Duration", Long::class)
            val isRepeat = item.getValue("${day}Repeat", Boolean::class)
            val isAllDay = if (isUsageTime) {
                item.getValue(
                    "${day}AllDay",
                    Boolean::class
                )
            } else true

            //Enter variables for target lock
            val targetLastKey =
                realm.query("TargetLock")
                    .sort("id", Sort.DESCENDING).first()
                    .find()?.getValue(
                    "id",
                    Long::class
                ) ?: 0L
            // The new id is the highest TargetLock id plus one, or 1 when none exist. Each day's
            // object is written before the next day runs this query, so the days get consecutive
            // ids.
            val targetNextKey = targetLastKey + 1

            // An empty key or "target_time" means no specific app
            val app = if (key?.isEmpty() == true || isUsageTime) null else key
            val type = LockUnit.DAY.index.toLong()
            // An all-day item gets lockType 1; otherwise it gets 0.
            val lockType = if (isAllDay) 1L else 0L

            val enable = true
            val sDate = LocalDate.now()
            val startDate = DateUtils.localDateToLong(sDate)
            val endDate: Long? = null


            //Today's usage already exceeds activeMs: record a Lock for today
            if (activeMs < maxUsage && !isAllDay) {
                // The Lock id is found the same way as the TargetLock id. parentId is
                // targetNextKey, the id of the TargetLock written just below, because that value
                // is fixed before either write. For example, with activeMs 3,600,000 and a usage
                // total of 5,400,000 today, this Lock is written; all-day items never get one.
                val lockLastKey =
                    realm.query("Lock")
                        .sort("id", Sort.DESCENDING).first()
                        .find()?.getValue("id", Long::class) ?: 0L
                val lockNextKey = lockLastKey + 1

                realm.copyToRealm(
                    DynamicMutableRealmObject.create("Lock", hashMapOf(
                        "id" to lockNextKey,
                        "date" to LocalDate.now().toString(),
                        "startTime" to 0L,
                        "endTime" to 0L,
                        "parentId" to targetNextKey,
                        "type" to LockUnit.DAY.index.toLong()
                    )),
                    UpdatePolicy.ALL
                )
            }

            // copyToRealm returns the managed object, and its days list is then filled in place.
            val timeLock = realm.copyToRealm(
                DynamicMutableRealmObject.create("TargetLock", hashMapOf(
                    "id" to targetNextKey,
                    "type" to type,
                    "activeMs" to activeMs,
                    "lockTime" to durations,
                    "isRepeat" to isRepeat,
                    "lockType" to lockType,
                    "lockEnable" to true,
                    "enable" to enable,
                    "startDate" to startDate,
                    "endDate" to endDate,
                    "app" to app
                )),
                UpdatePolicy.ALL
            )
                .getValueList("days", Long::class)

            setSingleDay(timeLock, i)
        }

    }

    /**
     * Replaces the list with seven 0/1 entries, with 1 only at index. For example, index 2 gives
     * [0,0,1,0,0,0,0].
     */
    private fun setSingleDay(list: RealmList<Long>, index: Int) {
        list.clear()
        repeat(7) {
            if (it == index) list.add(1)
            else list.add(0)
        }
    }

    /**
     * The group is the localized default exclude-folder string, so the stored text depends on the
     * device language when the migration runs.
     */
    private fun addExcludeApp(pkg: String, realm: DynamicMutableRealm) {
        val context = Application.requireContext()
        realm.copyToRealm(
            DynamicMutableRealmObject.create("ExcludeApp", mapOf(
                "pkg" to pkg,
                "group" to context.getString(R.string.exclude_default_folder)
            )),
            UpdatePolicy.ALL
        )
    }

    /**
     * A null package or one already in the quick-launch list leaves the preference unchanged, so
     * repeated rows do not add duplicates.
     */
    private fun addFloatingApp(pkg: String?) {
        if (pkg == null) return
        val pref = AppPreferences.Instance
        val pkgList = pref.getQuickLaunchAppList()?.toMutableList() ?: mutableListOf()
        if (pkgList.contains(pkg)) return
        pkgList.add(pkg)
        pref.setQuickLaunchAppList(pkgList)
    }

    /**
     * The pkg field holds a comma-separated list. Start and end are milliseconds from midnight:
     * hour 22, minute 30 and a two-hour duration give start 81,000,000 and end 88,200,000. The end
     * is not wrapped past one day.
     */
    private fun migrateLock(item: DynamicRealmObject, realm: DynamicMutableRealm) {
        val pkg = item.getNullableValue("pkg", String::class) //pkg can be null
        val hour = item.getValue("hour", Long::class)
        val minute = item.getValue("minute", Long::class)
        val duration = item.getValue("durationMs", Long::class)
        val dows = item.getValue("dows", Long::class)
        val enabled = item.getValue("enable", Boolean::class)

        val startHour = TimeUnit.HOURS.toMillis(hour)
        val startMinute = TimeUnit.MINUTES.toMillis(minute)
        val pkgList = if (pkg == null || pkg.isEmpty()) null
        else pkg.split(",").toCollection(ArrayList())
        val type = LockUnit.TIME.index.toLong()
        val start = startHour + startMinute
        val end = start + duration
        val sDate = LocalDate.now()
        val startDate = DateUtils.localDateToLong(sDate)

        // Each call reads the highest TargetLock id again, so several packages from one row get
        // ascending ids.
        fun migrateLockToTargetLock(pkg: String?) {
            realm.copyToRealm(
                DynamicMutableRealmObject.create("TargetLock", hashMapOf(
                    "id" to (realm.query("TargetLock").sort("id", Sort.DESCENDING)
                        .first()
                        .find()?.getValue("id", Long::class) ?: 0L) + 1,
                    "type" to type,
                    "lockType" to 0L,
                    "enable" to enabled,
                    "startDate" to startDate,
                    "endDate" to null,
                    "app" to pkg,
                    "startTime" to start,
                    "endTime" to end
                )),
                UpdatePolicy.ALL
            )
                .also { setDaysFromBits(it.getValueList("days", Long::class), dows) }
        }

        if (pkgList == null || pkgList.isEmpty()) {
            migrateLockToTargetLock(null)
        } else {
            pkgList.forEach { pkg ->
                migrateLockToTargetLock(pkg)
            }
        }

    }

    /**
     * input and mask is either 0 or mask, so the comparison tests that one bit. For example, input
     * 6 (binary 110) at position 2 gives mask 4, and 6 and 4 = 4, so the result is true.
     */
    private fun isBitSet(input: Long, position: Int): Boolean {
        val mask = 1L shl position
        return (input and mask) >= mask
    }

    /**
     * Reads bits 1 through 7 of dows, skipping bit 0, into seven 0/1 entries. For example, dows 2
     * gives a 1 in the first entry and 0 in the rest.
     */
    private fun setDaysFromBits(list: RealmList<Long>, dows: Long) {
        list.clear()
        (1..7).forEach {
            if (isBitSet(dows, it)) list.add(1)
            else list.add(0)
        }
    }


    /**
     * Realm lazy initialization.
     */
    private val realmLazy by lazy { Realm.open(createConfiguration()) }

    /**
     * The first call opens the Realm, running the migration if the file is older. Later calls
     * return the same instance.
     */
    fun getRealm(): Realm {
        return realmLazy
    }

    /** The same Realm as [getRealm], for callers that read it as a property or through the instance. */
    val realm: Realm
        /**
         * A property getter here would also be named getRealm on the JVM and clash with the
         * function above, so it is renamed.
         */
        @JvmName("realm") get() = realmLazy

    /**
     * This returns the same lazily opened Realm as getRealm.
     */
    fun getInstance(): Realm = realmLazy

    val instance: RealmUtils
        /**
         * The default getter name getInstance would clash with the getInstance() function, so it
         * is renamed.
         */
        @JvmName("instance") get() = this

    val Instance: RealmUtils
        /**
         * This returns the object itself; the JvmName keeps its getter apart from those of
         * instance and getInstance.
         */
        @JvmName("instanceOf") get() = this
}
