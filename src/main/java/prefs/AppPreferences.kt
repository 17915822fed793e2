/*
 * Keeps the app's settings as key/value pairs in the SharedPreferences store returned by the
 * inherited sharedPreferences(), with one getter and one setter per key. Getters read the store on
 * every call and return a fixed default when the key is absent. Setters open an editor, put one
 * value and call apply(). Two lists are stored as JSON text through HowUseApi.gson. After the
 * plain accessors come alias functions and property forms, and each of them routes back to those
 * accessors, so every name for a setting reads and writes the same key.
 */
package prefs

import androidx.core.content.ContextCompat
import app.model.Weekday
import com.qwertlab.liteq.R
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.utils.DurationFormatter

/**
 * As a Kotlin object this has one instance per process and holds no fields of its own. All state
 * lives in the backing store, so every caller reads the same value for a key once a setter has
 * run.
 */
object AppPreferences : BasePreferences() {

    /**
     * The key string is the stored identity of a setting. If it is renamed in the getter or the
     * setter, earlier values are no longer read and the getter falls back to its default. A getter
     * and its setter must use the same string and the same type, because SharedPreferences throws
     * ClassCastException when, for example, getBoolean meets a value stored by putLong.
     */
    fun getDailyReportEnable() = sharedPreferences().getBoolean("dailyReportEnable", true)

    /**
     * apply() updates the in-memory map before it returns and writes to disk in the background, so
     * a getter called straight after sees the new value. The expression returns Unit rather than
     * the success flag that commit() would give.
     */
    fun setDailyReportEnable(dailyReportEnable: Boolean) = sharedPreferences().edit().putBoolean("dailyReportEnable", dailyReportEnable).apply()

    /**
     * Returns null when nothing is stored. Passing null to the setter removes the key, as
     * putString with a null value does in SharedPreferences, so the next read is null again.
     */
    fun getMyInfoEmail(): String? = sharedPreferences().getString("my_info_email", null)

    fun setMyInfoEmail(myInfoEmail: String?) = sharedPreferences().edit().putString("my_info_email", myInfoEmail).apply()

    /**
     * The sound flag has its own key and its own true default, and nothing here ties it to
     * dailyReportEnable; a caller that wants sound only with reports enabled must check both.
     */
    fun getDailyReportSoundEnable() = sharedPreferences().getBoolean("dailyReportSoundEnable", true)

    fun setDailyReportSoundEnable(dailyReportSoundEnable: Boolean) = sharedPreferences().edit().putBoolean("dailyReportSoundEnable", dailyReportSoundEnable).apply()

    /**
     * Defaults to 22 when unset. The value is a plain Long with no range check here, so any number
     * a caller writes is read back unchanged.
     */
    fun getDailyReportTime() = sharedPreferences().getLong("dailyReportTime", 22)

    fun setDailyReportTime(dailyReportTime: Long) = sharedPreferences().edit().putLong("dailyReportTime", dailyReportTime).apply()

    /**
     * Defaults to 1024 when unset. Whatever Long is written is returned as is, so any unit
     * conversion is left to the caller.
     */
    fun getDataLimitByteMB(): Long = sharedPreferences().getLong("dataLimitByteMB", 1024)

    fun setDataLimitByteMB(dataLimitByteMB: Long) = sharedPreferences().edit().putLong("dataLimitByteMB", dataLimitByteMB).apply()

    fun getDataLimitEnable() = sharedPreferences().getBoolean("dataLimitEnable", false)

    fun setDataLimitEnable(dataLimitEnable: Boolean) = sharedPreferences().edit().putBoolean("dataLimitEnable", dataLimitEnable).apply()

    /**
     * Defaults to 1. It is stored as a Long, and no bounds are enforced in this object.
     */
    fun getDataLimitResetDay() = sharedPreferences().getLong("dataLimitResetDay", 1)

    fun setDataLimitResetDay(dataLimitResetDay: Long) = sharedPreferences().edit().putLong("dataLimitResetDay", dataLimitResetDay).apply()

    fun getDataLockEnable() = sharedPreferences().getBoolean("dataLockEnable", false)

    fun setDataLockEnable(dataLockEnable: Boolean) = sharedPreferences().edit().putBoolean("dataLockEnable", dataLockEnable).apply()

    /**
     * Defaults to 0, so a caller cannot tell "never posted" from a stored 0 without other state.
     */
    fun getPostedHourlyUsage(): Long = sharedPreferences().getLong("postedHourlyUsage", 0)

    fun setPostedHourlyUsage(postedHourlyUsage: Long) = sharedPreferences().edit().putLong("postedHourlyUsage", postedHourlyUsage).apply()

    fun getDataUnLockAppEnable() = sharedPreferences().getBoolean("dataUnLockAppEnable", false)

    fun setDataUnLockAppEnable(dataUnLockAppEnable: Boolean) = sharedPreferences().edit().putBoolean("dataUnLockAppEnable", dataUnLockAppEnable).apply()

    /**
     * This is a one-way marker that defaults to false. Only the setter can turn it on or off; no
     * other method here writes it.
     */
    fun getPrefsInitTelSms() = sharedPreferences().getBoolean("prefsInitTelSms", false)

    fun setPrefsInitTelSms(prefsInitTelSms: Boolean) = sharedPreferences().edit().putBoolean("prefsInitTelSms", prefsInitTelSms).apply()

    // Stored as JSON; an empty string reads back as null.
    fun getQuickLaunchAppList(): List<String>? = sharedPreferences().getString("quickLaunchAppList", null)?.let {
        // Gson decodes the text into a raw List using its default element types, and the result is
        // cast to List<String>?. A list written by the setter holds JSON strings, so its elements
        // come back as String: listOf("a", "b") is stored as ["a","b"] and read as a two-item
        // list. A null list passed to the setter removes the key, so the getter returns null. An
        // empty list is stored as [] and reads back as an empty list, not null.
        if (it.isEmpty()) null else HowUseApi.gson.fromJson(it, List::class.java)
    } as List<String>?

    fun setQuickLaunchAppList(quickLaunchAppList: List<String>?) =
        sharedPreferences().edit().putString("quickLaunchAppList", if (quickLaunchAppList == null) null else HowUseApi.gson.toJson(quickLaunchAppList)).apply()

    /**
     * Defaults to true. isMiniWindowEnabled() and the quickLaunchEnable property further down read
     * this same key.
     */
    fun getQuickLaunchEnable(): Boolean = sharedPreferences().getBoolean("quickLaunchEnable", true)

    fun setQuickLaunchEnable(quickLaunchEnable: Boolean) = sharedPreferences().edit().putBoolean("quickLaunchEnable", quickLaunchEnable).apply()

    /**
     * The X and Y values are Floats with defaults 1 and 0.85. They have their own keys, apart from
     * floating_view_x and floating_view_y; those share the same defaults but change independently.
     */
    fun getQuickLaunchXPosition() = sharedPreferences().getFloat("quickLaunchXPosition", 1f)

