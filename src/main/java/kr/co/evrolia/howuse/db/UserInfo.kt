/*
 * Stores and reads a single Realm row describing the app user and device, and the companion treats
 * the first row a query returns as the current user. Reads go through RealmManager.getInstance(),
 * and each update reopens that row inside writeBlocking so the change is committed in one
 * transaction. A row must already exist from create before any setter has an effect, because each
 * setter uses safe calls and quietly does nothing when the query finds no row. logOut removes the
 * rows, and toFieldMap turns the row into a string map that is built partly from live system
 * values.
 */
package kr.co.evrolia.howuse.db

import android.content.Context
import android.os.Build
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import java.util.Random
import kr.co.evrolia.howuse.BuildConfig
import kr.co.evrolia.howuse.utils.LocaleUtils
import prefs.AppPreferences

open class UserInfo : RealmObject {

    var id: Long = 0

    var deviceId: String? = null

    var androidVer: Int = 0

    var appVer: Int = 0

    var serverSendTime: Long = 0

    var serverSendTimeGMT: Long = 0

    var languageCode: String? = null

    var nationCode: String? = null

    var deviceName: String? = null

    var GCMID: String? = null

    /**
     * Nullable, but hasProfile treats null the same as 0, so 0 means the value was never entered.
     */
    var sex: Long? = null

    var job: String? = null

    var age: String? = null

    var googleID: String? = null

    var ADID: String? = null

    var point : Int = 0

    var premiumEnd : Long = 0

