package kr.co.evrolia.howuse.prefs

import com.google.gson.Gson
import io.realm.Realm
import io.realm.kotlin.ext.query
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.json.GoodsLogJson
import kr.co.evrolia.howuse.realm.RealmQueries
import kr.co.evrolia.howuse.realm.ReservLockItem
import kr.co.evrolia.howuse.realm.TargetTime
import prefs.AppPreferences
import prefs.BasePreferences

/**
 * The older generation's preference store, written from its callers. Flags live in the app's default
 * SharedPreferences (the store of [AppPreferences], whose keys it shares where the meaning is the
 * same); reserved locks and app goals are records of realm-java's default Realm, written inside the
 * caller's transaction when a [Realm] is handed in. The account and the user's profile are the
 * current app's [UserInfo] row.
 */
class AppPrefs2 private constructor() : BasePreferences() {

    /** Whether the power menu is kept away while the phone is locked. */
    var isDenyPower: Boolean
        get() = sharedPreferences().getBoolean("denyPower", false)
        set(value) = sharedPreferences().edit().putBoolean("denyPower", value).apply()

    /** Whether other apps' overlays are kept away while the phone is locked. */
    var isDenyOver: Boolean
        get() = sharedPreferences().getBoolean("denyOver", false)
        set(value) = sharedPreferences().edit().putBoolean("denyOver", value).apply()

    /** Whether the device offers the usage access settings screen. */
    fun isUsageAccessAvailable() = sharedPreferences().getBoolean("usageAccessAvailable", true)

    fun setUsageAccessAvailable(available: Boolean) =
        sharedPreferences().edit().putBoolean("usageAccessAvailable", available).apply()

    /** General settings. */
    class Settings internal constructor() : BasePreferences() {
        /** Whether blocking (locks) is on. */
        var block: Boolean
            get() = sharedPreferences().getBoolean("block", true)
            set(value) = sharedPreferences().edit().putBoolean("block", value).apply()

        /** The chosen colour theme: the current app's theme style. */
        fun getThemeIndex(): Long = AppPreferences.getAppThemeStyle().toLong()
    }

    /** The switches of the settings screens. */
    class SwitchPrefs internal constructor() : BasePreferences() {
        fun isEnabled() = sharedPreferences().getBoolean("enabled", true)

        fun enabled(enabled: Boolean) = sharedPreferences().edit().putBoolean("enabled", enabled).apply()

        /** The same flag as [AppPreferences.notificationEnable]. */
        fun setNotificationEnabled(enabled: Boolean) = AppPreferences.setNotificationEnable(enabled)
    }

    /** The account's ids, from the [UserInfo] row. */
    class AccountPrefs internal constructor() {
        fun getGcmId(): String = UserInfo.getUserInfo()?.GCMID.orEmpty()

        fun getGoogleId(): String? = UserInfo.getUserInfo()?.googleID

        /** The account's index, 0 when no one is signed up. */
        fun getAccountId(): Long = UserInfo.getUserInfo()?.id ?: 0L

        /** The account's e-mail ([AppPreferences]' my-info e-mail), null before one is chosen. */
        fun getEmail(): String? = AppPreferences.getMyInfoEmail()

        /** Keeps [email] as the my-info e-mail and as the [UserInfo] row's Google id. */
        fun setEmail(email: String?) {
            AppPreferences.setMyInfoEmail(email)
            adStore.setGoogleId(email)
        }

        fun setAdid(adid: String?) = adStore.setAdid(adid.orEmpty())
    }

    /** The user's profile, from the [UserInfo] row; 0 where it is not set. */
    class UserPrefs internal constructor() {
        fun getSex(): Long = UserInfo.getUserInfo()?.sex ?: 0L

        fun getJob(): Long = UserInfo.getUserInfo()?.job?.toLongOrNull() ?: 0L

        fun getAge(): Long = UserInfo.getUserInfo()?.age?.toLongOrNull() ?: 0L
    }

    /**
     * Daily goals ([TargetTime]s), one per package, the phone's under the empty name: in [realm]'s
     * transaction when one is handed in, else in the default Realm.
     */
    class Targets internal constructor(private val realm: Realm?) {
        /** A detached copy of the goal of [packageName], null when it has none. */
        fun find(packageName: String?): TargetTime? {
            packageName ?: return null
            val read = { r: Realm -> r.where(TargetTime::class.java).equalTo("packageName", packageName).findFirst()?.let { r.copyFromRealm(it) } }
            return if (realm != null) read(realm) else Realm.getDefaultInstance().use(read)
        }