    fun setQuickLaunchXPosition(quickLaunchXPosition: Float) = sharedPreferences().edit().putFloat("quickLaunchXPosition", quickLaunchXPosition).apply()

    fun getQuickLaunchYPosition() = sharedPreferences().getFloat("quickLaunchYPosition", 0.85f)

    fun setQuickLaunchYPosition(quickLaunchYPosition: Float) = sharedPreferences().edit().putFloat("quickLaunchYPosition", quickLaunchYPosition).apply()

    fun getDayLimitEnable() = sharedPreferences().getBoolean("dayLimitEnable", true)

    fun setDayLimitEnable(dayLimitEnable: Boolean) = sharedPreferences().edit().putBoolean("dayLimitEnable", dayLimitEnable).apply()

    /**
     * The phone and post counters are Ints that start at 0 when unset. This object only stores the
     * number: any increment is a read followed by a write done by the caller.
     */
    fun getPermissionCountPhone(): Int = sharedPreferences().getInt("permissionCountPhone", 0)

    fun setPermissionCountPhone(permissionCountPhone: Int) = sharedPreferences().edit().putInt("permissionCountPhone", permissionCountPhone).apply()

    fun getPermissionCountPost(): Int = sharedPreferences().getInt("permissionCountPost", 0)

    fun setPermissionCountPost(permissionCountPost: Int) = sharedPreferences().edit().putInt("permissionCountPost", permissionCountPost).apply()

    /**
     * premiumEndTime and lastPremiumEndTime are separate Long keys, both defaulting to 0. Writing
     * one never changes the other.
     */
    fun getPremiumEndTime(): Long = sharedPreferences().getLong("premiumEndTime", 0)

    fun setPremiumEndTime(premiumEndTime: Long) = sharedPreferences().edit().putLong("premiumEndTime", premiumEndTime).apply()

    fun getLastPremiumEndTime(): Long = sharedPreferences().getLong("lastPremiumEndTime", 0)

    fun setLastPremiumEndTime(lastPremiumEndTime: Long) = sharedPreferences().edit().putLong("lastPremiumEndTime", lastPremiumEndTime).apply()

    /**
     * Unlike getMyInfoEmail, the default here is an empty string, not null. After
     * setOldRefreshToken(null) removes the key, this getter returns that non-null default.
     */
    fun getOldRefreshToken(): String? = sharedPreferences().getString("old_refresh_token", "")

    fun setOldRefreshToken(oldRefreshToken: String?) = sharedPreferences().edit().putString("old_refresh_token", oldRefreshToken).apply()

    /**
     * The default is TimeUnit.MINUTES.toMillis(30) = 30 × 60 × 1000 = 1,800,000 ms. Kotlin
     * evaluates the argument before getLong runs, so it is computed on every call, even when a
     * value is stored.
     */
    fun getDirectLockTimeRecent(): Long = sharedPreferences().getLong("directLockTimeRecent", TimeUnit.MINUTES.toMillis(30))

    fun setDirectLockTimeRecent(directLockTimeRecent: Long) = sharedPreferences().edit().putLong("directLockTimeRecent", directLockTimeRecent).apply()

    // Stored as JSON; an empty string reads back as null.
    fun getPriorityGroup(): List<String>? = sharedPreferences().getString("priorityGroup", null)?.let {
        // Uses the same JSON scheme as getQuickLaunchAppList, under the priorityGroup key, and the
        // two lists are stored apart. Text under this key that Gson cannot parse as a JSON array
        // makes fromJson throw instead of returning null.
        if (it.isEmpty()) null else HowUseApi.gson.fromJson(it, List::class.java)
    } as List<String>?

    fun setPriorityGroup(priorityGroup: List<String>?) =
        sharedPreferences().edit().putString("priorityGroup", if (priorityGroup == null) null else HowUseApi.gson.toJson(priorityGroup)).apply()

    /**
     * The four fix_block_ values are Longs that default to 0 and use snake_case keys. Target and
     * reserve are kept separately for the plain and the _app_ forms, and nothing here keeps the
     * four consistent with each other.
     */
    fun getFixBlockTargetMillis(): Long = sharedPreferences().getLong("fix_block_target_millis", 0L)

    fun setFixBlockTargetMillis(fixBlockTargetMillis: Long) = sharedPreferences().edit().putLong("fix_block_target_millis", fixBlockTargetMillis).apply()

    fun getFixBlockReserveMillis(): Long = sharedPreferences().getLong("fix_block_reserve_millis", 0L)

    fun setFixBlockReserveMillis(fixBlockReserveMillis: Long) = sharedPreferences().edit().putLong("fix_block_reserve_millis", fixBlockReserveMillis).apply()

    fun getFixBlockAppTargetMillis(): Long = sharedPreferences().getLong("fix_block_app_target_millis", 0L)

    fun setFixBlockAppTargetMillis(fixBlockAppTargetMillis: Long) = sharedPreferences().edit().putLong("fix_block_app_target_millis", fixBlockAppTargetMillis).apply()

    fun getFixBlockAppReserveMillis(): Long = sharedPreferences().getLong("fix_block_app_reserve_millis", 0L)

    fun setFixBlockAppReserveMillis(fixBlockAppReserveMillis: Long) = sharedPreferences().edit().putLong("fix_block_app_reserve_millis", fixBlockAppReserveMillis).apply()

    /**
     * Defaults to 0. getFreeUnlockTime() and setFreeUnlockTime() further down are aliases that go
     * through these two functions.
     */
    fun getFreeUnlockDateTime() = sharedPreferences().getLong("freeUnlockDateTime", 0L)

    fun setFreeUnlockDateTime(freeUnlockDateTime: Long) = sharedPreferences().edit().putLong("freeUnlockDateTime", freeUnlockDateTime).apply()

    /**
     * Defaults to 1, not 0, so an unset key and a stored 0 read back differently.
     */
    fun getRecentNoticeTime() = sharedPreferences().getLong("recentNoticeTime", 1L)

    fun setRecentNoticeTime(recentNoticeTime: Long) = sharedPreferences().edit().putLong("recentNoticeTime", recentNoticeTime).apply()

    /**
     * Defaults to an empty string, not null. The gcmId property and the fcmToken property further
     * down both read this key.
     */
    fun getFcmToken(): String? = sharedPreferences().getString("fcmToken", "")

    fun setFcmToken(fcmToken: String?) = sharedPreferences().edit().putString("fcmToken", fcmToken).apply()

    /**
     * Defaults to true. isFreeUnlockEnabled() and the freeUnlockEnable property read the same key.
     */
    fun getFreeUnlockEnable() = sharedPreferences().getBoolean("freeUnlockEnable", true)

    fun setFreeUnlockEnable(freeUnlockEnable: Boolean) = sharedPreferences().edit().putBoolean("freeUnlockEnable", freeUnlockEnable).apply()

    /**
     * Stored as an Int that defaults to 0. getPremiumUnlockCount() is an alias for this getter.
     */
    fun getPremiumUnlock(): Int = sharedPreferences().getInt("premiumUnlock", 0)