    companion object {

        /**
         * The query has no sort, so this returns whichever row comes first, or null when the table
         * is empty.
         */
        fun getUserInfo(): UserInfo? {
            val realm = RealmManager.getInstance()
            return realm.query<UserInfo>().first().find()
        }

        /**
         * Returns null when there is no row. A non-null email replaces the stored googleID entry.
         * With null, the stored value stays, and a null googleID shows up as the text "null".
         */
        fun getFieldMap(email : String?) : HashMap<String, String>? {
            val realm = RealmManager.getInstance()
            val userInfo = realm.query<UserInfo>().first().find() ?: return null
            val fieldMap = userInfo.toFieldMap()
            if (null != email) {
                fieldMap.put("googleID", email)
            }
            return fieldMap
        }

        fun isGoogleLinked() : Boolean {
            val realm = RealmManager.getInstance()
            val userInfo = realm.query<UserInfo>().first().find()
            // Gives false both when there is no row and when googleID lacks an '@'.
            return userInfo?.hasGoogleEmail() ?: false
        }

        /**
         * A null realm does nothing. There is no check for an existing row, so a second call adds
         * another row, and the readers still see only the first one.
         */
        fun create(realm : Realm?, context: Context, googleId: String? = null) {
            realm?.let {
                it.writeBlocking {
                    val userInfo = UserInfo().apply {
                        // Random letters, not taken from any hardware identifier.
                        deviceId = generateRandomId()
                        androidVer = Build.VERSION.SDK_INT
                        appVer = BuildConfig.VERSION_CODE
                        serverSendTime = 0
                        serverSendTimeGMT = 0
                        nationCode = LocaleUtils.instance.getSystemLocale().country
                        // Brand and model joined by a colon, such as "Brand:Model".
                        deviceName = "${Build.BRAND}:${Build.MODEL}"
                        GCMID = AppPreferences.instance.gcmId
                        sex = 0
                        job = ""
                        age = ""
                        googleID = googleId
                        ADID = googleAdId(context)
                        point = 0
                    }
                    copyToRealm(userInfo)
                }
            }
        }

        /**
         * The read and the write happen in one transaction. For example, stored 10 plus point 5
         * commits 15. The default of 0 leaves the value unchanged, and the sum is plain Int
         * addition, so it wraps on overflow.
         */
        fun addPoint(point: Int = 0) {
            val realm = RealmManager.getInstance()
            realm.writeBlocking {
                val userInfo = query<UserInfo>().first().find()
                val oldPoint = userInfo?.point ?: 0
                userInfo?.point = oldPoint + point
            }
        }

        fun getPremiumEndTime(): Long {
            val realm = RealmManager.getInstance()
            val userInfo = realm.query<UserInfo>().first().find()
            return userInfo?.premiumEnd ?: 0L
        }

        fun setPremiumEndTime(endTime: Long) {
            val realm = RealmManager.getInstance()
            realm.writeBlocking {
                val userInfo = query<UserInfo>().first().find()
                userInfo?.premiumEnd = endTime
            }
        }

        /**
         * Overwrites point instead of adding to it as addPoint does, so a stored 10 with point 3
         * becomes 3.
         */
        fun setAccount(email : String?, id : Long, point : Int = 0) {
            val realm = RealmManager.getInstance()
            realm.writeBlocking {
                val userInfo = query<UserInfo>().first().find()
                userInfo?.googleID = email
                userInfo?.id = id
                userInfo?.point = point
            }
        }

        fun setProfile(sex : Long, age : String) {
            val realm = RealmManager.getInstance()
            realm.writeBlocking {
                val userInfo = query<UserInfo>().first().find()
                userInfo?.sex = sex
                userInfo?.age = age
            }
        }

        /**
         * Deletes every UserInfo row, so every reader returns null or a default until create runs
         * again.
         */
        fun logOut(realm: Realm?) {
            realm?.writeBlocking {
                delete(query<UserInfo>().find())
            }
        }

        // The names the callers use for the reads and writes above and for the write blocks.
        fun findUser() = getUserInfo()
        fun current() = getUserInfo()
        fun currentUser() = getUserInfo()
        fun findFirst() = getUserInfo()
        fun findCurrentUser() = getUserInfo()
        fun hasGoogleEmailUser() = isGoogleLinked()
        fun getUserInfoMap(email: String?) = getFieldMap(email)
        fun buildUserInfoMap(email: String?) = getFieldMap(email)
        val storedPremiumEnd: Long get() = getPremiumEndTime()
        /** An account is linked (the premium screens need one). */
        fun isPremium() = isGoogleLinked()
        /** True once the profile (sex and age) has been entered. */
        fun hasProfile() = getUserInfo()?.let { (it.sex ?: 0L) != 0L && !it.age.isNullOrEmpty() } ?: false
        fun generateId() = generateRandomId()
        private fun write(block: (MutableRealm) -> Unit) = RealmUtils.getRealm().writeBlocking(block)
        fun updatePoint(point: Int) = write(UpdatePointBlock(point))
        fun savePoint(point: Int) = updatePoint(point)
        fun updatePremiumEnd(premiumEnd: Long) = write(UpdatePremiumDateBlock(premiumEnd))
        fun updatePremiumEndTime(premiumEnd: Long) = updatePremiumEnd(premiumEnd)
        fun update(premiumEnd: Long) = updatePremiumEnd(premiumEnd)
        fun updateSexAndAge(premiumEnd: Long) = updatePremiumEnd(premiumEnd)
        fun updateProfile(sex: Long, age: String?) = write(UpdateUserInfoBlock(sex, age))
        fun updateUserInfo(googleId: String?, userId: Long, point: Int) = write(UpdateUserInfoDetailsBlock(googleId, userId, point))
        fun updateUser(googleId: String?, userId: Long, point: Int) = updateUserInfo(googleId, userId, point)
        fun updateUserIndexAndPoint(googleId: String?, userId: Long, point: Int) = updateUserInfo(googleId, userId, point)
        fun save(googleId: String?, userId: Long, point: Int) = updateUserInfo(googleId, userId, point)
        /** Stores the first user row if there is none yet. */
        fun sync(realm: Realm, context: Context, googleId: String?) = realm.writeBlocking(InitializeUserInfoBlock(realm, context, googleId))

        /** The device's advertising ID; none, as no ad-identifier service is on this build. */
        private fun googleAdId(context: Context): String? = null

        // 16 random upper-case letters, grouped by four with '-'
        private fun generateRandomId() : String {
            val rnd = Random()
            val id = StringBuilder()
            // Each pass picks a value from 0 to 25 and adds it to the code of 'A', which gives a
            // letter from A to Z. A dash goes in before indexes 4, 8 and 12, so the result has 19
            // characters.
            for (i in 0 until 16) {
                val c = (rnd.nextInt(26) + 'A'.toInt()).toChar()
                if (i % 4 == 0 && i != 0) id.append('-')
                id.append(c)
            }
            return id.toString()
        }
    }

    /**
     * Fields describing this user and device, keyed by property name.
     * Language and nation come from the current system locale.
     **/
    fun toFieldMap(): java.util.HashMap<String, String> {
        // The locale is read at call time, so the stored languageCode and nationCode are ignored
        // here. GCMID comes from preferences, and id, point and premiumEnd are not included.
        val locale = LocaleUtils.instance.getSystemLocale()
        return hashMapOf(
            Pair("deviceId", "${deviceId}"),
            Pair("androidVer", "${androidVer}"),
            Pair("appVer", "${appVer}"),
            Pair("serverSendTime", "${serverSendTime}"),
            Pair("serverSendTimeGMT", "${serverSendTimeGMT}"),
            Pair("languageCode", "${locale.language}"),
            Pair("nationCode", "${locale.country}"),
            Pair("deviceName", "${deviceName}"),
            Pair("GCMID", "${AppPreferences.instance.gcmId}"),
            Pair("sex", "${sex}"),
            Pair("job", "${job}"),
            Pair("age", "${age}"),
            Pair("googleID", "${googleID}"),
            Pair("ADID", "${ADID}")
        )
    }

    val googleId: String? get() = googleID

    val userId: Long get() = id

    fun hasGoogleEmail() : Boolean {
        // The non-null check must come first so that the !! cannot throw. A value containing '@'
        // gives true, while an empty string gives false.
        return null != googleID && googleID!!.contains("@")
    }
}