        /** Stores [item] as the goal of [packageName], replacing the one it had. */
        fun save(packageName: String, item: TargetTime) {
            item.packageName = packageName
            if (realm != null) {
                realm.copyToRealmOrUpdate(item)
            } else {
                Realm.getDefaultInstance().use { it.executeTransaction { r -> r.copyToRealmOrUpdate(item) } }
            }
        }
    }

    /** The phone's daily goal of each weekday. */
    class DayPrefs internal constructor() {
        /** The stored goal, or a new one with every day off. */
        fun current(): TargetTime = targets().find(PHONE) ?: TargetTime()

        fun save(targetTime: TargetTime) = targets().save(PHONE, targetTime)
    }

    /** The older screens' values that the current store keeps. */
    class Prefs internal constructor() {
        /** How long before the phone's daily goal it can no longer change (fix-block), ms; 0 when not set. */
        var fixBlockTime: Long
            get() = AppPreferences.getFixBlockTargetMillis()
            set(value) = AppPreferences.setFixBlockTargetMillis(value)
    }

    /** The reserved locks, kept as [ReservLockItem]s. */
    class ReservBridge internal constructor() {

        /** Every stored lock, detached from the Realm. */
        fun query(): List<ReservLockItem> = Realm.getDefaultInstance().use {
            it.copyFromRealm(it.where(ReservLockItem::class.java).findAll())
        }

        fun addAll(realm: Realm, items: List<ReservLockItem>) {
            realm.copyToRealmOrUpdate(items)
        }

        fun clearWhere(realm: Realm, predicate: (ReservLockItem) -> Boolean) {
            realm.where(ReservLockItem::class.java).findAll().filter(predicate).forEach { it.deleteFromRealm() }
        }

        fun removeAll(realm: Realm, keys: List<String>) {
            if (keys.isEmpty()) return
            realm.where(ReservLockItem::class.java).`in`("key", keys.toTypedArray()).findAll().deleteAllFromRealm()
        }

        fun removeByKeys(realm: Realm? = null, keys: List<String>) = write(realm) { removeAll(it, keys) }

        fun removeWhere(realm: Realm? = null, predicate: (ReservLockItem) -> Boolean) = write(realm) { clearWhere(it, predicate) }

        /** Runs [block] in [realm]'s transaction, or in a transaction of its own on the default Realm. */
        private fun write(realm: Realm?, block: (Realm) -> Unit) {
            if (realm != null) {
                block(realm)
            } else {
                Realm.getDefaultInstance().use { it.executeTransaction { r -> block(r) } }
            }
        }
    }

    /** The signed-in user's index on the server, 0 when none. */
    fun userId(): Long = UserInfo.getUserInfo()?.userId ?: 0L

    /** The goods records, which also answer whether the memo page shows. */
    fun getRealmQueries() = records()

    /**
     * The goods that the user holds, as the premium screen records them from the goods answer and its
     * uses: the lifetime goods (1), the lock goods (8), the longest lock-screen decoration goods (2, 6)
     * and the longest backup goods (4, 5). Each is a [GoodsLogJson] (index, start, end in ms) kept as
     * JSON; null when not held.
     */
    class GoodsRecords internal constructor() : BasePreferences() {
        fun permanent() = read("goods_permanent")
        fun setPermanent(log: GoodsLogJson?) = write("goods_permanent", log)
        fun lock() = read("goods_lock")
        fun setLock(log: GoodsLogJson?) = write("goods_lock", log)
        fun latest() = read("goods_latest")
        fun setLatest(log: GoodsLogJson?) = write("goods_latest", log)
        fun power() = read("goods_power")
        fun setPower(log: GoodsLogJson?) = write("goods_power", log)

        /** Whether the main pager shows the memo page: a lock-screen decoration goods is in use. */
        fun isMemoEnabled() = RealmQueries.helper.isValid(latest())

        private fun read(key: String): GoodsLogJson? =
            sharedPreferences().getString(key, null)?.let { Gson().fromJson(it, GoodsLogJson::class.java) }

        private fun write(key: String, log: GoodsLogJson?) =
            sharedPreferences().edit().apply { if (log == null) remove(key) else putString(key, Gson().toJson(log)) }.apply()
    }