    fun setPremiumUnlock(premiumUnlock: Int) = sharedPreferences().edit().putInt("premiumUnlock", premiumUnlock).apply()

    fun getPopupAdEnable() = sharedPreferences().getBoolean("popupAdEnable", true)

    fun setPopupAdEnable(popupAdEnable: Boolean) = sharedPreferences().edit().putBoolean("popupAdEnable", popupAdEnable).apply()

    fun getFindEmail(): String? = sharedPreferences().getString("findEmail", null)

    fun setFindEmail(findEmail: String?) = sharedPreferences().edit().putString("findEmail", findEmail).apply()

    /**
     * The return type is String?, inferred from getString. The text is not parsed here, so readers
     * get exactly the format the writer stored.
     */
    fun getSynchronizePremiumDate() = sharedPreferences().getString("synchronizePremiumDate", null)

    fun setSynchronizePremiumDate(synchronizePremiumDate: String?) = sharedPreferences().edit().putString("synchronizePremiumDate", synchronizePremiumDate).apply()

    /**
     * availableModifyEnd and availableModifyStart are separate Int keys that both default to 0.
     * Nothing here checks their order against each other.
     */
    fun getAvailableModifyEnd(): Int = sharedPreferences().getInt("availableModifyEnd", 0)

    fun setAvailableModifyEnd(availableModifyEnd: Int) = sharedPreferences().edit().putInt("availableModifyEnd", availableModifyEnd).apply()

    /**
     * Defaults to null. setLanguageCode() further down writes through this setter, so both names
     * change one key.
     */
    fun getLanguageSetting() = sharedPreferences().getString("languageSetting", null)

    fun setLanguageSetting(languageSetting: String?) = sharedPreferences().edit().putString("languageSetting", languageSetting).apply()

    fun getNoticePremiumWillExpire() = sharedPreferences().getString("noticePremiumWillExpire", null)

    fun setNoticePremiumWillExpire(noticePremiumWillExpire: String?) = sharedPreferences().edit().putString("noticePremiumWillExpire", noticePremiumWillExpire).apply()

    /**
     * The default comes from DurationFormatter.instance.toMillis(1, 0, 0) and is computed on every
     * call, even when a value is stored. The per-app interval below uses toMillis(0, 5, 0) under
     * its own key.
     */
    fun getUsageTimeInterval(): Long = sharedPreferences().getLong("usageTimeInterval", DurationFormatter.instance.toMillis(1, 0, 0))

    fun setUsageTimeInterval(usageTimeInterval: Long) = sharedPreferences().edit().putLong("usageTimeInterval", usageTimeInterval).apply()

    fun getUsageAppTimeInterval(): Long = sharedPreferences().getLong("usageAppTimeInterval", DurationFormatter.instance.toMillis(0, 5, 0))

    fun setUsageAppTimeInterval(usageAppTimeInterval: Long) = sharedPreferences().edit().putLong("usageAppTimeInterval", usageAppTimeInterval).apply()

    fun getAvailableModifyStart(): Int = sharedPreferences().getInt("availableModifyStart", 0)

    fun setAvailableModifyStart(availableModifyStart: Int) = sharedPreferences().edit().putInt("availableModifyStart", availableModifyStart).apply()

    /**
     * Defaults to 0 and is stored as a Long. No other method here reads or writes it.
     */
    fun getUsageAlertMs() = sharedPreferences().getLong("usageAlertMs", 0)

    fun setUsageAlertMs(usageAlertMs: Long) = sharedPreferences().edit().putLong("usageAlertMs", usageAlertMs).apply()

    /**
     * The unlock and habit notification flags both default to true. They are independent of
     * notificationEnable, and nothing here combines them.
     */
    fun getUnlockNotiEnable() = sharedPreferences().getBoolean("unlockNotiEnable", true)

    fun setUnlockNotiEnable(unlockNotiEnable: Boolean) = sharedPreferences().edit().putBoolean("unlockNotiEnable", unlockNotiEnable).apply()

    fun getHabitNotiEnable() = sharedPreferences().getBoolean("habitNotiEnable", true)

    fun setHabitNotiEnable(habitNotiEnable: Boolean) = sharedPreferences().edit().putBoolean("habitNotiEnable", habitNotiEnable).apply()

    /**
     * These floating_view_x and floating_view_y keys are separate from the quickLaunch position
     * keys, even though both pairs default to 1 and 0.85.
     */
    fun getFloatingViewX() = sharedPreferences().getFloat("floating_view_x", 1f)

    fun setFloatingViewX(viewX: Float) = sharedPreferences().edit().putFloat("floating_view_x", viewX).apply()

    fun getFloatingViewY() = sharedPreferences().getFloat("floating_view_y", 0.85f)

    fun setFloatingViewY(viewY: Float) = sharedPreferences().edit().putFloat("floating_view_y", viewY).apply()

    /**
     * Defaults to 0.5, and memoAlpha defaults to 0.8. Both are stored exactly as given, with no
     * clamping to any range.
     */
    fun getFloatingAlpha() = sharedPreferences().getFloat("floatingAlpha", 0.5f)

    fun setFloatingAlpha(alpha: Float) = sharedPreferences().edit().putFloat("floatingAlpha", alpha).apply()

    /**
     * Defaults to 0. setWiseSayUpdatedAt() further down is an alias that writes this key.
     */
    fun getWiseSayReceiveTime() = sharedPreferences().getLong("wiseSayReceiveTime", 0L)

    fun setWiseSayReceiveTime(time: Long) = sharedPreferences().edit().putLong("wiseSayReceiveTime", time).apply()

    /**
     * Defaults to true. It has a property form further down, while wiseSayReceiveTime does not.
     */
    fun getWiseTodayEnable() = sharedPreferences().getBoolean("wiseTodayEnable", true)

    fun setWiseTodayEnable(enable: Boolean) = sharedPreferences().edit().putBoolean("wiseTodayEnable", enable).apply()

    fun getWiseMs() = sharedPreferences().getLong("wiseMs", 0L)

    fun setWiseMs(time: Long) = sharedPreferences().edit().putLong("wiseMs", time).apply()

    fun getMemoAlpha() = sharedPreferences().getFloat("memoAlpha", 0.8f)

    fun setMemoAlpha(alpha: Float) = sharedPreferences().edit().putFloat("memoAlpha", alpha).apply()

    /**
     * The recent-lock id and the lockModeEnableTime below are Longs that default to 0. Each is
     * read and written on its own.
     */
    fun getSaveLockRecentId() = sharedPreferences().getLong("saveLockRecentId", 0L)

    fun setSaveLockRecentId(id: Long) = sharedPreferences().edit().putLong("saveLockRecentId", id).apply()

    fun getLockModeEnableTime() = sharedPreferences().getLong("lockModeEnableTime", 0L)

    fun setLockModeEnableTime(time: Long) = sharedPreferences().edit().putLong("lockModeEnableTime", time).apply()

    /**
     * Defaults to 0. getHabitLogId() is an alias that reads the same key.
     */
    fun getHabitOfflineId() = sharedPreferences().getLong("habitOfflineId", 0L)

    fun setHabitOfflineId(id: Long) = sharedPreferences().edit().putLong("habitOfflineId", id).apply()

    /**
     * Returns -1 when no id is stored.
     */
    fun getAppUsageListWidgetId() = sharedPreferences().getInt("appUsageListWidgetId", -1)

    fun setAppUsageListWidgetId(widgetId: Int) = sharedPreferences().edit().putInt("appUsageListWidgetId", widgetId).apply()

    /**
     * Defaults to false. setOnboardingFinished() writes through this setter.
     */
    fun getIsOnboardingFinished() = sharedPreferences().getBoolean("isOnboardingFinished", false)

    fun setIsOnboardingFinished(isOnboardingFinished: Boolean) = sharedPreferences().edit().putBoolean("isOnboardingFinished", isOnboardingFinished).apply()

    fun getIsUnderAge(): Boolean = sharedPreferences().getBoolean("isUnderAge", false)

    fun setIsUnderAge(isUnderAge: Boolean) = sharedPreferences().edit().putBoolean("isUnderAge", isUnderAge).apply()

    /**
     * The key is written in upper case as KEY_USER_IDX, unlike most keys here. Keys match exactly,
     * case included, so the getter and the setter must keep this spelling.
     */
    fun getUserIdx() = sharedPreferences().getLong("KEY_USER_IDX", 0L)

    fun setUserIdx(userIndex: Long) = sharedPreferences().edit().putLong("KEY_USER_IDX", userIndex).apply()

    fun getNationCode() = sharedPreferences().getString("nationCode", null)

    fun setNationCode(nationCode: String?) = sharedPreferences().edit().putString("nationCode", nationCode).apply()

    /**
     * password and newPassword are two independent String? keys with null defaults. Nothing in
     * this object copies one into the other.
     */
    fun getPassword() = sharedPreferences().getString("password", null)

    fun setPassword(password: String?) = sharedPreferences().edit().putString("password", password).apply()

    fun getNewPassword() = sharedPreferences().getString("newPassword", null)

    fun setNewPassword(newPassword: String?) = sharedPreferences().edit().putString("newPassword", newPassword).apply()

    /**
     * Defaults to 0. getThemeColor() and the appThemeStyle property both go through this getter.
     */
    fun getAppThemeStyle() = sharedPreferences().getInt("appThemeStyle", 0)

    fun setAppThemeStyle(appThemeStyle: Int) = sharedPreferences().edit().putInt("appThemeStyle", appThemeStyle).apply()

    /**
     * The three oldGoods flags default to false and are stored separately from checkOldGoods
     * further down.
     */
    fun getOldGoodsTheme() = sharedPreferences().getBoolean("oldGoodsTheme", false)

    fun setOldGoodsTheme(oldGoodsTheme: Boolean) = sharedPreferences().edit().putBoolean("oldGoodsTheme", oldGoodsTheme).apply()

    fun getOldGoodsRemoveAds() = sharedPreferences().getBoolean("oldGoodsRemoveAds", false)

    fun setOldGoodsRemoveAds(oldGoodsRemoveAds: Boolean) = sharedPreferences().edit().putBoolean("oldGoodsRemoveAds", oldGoodsRemoveAds).apply()

    fun getOldGoodsLimitLock() = sharedPreferences().getBoolean("oldGoodsLimitLock", false)

    fun setOldGoodsLimitLock(oldGoodsLimitLock: Boolean) = sharedPreferences().edit().putBoolean("oldGoodsLimitLock", oldGoodsLimitLock).apply()

    /**
     * modifyLockEnable and modifyAvailableEnable each have a Long time key further down, and all
     * four default to false or 0. Setting a flag does not record a time; the caller writes the
     * time on its own.
     */
    fun getModifyLockEnable() = sharedPreferences().getBoolean("modifyLockEnable", false)

    fun setModifyLockEnable(modifyLockEnable: Boolean) = sharedPreferences().edit().putBoolean("modifyLockEnable", modifyLockEnable).apply()

    fun getModifyAvailableEnable() = sharedPreferences().getBoolean("modifyAvailableEnable", false)

    fun setModifyAvailableEnable(modifyAvailableEnable: Boolean) = sharedPreferences().edit().putBoolean("modifyAvailableEnable", modifyAvailableEnable).apply()

    fun getModifyLockEnableTime() = sharedPreferences().getLong("modifyLockEnableTime", 0L)

    fun setModifyLockEnableTime(modifyLockEnableTime: Long) = sharedPreferences().edit().putLong("modifyLockEnableTime", modifyLockEnableTime).apply()

    fun getModifyAvailableEnableTime() = sharedPreferences().getLong("modifyAvailableEnableTime", 0L)

    /**
     * This writes only the modifyAvailableEnableTime key, whatever the parameter is called. It
     * never touches modifyLockEnableTime.
     */
    fun setModifyAvailableEnableTime(modifyLockEnableTime: Long) = sharedPreferences().edit().putLong("modifyAvailableEnableTime", modifyLockEnableTime).apply()

    fun getAlertReviewTime() = sharedPreferences().getLong("alertReviewTime", 0L)

    fun setAlertReviewTime(time: Long) = sharedPreferences().edit().putLong("alertReviewTime", time).apply()

    /**
     * Defaults to false, while the two lock-before notice flags below default to true.
     */
    fun getAccessibilityNotiTrigger() = sharedPreferences().getBoolean("accessibilityNotiTrigger", false)

    fun setAccessibilityNotiTrigger(accessibilityNotiTrigger: Boolean) = sharedPreferences().edit().putBoolean("accessibilityNotiTrigger", accessibilityNotiTrigger).apply()

    fun getAllLockBeforeNotiEnable() = sharedPreferences().getBoolean("allLockBeforeNotiEnable", true)

    fun setAllLockBeforeNotiEnable(allLockBeforeNotiEnable: Boolean) = sharedPreferences().edit().putBoolean("allLockBeforeNotiEnable", allLockBeforeNotiEnable).apply()

    fun getAppLockBeforeNotiEnable() = sharedPreferences().getBoolean("appLockBeforeNotiEnable", true)

    fun setAppLockBeforeNotiEnable(appLockBeforeNotiEnable: Boolean) = sharedPreferences().edit().putBoolean("appLockBeforeNotiEnable", appLockBeforeNotiEnable).apply()

    /**
     * Defaults to an empty string. The value is kept as one String, and any split into names is
     * left to the caller.
     */
    fun getCategoryNames() = sharedPreferences().getString("categoryNames", "")

    fun setCategoryNames(value: String?) = sharedPreferences().edit().putString("categoryNames", value).apply()

    fun getNotificationEnable() = sharedPreferences().getBoolean("notificationEnable", true)

    fun setNotificationEnable(notificationEnable: Boolean) = sharedPreferences().edit().putBoolean("notificationEnable", notificationEnable).apply()