    companion object {
        private val instance = AppPrefs2()
        private val settings = Settings()
        private val switches = SwitchPrefs()
        private val bridge = ReservBridge()
        private val accountPrefs = AccountPrefs()
        private val userPrefs = UserPrefs()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        @JvmOverloads
        fun getSettings(@Suppress("UNUSED_PARAMETER") realm: Realm? = null) = settings

        @JvmStatic
        fun from(@Suppress("UNUSED_PARAMETER") realm: Realm) = switches

        @JvmStatic
        fun realmPrefs(@Suppress("UNUSED_PARAMETER") realm: Realm) = switches

        /** The package name that the phone's own goal is stored under. */
        private const val PHONE = ""
        private val dayPrefs = DayPrefs()
        private val prefs = Prefs()

        @JvmStatic
        fun targets() = Targets(null)

        @JvmStatic
        fun targetsIn(realm: Realm) = Targets(realm)

        @JvmStatic
        fun dayPrefs() = dayPrefs

        @JvmStatic
        fun prefs() = prefs

        @JvmStatic
        fun bridge() = bridge

        @JvmStatic
        fun getAccountPrefs() = accountPrefs

        @JvmStatic
        fun getUserPrefs() = userPrefs

        private val records = GoodsRecords()

        @JvmStatic
        fun get() = instance

        @JvmStatic
        fun records() = records

        private val joinStore = JoinPrefs()
        private val adStore = AdPrefs()
        private val ageStore = AgePrefs()

        /** The join's inputs as last entered or joined with. */
        @JvmStatic
        fun joinPrefs() = joinStore

        /** The account's e-mail and ids: [getAccountPrefs]. */
        @JvmStatic
        fun account() = accountPrefs

        /** The user's profile and index as the join keeps them: [joinPrefs]. */
        @JvmStatic
        fun user() = joinStore

        private val authStore = AuthPrefs()

        /** Whether the e-mail of an under-age user is verified. */
        @JvmStatic
        fun auth() = authStore

        /** The stores the join writes inside a Realm block (the realm-java instance isn't written to). */
        val Realm.adPrefs: AdPrefs get() = adStore
        val Realm.userPrefs: JoinPrefs get() = joinStore
        val Realm.agePrefs: AgePrefs get() = ageStore
    }

    /**
     * The join's profile: gender and job as the index of the choice (-1 for none), the birth year (0 for none),
     * and the user index the server gave ([AppPreferences]' user index).
     */
    class JoinPrefs internal constructor() : BasePreferences() {
        val gender: Long get() = sharedPreferences().getLong("joinGender", -1L)
        val job: Long get() = sharedPreferences().getLong("joinJob", -1L)
        val birthYear: Long get() = sharedPreferences().getLong("joinBirthYear", 0L)

        fun setGender(gender: Long) = sharedPreferences().edit().putLong("joinGender", gender).apply()
        fun setJob(job: Long) = sharedPreferences().edit().putLong("joinJob", job).apply()
        fun setBirthYear(birthYear: Long) = sharedPreferences().edit().putLong("joinBirthYear", birthYear).apply()
        fun setUserIdx(userIdx: Long) = AppPreferences.setUserIdx(userIdx)
        fun getUserIdx(): Long = AppPreferences.getUserIdx()
    }

    /** The advertising and Google ids of the account, on the current [UserInfo] row (none before it exists). */
    class AdPrefs internal constructor() {
        fun setAdid(adid: String) = RealmUtils.getRealm().writeBlocking {
            query<UserInfo>().first().find()?.ADID = adid
        }

        fun setGoogleId(googleId: String?) = RealmUtils.getRealm().writeBlocking {
            query<UserInfo>().first().find()?.googleID = googleId
        }
    }

    /** Whether the user is under the age that the age rule protects. */
    class AgePrefs internal constructor() {
        fun setMinor(minor: Boolean) = AppPreferences.setIsUnderAge(minor)
    }

    /** Whether the server confirmed the e-mail of an under-age user (then it is not asked again). */
    class AuthPrefs internal constructor() : BasePreferences() {
        fun isAuthCompleted() = sharedPreferences().getBoolean("authCompleted", false)

        fun setAuthCompleted(completed: Boolean) = sharedPreferences().edit().putBoolean("authCompleted", completed).apply()
    }
}