    /**
     * Defaults to true, like notificationEnable above, so both are on until a caller writes false.
     */
    fun getAutoBackupEnable() = sharedPreferences().getBoolean("autoBackupEnable", true)

    fun setAutoBackupEnable(autoBackupEnable: Boolean) = sharedPreferences().edit().putBoolean("autoBackupEnable", autoBackupEnable).apply()

    fun getPasswordPass() = sharedPreferences().getBoolean("passwordPass", false)

    fun setPasswordPass(passwordPass: Boolean) = sharedPreferences().edit().putBoolean("passwordPass", passwordPass).apply()

    /**
     * The widget settings are stored as one opaque String? with a null default, and no decoding
     * happens here.
     */
    fun getWidgetSettings() = sharedPreferences().getString("widgetSettings", null)

    fun setWidgetSettings(value: String?) = sharedPreferences().edit().putString("widgetSettings", value).apply()

    /**
     * The default is the index of Weekday.MONDAY, read through that type on each call.
     */
    fun getStartDayOfWeek(): Int = sharedPreferences().getInt("startDayOfWeek", Weekday.MONDAY.index)

    fun setStartDayOfWeek(value: Int) = sharedPreferences().edit().putInt("startDayOfWeek", value).apply()

    fun getLockBackgroundPicture() = sharedPreferences().getString("lockBackgroundPicture", null)

    fun setLockBackgroundPicture(value: String?) = sharedPreferences().edit().putString("lockBackgroundPicture", value).apply()

    /**
     * Defaults to 0 when no background color is stored. No color resource is resolved here, unlike
     * the text color below.
     */
    fun getLockScreenBackgroundColor(): Int = sharedPreferences().getInt("lockScreenBackgroundColor", 0)

    fun setLockScreenBackgroundColor(value: Int) = sharedPreferences().edit().putInt("lockScreenBackgroundColor", value).apply()

    /**
     * The default color comes from ContextCompat.getColor on Application.context(). It is resolved
     * on every call, even when a color is stored, because the argument is evaluated before getInt
     * runs, so Application.context() must be usable whenever this getter is called.
     */
    fun getLockScreenTextColor(): Int = sharedPreferences().getInt("lockScreenTextColor", ContextCompat.getColor(Application.context(), R.color.white))

    fun setLockScreenTextColor(value: Int) = sharedPreferences().edit().putInt("lockScreenTextColor", value).apply()

    fun getLockScreenTextEnable() = sharedPreferences().getBoolean("lockScreenTextEnable", true)

    fun setLockScreenTextEnable(value: Boolean) = sharedPreferences().edit().putBoolean("lockScreenTextEnable", value).apply()

    /**
     * Defaults to null, and it is stored apart from lockScreenTextType and lockScreenTextEnable.
     */
    fun getLockScreenMineText() = sharedPreferences().getString("lockScreenMineText", null)

    fun setLockScreenMineText(value: String?) = sharedPreferences().edit().putString("lockScreenMineText", value).apply()

    fun getLockScreenTextType(): Int = sharedPreferences().getInt("lockScreenTextType", 0)

    fun setLockScreenTextType(value: Int) = sharedPreferences().edit().putInt("lockScreenTextType", value).apply()

    fun getCheckOldGoods() = sharedPreferences().getBoolean("checkOldGoods", false)

    fun setCheckOldGoods(value: Boolean) = sharedPreferences().edit().putBoolean("checkOldGoods", value).apply()

    /**
     * The two checkTimeOf values are String? with null defaults. Their text format is set by the
     * callers.
     */
    fun getCheckTimeOfOverlay() = sharedPreferences().getString("checkTimeOfOverlay", null)

    fun setCheckTimeOfOverlay(value: String?) = sharedPreferences().edit().putString("checkTimeOfOverlay", value).apply()

    /**
     * The battery-optimization first flag and the two deny flags below all default to false and
     * are independent keys.
     */
    fun getIsFirstBatteryOptimization() = sharedPreferences().getBoolean("isFirstBatteryOptimization", false)

    fun setIsFirstBatteryOptimization(value: Boolean) = sharedPreferences().edit().putBoolean("isFirstBatteryOptimization", value).apply()

    fun getCheckTimeOfBatteryOptimization() = sharedPreferences().getString("checkTimeOfBatteryOptimization", null)

    fun setCheckTimeOfBatteryOptimization(value: String?) = sharedPreferences().edit().putString("checkTimeOfBatteryOptimization", value).apply()

    fun getIsAccessibilityDeny() = sharedPreferences().getBoolean("isAccessibilityDeny", false)

    fun setIsAccessibilityDeny(value: Boolean) = sharedPreferences().edit().putBoolean("isAccessibilityDeny", value).apply()

    fun getIsBatteryOptimizationDeny() = sharedPreferences().getBoolean("isBatteryOptimizationDeny", false)

    fun setIsBatteryOptimizationDeny(value: Boolean) = sharedPreferences().edit().putBoolean("isBatteryOptimizationDeny", value).apply()

    /**
     * isUserInfoUpdate and isUserInfoUpdateByPayment are separate flags. Writing one leaves the
     * other as it was.
     */
    fun getIsUserInfoUpdate() = sharedPreferences().getBoolean("isUserInfoUpdate", false)

    fun setIsUserInfoUpdate(value: Boolean) = sharedPreferences().edit().putBoolean("isUserInfoUpdate", value).apply()

    fun getIsUserInfoUpdateByPayment() = sharedPreferences().getBoolean("isUserInfoUpdateByPayment", false)

    fun setIsUserInfoUpdateByPayment(value: Boolean) = sharedPreferences().edit().putBoolean("isUserInfoUpdateByPayment", value).apply()

    /**
     * Defaults to true, so the flag starts set until a caller writes false.
     */
    fun getIsModifyTooltip() = sharedPreferences().getBoolean("isModifyTooltip", true)

    fun setIsModifyTooltip(value: Boolean) = sharedPreferences().edit().putBoolean("isModifyTooltip", value).apply()

    /**
     * Four of the mainCover flags default to true. mainCoverAccessibilityItem is the one that
     * defaults to false.
     */
    fun getMainCoverFirst() = sharedPreferences().getBoolean("mainCoverFirst", true)

    fun setMainCoverFirst(value: Boolean) = sharedPreferences().edit().putBoolean("mainCoverFirst", value).apply()

    fun getMainCoverAccessibilityItem() = sharedPreferences().getBoolean("mainCoverAccessibilityItem", false)

    fun setMainCoverAccessibilityItem(value: Boolean) = sharedPreferences().edit().putBoolean("mainCoverAccessibilityItem", value).apply()

    fun getMainCoverHabitFirst() = sharedPreferences().getBoolean("mainCoverHabitFirst", true)

    fun setMainCoverHabitFirst(value: Boolean) = sharedPreferences().edit().putBoolean("mainCoverHabitFirst", value).apply()

    fun getMainCoverAppLockFirst() = sharedPreferences().getBoolean("mainCoverAppLockFirst", true)

    fun setMainCoverAppLockFirst(value: Boolean) = sharedPreferences().edit().putBoolean("mainCoverAppLockFirst", value).apply()

    fun getMainCoverEmptyAppLockFirst() = sharedPreferences().getBoolean("mainCoverEmptyAppLockFirst", true)

    fun setMainCoverEmptyAppLockFirst(value: Boolean) = sharedPreferences().edit().putBoolean("mainCoverEmptyAppLockFirst", value).apply()

    /**
     * Defaults to 0. getLockDifficulty() and the lockMode property both go through this getter.
     */
    fun getLockMode() = sharedPreferences().getInt("lockMode", 0)

    fun setLockMode(value: Int) = sharedPreferences().edit().putInt("lockMode", value).apply()

    // The instance and the other names callers reach these settings by, and the property forms
    // of the accessors above, for the callers that read and write them as properties.

    val instance: AppPreferences @JvmName("instance") get() = this

    /**
     * This property would also compile to getInstance(), so its getter is renamed to instanceOf()
     * to avoid both clashes.
     */
    val Instance: AppPreferences @JvmName("instanceOf") get() = this

    fun getInstance() = this

    /**
     * Delegates to the inherited clear(), which is defined in BasePreferences.
     */
    fun clearAll() = clear()

    /**
     * Each alias in this run only forwards to an accessor above, so it shares that accessor's key
     * and default. Renaming the target's key changes the alias as well.
     */
    fun getLockDifficulty() = getLockMode()

    fun getPremiumUnlockCount() = getPremiumUnlock()

    fun getHabitLogId() = getHabitOfflineId()

    fun isMiniWindowEnabled() = getQuickLaunchEnable()

    fun setLanguageCode(language: String?) = setLanguageSetting(language)

    fun setWiseSayUpdatedAt(time: Long) = setWiseSayReceiveTime(time)

    fun getThemeColor() = getAppThemeStyle()

    val gcmId: String? get() = getFcmToken()

    fun setOnboardingFinished(finished: Boolean) = setIsOnboardingFinished(finished)

    fun getFreeUnlockTime() = getFreeUnlockDateTime()

    fun setFreeUnlockTime(time: Long) = setFreeUnlockDateTime(time)

    fun isFreeUnlockEnabled() = getFreeUnlockEnable()

    /**
     * Defaults to false and can only be reached through these two functions. It has no property
     * form and no other name.
     */
    fun isUpsJoined() = sharedPreferences().getBoolean("upsJoined", false)

    fun setUpsJoined(joined: Boolean) = sharedPreferences().edit().putBoolean("upsJoined", joined).apply()

    var allLockBeforeNotiEnable: Boolean
        @JvmName("allLockBeforeNotiEnableValue") get() = getAllLockBeforeNotiEnable()
        @JvmName("allLockBeforeNotiEnableAssign") set(value) = setAllLockBeforeNotiEnable(value)

    var appLockBeforeNotiEnable: Boolean
        @JvmName("appLockBeforeNotiEnableValue") get() = getAppLockBeforeNotiEnable()
        @JvmName("appLockBeforeNotiEnableAssign") set(value) = setAppLockBeforeNotiEnable(value)

    var appThemeStyle: Int
        @JvmName("appThemeStyleValue") get() = getAppThemeStyle()
        @JvmName("appThemeStyleAssign") set(value) = setAppThemeStyle(value)

    var appUsageListWidgetId: Int
        @JvmName("appUsageListWidgetIdValue") get() = getAppUsageListWidgetId()
        @JvmName("appUsageListWidgetIdAssign") set(value) = setAppUsageListWidgetId(value)

    var autoBackupEnable: Boolean
        @JvmName("autoBackupEnableValue") get() = getAutoBackupEnable()
        @JvmName("autoBackupEnableAssign") set(value) = setAutoBackupEnable(value)

    var availableModifyEnd: Int
        @JvmName("availableModifyEndValue") get() = getAvailableModifyEnd()
        @JvmName("availableModifyEndAssign") set(value) = setAvailableModifyEnd(value)

    var availableModifyStart: Int
        @JvmName("availableModifyStartValue") get() = getAvailableModifyStart()
        @JvmName("availableModifyStartAssign") set(value) = setAvailableModifyStart(value)

    var dailyReportEnable: Boolean
        @JvmName("dailyReportEnableValue") get() = getDailyReportEnable()
        @JvmName("dailyReportEnableAssign") set(value) = setDailyReportEnable(value)

    var dailyReportSoundEnable: Boolean
        @JvmName("dailyReportSoundEnableValue") get() = getDailyReportSoundEnable()
        @JvmName("dailyReportSoundEnableAssign") set(value) = setDailyReportSoundEnable(value)

    /**
     * Reading or assigning the property goes through the same getter and setter, so it keeps the
     * default of 22 and still writes with apply().
     */
    var dailyReportTime: Long
        @JvmName("dailyReportTimeValue") get() = getDailyReportTime()
        @JvmName("dailyReportTimeAssign") set(value) = setDailyReportTime(value)

    var dataLimitByteMB: Long
        @JvmName("dataLimitByteMBValue") get() = getDataLimitByteMB()
        @JvmName("dataLimitByteMBAssign") set(value) = setDataLimitByteMB(value)

    var dataLimitEnable: Boolean
        @JvmName("dataLimitEnableValue") get() = getDataLimitEnable()
        @JvmName("dataLimitEnableAssign") set(value) = setDataLimitEnable(value)

    var dataUnLockAppEnable: Boolean
        @JvmName("dataUnLockAppEnableValue") get() = getDataUnLockAppEnable()
        @JvmName("dataUnLockAppEnableAssign") set(value) = setDataUnLockAppEnable(value)

    var directLockTimeRecent: Long
        @JvmName("directLockTimeRecentValue") get() = getDirectLockTimeRecent()
        @JvmName("directLockTimeRecentAssign") set(value) = setDirectLockTimeRecent(value)

    /**
     * The property keeps the getter's empty-string default, so reading it when no token is stored
     * gives a non-null empty value.
     */
    var fcmToken: String?
        @JvmName("fcmTokenValue") get() = getFcmToken()
        @JvmName("fcmTokenAssign") set(value) = setFcmToken(value)

    var findEmail: String?
        @JvmName("findEmailValue") get() = getFindEmail()
        @JvmName("findEmailAssign") set(value) = setFindEmail(value)

    var fixBlockAppReserveMillis: Long
        @JvmName("fixBlockAppReserveMillisValue") get() = getFixBlockAppReserveMillis()
        @JvmName("fixBlockAppReserveMillisAssign") set(value) = setFixBlockAppReserveMillis(value)

    var fixBlockAppTargetMillis: Long
        @JvmName("fixBlockAppTargetMillisValue") get() = getFixBlockAppTargetMillis()
        @JvmName("fixBlockAppTargetMillisAssign") set(value) = setFixBlockAppTargetMillis(value)

    var fixBlockReserveMillis: Long
        @JvmName("fixBlockReserveMillisValue") get() = getFixBlockReserveMillis()
        @JvmName("fixBlockReserveMillisAssign") set(value) = setFixBlockReserveMillis(value)

    var fixBlockTargetMillis: Long
        @JvmName("fixBlockTargetMillisValue") get() = getFixBlockTargetMillis()
        @JvmName("fixBlockTargetMillisAssign") set(value) = setFixBlockTargetMillis(value)

    var floatingAlpha: Float
        @JvmName("floatingAlphaValue") get() = getFloatingAlpha()
        @JvmName("floatingAlphaAssign") set(value) = setFloatingAlpha(value)

    var freeUnlockDateTime: Long
        @JvmName("freeUnlockDateTimeValue") get() = getFreeUnlockDateTime()
        @JvmName("freeUnlockDateTimeAssign") set(value) = setFreeUnlockDateTime(value)

    var freeUnlockEnable: Boolean
        @JvmName("freeUnlockEnableValue") get() = getFreeUnlockEnable()
        @JvmName("freeUnlockEnableAssign") set(value) = setFreeUnlockEnable(value)

    var habitNotiEnable: Boolean
        @JvmName("habitNotiEnableValue") get() = getHabitNotiEnable()
        @JvmName("habitNotiEnableAssign") set(value) = setHabitNotiEnable(value)

    var habitOfflineId: Long
        @JvmName("habitOfflineIdValue") get() = getHabitOfflineId()
        @JvmName("habitOfflineIdAssign") set(value) = setHabitOfflineId(value)

    /**
     * For a Kotlin property whose name starts with "is", the JVM getter and setter would be
     * isAccessibilityDeny() and setAccessibilityDeny(). The Value/Assign names are applied all the
     * same, so Java callers use those.
     */
    var isAccessibilityDeny: Boolean
        @JvmName("isAccessibilityDenyValue") get() = getIsAccessibilityDeny()
        @JvmName("isAccessibilityDenyAssign") set(value) = setIsAccessibilityDeny(value)

    var isUnderAge: Boolean
        @JvmName("isUnderAgeValue") get() = getIsUnderAge()
        @JvmName("isUnderAgeAssign") set(value) = setIsUnderAge(value)

    var isUserInfoUpdateByPayment: Boolean
        @JvmName("isUserInfoUpdateByPaymentValue") get() = getIsUserInfoUpdateByPayment()
        @JvmName("isUserInfoUpdateByPaymentAssign") set(value) = setIsUserInfoUpdateByPayment(value)

    var languageSetting: String?
        @JvmName("languageSettingValue") get() = getLanguageSetting()
        @JvmName("languageSettingAssign") set(value) = setLanguageSetting(value)

    var lockBackgroundPicture: String?
        @JvmName("lockBackgroundPictureValue") get() = getLockBackgroundPicture()
        @JvmName("lockBackgroundPictureAssign") set(value) = setLockBackgroundPicture(value)

    var lockMode: Int
        @JvmName("lockModeValue") get() = getLockMode()
        @JvmName("lockModeAssign") set(value) = setLockMode(value)

    var lockScreenBackgroundColor: Int
        @JvmName("lockScreenBackgroundColorValue") get() = getLockScreenBackgroundColor()
        @JvmName("lockScreenBackgroundColorAssign") set(value) = setLockScreenBackgroundColor(value)

    var lockScreenMineText: String?
        @JvmName("lockScreenMineTextValue") get() = getLockScreenMineText()
        @JvmName("lockScreenMineTextAssign") set(value) = setLockScreenMineText(value)

    /**
     * Each read runs the getter, including its ContextCompat.getColor default, so the same
     * Application.context() requirement applies to the property.
     */
    var lockScreenTextColor: Int
        @JvmName("lockScreenTextColorValue") get() = getLockScreenTextColor()
        @JvmName("lockScreenTextColorAssign") set(value) = setLockScreenTextColor(value)

    var mainCoverAccessibilityItem: Boolean
        @JvmName("mainCoverAccessibilityItemValue") get() = getMainCoverAccessibilityItem()
        @JvmName("mainCoverAccessibilityItemAssign") set(value) = setMainCoverAccessibilityItem(value)

    var mainCoverAppLockFirst: Boolean
        @JvmName("mainCoverAppLockFirstValue") get() = getMainCoverAppLockFirst()
        @JvmName("mainCoverAppLockFirstAssign") set(value) = setMainCoverAppLockFirst(value)

    var mainCoverEmptyAppLockFirst: Boolean
        @JvmName("mainCoverEmptyAppLockFirstValue") get() = getMainCoverEmptyAppLockFirst()
        @JvmName("mainCoverEmptyAppLockFirstAssign") set(value) = setMainCoverEmptyAppLockFirst(value)

    var mainCoverFirst: Boolean
        @JvmName("mainCoverFirstValue") get() = getMainCoverFirst()
        @JvmName("mainCoverFirstAssign") set(value) = setMainCoverFirst(value)

    var mainCoverHabitFirst: Boolean
        @JvmName("mainCoverHabitFirstValue") get() = getMainCoverHabitFirst()
        @JvmName("mainCoverHabitFirstAssign") set(value) = setMainCoverHabitFirst(value)

    var modifyAvailableEnable: Boolean
        @JvmName("modifyAvailableEnableValue") get() = getModifyAvailableEnable()
        @JvmName("modifyAvailableEnableAssign") set(value) = setModifyAvailableEnable(value)

    var modifyAvailableEnableTime: Long
        @JvmName("modifyAvailableEnableTimeValue") get() = getModifyAvailableEnableTime()
        @JvmName("modifyAvailableEnableTimeAssign") set(value) = setModifyAvailableEnableTime(value)

    var modifyLockEnable: Boolean
        @JvmName("modifyLockEnableValue") get() = getModifyLockEnable()
        @JvmName("modifyLockEnableAssign") set(value) = setModifyLockEnable(value)

    var modifyLockEnableTime: Long
        @JvmName("modifyLockEnableTimeValue") get() = getModifyLockEnableTime()
        @JvmName("modifyLockEnableTimeAssign") set(value) = setModifyLockEnableTime(value)

    var myInfoEmail: String?
        @JvmName("myInfoEmailValue") get() = getMyInfoEmail()
        @JvmName("myInfoEmailAssign") set(value) = setMyInfoEmail(value)

    var newPassword: String?
        @JvmName("newPasswordValue") get() = getNewPassword()
        @JvmName("newPasswordAssign") set(value) = setNewPassword(value)

    var notificationEnable: Boolean
        @JvmName("notificationEnableValue") get() = getNotificationEnable()
        @JvmName("notificationEnableAssign") set(value) = setNotificationEnable(value)

    var oldGoodsRemoveAds: Boolean
        @JvmName("oldGoodsRemoveAdsValue") get() = getOldGoodsRemoveAds()
        @JvmName("oldGoodsRemoveAdsAssign") set(value) = setOldGoodsRemoveAds(value)

    var password: String?
        @JvmName("passwordValue") get() = getPassword()
        @JvmName("passwordAssign") set(value) = setPassword(value)

    var passwordPass: Boolean
        @JvmName("passwordPassValue") get() = getPasswordPass()
        @JvmName("passwordPassAssign") set(value) = setPasswordPass(value)

    var permissionCountPhone: Int
        @JvmName("permissionCountPhoneValue") get() = getPermissionCountPhone()
        @JvmName("permissionCountPhoneAssign") set(value) = setPermissionCountPhone(value)

    var permissionCountPost: Int
        @JvmName("permissionCountPostValue") get() = getPermissionCountPost()
        @JvmName("permissionCountPostAssign") set(value) = setPermissionCountPost(value)

    var postedHourlyUsage: Long
        @JvmName("postedHourlyUsageValue") get() = getPostedHourlyUsage()
        @JvmName("postedHourlyUsageAssign") set(value) = setPostedHourlyUsage(value)

    var prefsInitTelSms: Boolean
        @JvmName("prefsInitTelSmsValue") get() = getPrefsInitTelSms()
        @JvmName("prefsInitTelSmsAssign") set(value) = setPrefsInitTelSms(value)

    /**
     * Assigning null removes the key through setPriorityGroup, and assigning a list stores its
     * JSON text. A list read from the property is a fresh decode each time, not a shared instance.
     */
    var priorityGroup: List<String>?
        @JvmName("priorityGroupValue") get() = getPriorityGroup()
        @JvmName("priorityGroupAssign") set(value) = setPriorityGroup(value)

    /**
     * This follows the same JSON and null rules as priorityGroup, under the quickLaunchAppList
     * key.
     */
    var quickLaunchAppList: List<String>?
        @JvmName("quickLaunchAppListValue") get() = getQuickLaunchAppList()
        @JvmName("quickLaunchAppListAssign") set(value) = setQuickLaunchAppList(value)

    var quickLaunchEnable: Boolean
        @JvmName("quickLaunchEnableValue") get() = getQuickLaunchEnable()
        @JvmName("quickLaunchEnableAssign") set(value) = setQuickLaunchEnable(value)

    var recentNoticeTime: Long
        @JvmName("recentNoticeTimeValue") get() = getRecentNoticeTime()
        @JvmName("recentNoticeTimeAssign") set(value) = setRecentNoticeTime(value)

    var saveLockRecentId: Long
        @JvmName("saveLockRecentIdValue") get() = getSaveLockRecentId()
        @JvmName("saveLockRecentIdAssign") set(value) = setSaveLockRecentId(value)

    var startDayOfWeek: Int
        @JvmName("startDayOfWeekValue") get() = getStartDayOfWeek()
        @JvmName("startDayOfWeekAssign") set(value) = setStartDayOfWeek(value)

    var unlockNotiEnable: Boolean
        @JvmName("unlockNotiEnableValue") get() = getUnlockNotiEnable()
        @JvmName("unlockNotiEnableAssign") set(value) = setUnlockNotiEnable(value)

    var usageAppTimeInterval: Long
        @JvmName("usageAppTimeIntervalValue") get() = getUsageAppTimeInterval()
        @JvmName("usageAppTimeIntervalAssign") set(value) = setUsageAppTimeInterval(value)

    /**
     * Reading the property recomputes the DurationFormatter default each time, just as the getter
     * does.
     */
    var usageTimeInterval: Long
        @JvmName("usageTimeIntervalValue") get() = getUsageTimeInterval()
        @JvmName("usageTimeIntervalAssign") set(value) = setUsageTimeInterval(value)

    var widgetSettings: String?
        @JvmName("widgetSettingsValue") get() = getWidgetSettings()
        @JvmName("widgetSettingsAssign") set(value) = setWidgetSettings(value)

    var wiseMs: Long
        @JvmName("wiseMsValue") get() = getWiseMs()
        @JvmName("wiseMsAssign") set(value) = setWiseMs(value)

    var wiseTodayEnable: Boolean
        @JvmName("wiseTodayEnableValue") get() = getWiseTodayEnable()
        @JvmName("wiseTodayEnableAssign") set(value) = setWiseTodayEnable(value)

    /**
     * This is the only battery-optimization check-time property. It reads and writes the same
     * String? key as its two functions.
     */
    var checkTimeOfBatteryOptimization: String?
        @JvmName("checkTimeOfBatteryOptimizationValue") get() = getCheckTimeOfBatteryOptimization()
        @JvmName("checkTimeOfBatteryOptimizationAssign") set(value) = setCheckTimeOfBatteryOptimization(value)

    var isModifyTooltip: Boolean
        @JvmName("isModifyTooltipValue") get() = getIsModifyTooltip()
        @JvmName("isModifyTooltipAssign") set(value) = setIsModifyTooltip(value)

    var lastPremiumEndTime: Long
        @JvmName("lastPremiumEndTimeValue") get() = getLastPremiumEndTime()
        @JvmName("lastPremiumEndTimeAssign") set(value) = setLastPremiumEndTime(value)

    var lockModeEnableTime: Long
        @JvmName("lockModeEnableTimeValue") get() = getLockModeEnableTime()
        @JvmName("lockModeEnableTimeAssign") set(value) = setLockModeEnableTime(value)

    var lockScreenTextEnable: Boolean
        @JvmName("lockScreenTextEnableValue") get() = getLockScreenTextEnable()
        @JvmName("lockScreenTextEnableAssign") set(value) = setLockScreenTextEnable(value)

    var lockScreenTextType: Int
        @JvmName("lockScreenTextTypeValue") get() = getLockScreenTextType()
        @JvmName("lockScreenTextTypeAssign") set(value) = setLockScreenTextType(value)

    var oldGoodsLimitLock: Boolean
        @JvmName("oldGoodsLimitLockValue") get() = getOldGoodsLimitLock()
        @JvmName("oldGoodsLimitLockAssign") set(value) = setOldGoodsLimitLock(value)

    var oldGoodsTheme: Boolean
        @JvmName("oldGoodsThemeValue") get() = getOldGoodsTheme()
        @JvmName("oldGoodsThemeAssign") set(value) = setOldGoodsTheme(value)

    /**
     * Both premium end-time properties map to separate keys that default to 0. Assigning one
     * leaves the other unchanged.
     */
    var premiumEndTime: Long
        @JvmName("premiumEndTimeValue") get() = getPremiumEndTime()
        @JvmName("premiumEndTimeAssign") set(value) = setPremiumEndTime(value)

    /**
     * The property drops the "is" prefix that its getter and setter carry, but it reads and writes
     * the same isBatteryOptimizationDeny key.
     */
    var batteryOptimizationDeny: Boolean
        @JvmName("batteryOptimizationDenyValue") get() = getIsBatteryOptimizationDeny()
        @JvmName("batteryOptimizationDenyAssign") set(value) = setIsBatteryOptimizationDeny(value)
}
