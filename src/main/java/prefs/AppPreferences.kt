package prefs

import androidx.core.content.ContextCompat
import app.model.Weekday
import com.qwertlab.liteq.R
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.utils.DurationFormatter

/**
 * Every accessor goes through sharedPreferences() on each call. Setters use apply(), which updates
 * the in-memory values at once and writes to disk in the background. A read right after a set
 * therefore sees the new value, but a process killed just afterwards may lose it. Each key must be
 * read with the type it was written with: SharedPreferences throws ClassCastException if, for
 * example, a key stored by putLong is read with getInt. A getter's default is returned only when
 * the key is absent.
 */
object AppPreferences : BasePreferences() {

    /**
     * Defaults to true: on a fresh install this reads as enabled until it is set to false. Several
     * other flags below also default to true, so check each default before assuming false.
     */
    fun getDailyReportEnable() = sharedPreferences().getBoolean("dailyReportEnable", true)

    fun setDailyReportEnable(dailyReportEnable: Boolean) = sharedPreferences().edit().putBoolean("dailyReportEnable", dailyReportEnable).apply()

    fun getMyInfoEmail(): String? = sharedPreferences().getString("my_info_email", null)

    fun setMyInfoEmail(myInfoEmail: String?) = sharedPreferences().edit().putString("my_info_email", myInfoEmail).apply()

    fun getDailyReportSoundEnable() = sharedPreferences().getBoolean("dailyReportSoundEnable", true)

    fun setDailyReportSoundEnable(dailyReportSoundEnable: Boolean) = sharedPreferences().edit().putBoolean("dailyReportSoundEnable", dailyReportSoundEnable).apply()

    /**
     * Unset reads as 22. The value is a Long under this key, so it must not be read with getInt.
     */
    fun getDailyReportTime() = sharedPreferences().getLong("dailyReportTime", 22)

    fun setDailyReportTime(dailyReportTime: Long) = sharedPreferences().edit().putLong("dailyReportTime", dailyReportTime).apply()

    /**
     * Unset reads as 1024.
     */
    fun getDataLimitByteMB(): Long = sharedPreferences().getLong("dataLimitByteMB", 1024)

    fun setDataLimitByteMB(dataLimitByteMB: Long) = sharedPreferences().edit().putLong("dataLimitByteMB", dataLimitByteMB).apply()

    fun getDataLimitEnable() = sharedPreferences().getBoolean("dataLimitEnable", false)

    fun setDataLimitEnable(dataLimitEnable: Boolean) = sharedPreferences().edit().putBoolean("dataLimitEnable", dataLimitEnable).apply()

    /**
     * Unset reads as 1, not 0.
     */
    fun getDataLimitResetDay() = sharedPreferences().getLong("dataLimitResetDay", 1)

    fun setDataLimitResetDay(dataLimitResetDay: Long) = sharedPreferences().edit().putLong("dataLimitResetDay", dataLimitResetDay).apply()

    fun getDataLockEnable() = sharedPreferences().getBoolean("dataLockEnable", false)

    fun setDataLockEnable(dataLockEnable: Boolean) = sharedPreferences().edit().putBoolean("dataLockEnable", dataLockEnable).apply()

    fun getPostedHourlyUsage(): Long = sharedPreferences().getLong("postedHourlyUsage", 0)

    fun setPostedHourlyUsage(postedHourlyUsage: Long) = sharedPreferences().edit().putLong("postedHourlyUsage", postedHourlyUsage).apply()

    fun getDataUnLockAppEnable() = sharedPreferences().getBoolean("dataUnLockAppEnable", false)

    fun setDataUnLockAppEnable(dataUnLockAppEnable: Boolean) = sharedPreferences().edit().putBoolean("dataUnLockAppEnable", dataUnLockAppEnable).apply()

    fun getPrefsInitTelSms() = sharedPreferences().getBoolean("prefsInitTelSms", false)

    fun setPrefsInitTelSms(prefsInitTelSms: Boolean) = sharedPreferences().edit().putBoolean("prefsInitTelSms", prefsInitTelSms).apply()

    // Stored as JSON; an empty string reads back as null.
    fun getQuickLaunchAppList(): List<String>? = sharedPreferences().getString("quickLaunchAppList", null)?.let {
        // The cast to List<String> is unchecked. Gson parses into a raw List, so the elements are
        // whatever the JSON held; a list written by the setter below holds Strings. A non-string
        // element would only fail where a caller uses it as a String. Malformed JSON makes Gson
        // throw here instead of returning null.
        if (it.isEmpty()) null else HowUseApi.gson.fromJson(it, List::class.java)
    } as List<String>?

    fun setQuickLaunchAppList(quickLaunchAppList: List<String>?) =
        sharedPreferences().edit().putString("quickLaunchAppList", if (quickLaunchAppList == null) null else HowUseApi.gson.toJson(quickLaunchAppList)).apply()

    fun getQuickLaunchEnable(): Boolean = sharedPreferences().getBoolean("quickLaunchEnable", true)

    fun setQuickLaunchEnable(quickLaunchEnable: Boolean) = sharedPreferences().edit().putBoolean("quickLaunchEnable", quickLaunchEnable).apply()

    /**
     * Uses the same defaults as floating_view_x/y below (1f and 0.85f), but under separate keys.
     * Writing one pair never updates the other.
     */
    fun getQuickLaunchXPosition() = sharedPreferences().getFloat("quickLaunchXPosition", 1f)

    fun setQuickLaunchXPosition(quickLaunchXPosition: Float) = sharedPreferences().edit().putFloat("quickLaunchXPosition", quickLaunchXPosition).apply()

    fun getQuickLaunchYPosition() = sharedPreferences().getFloat("quickLaunchYPosition", 0.85f)

    fun setQuickLaunchYPosition(quickLaunchYPosition: Float) = sharedPreferences().edit().putFloat("quickLaunchYPosition", quickLaunchYPosition).apply()

    fun getDayLimitEnable() = sharedPreferences().getBoolean("dayLimitEnable", true)

    fun setDayLimitEnable(dayLimitEnable: Boolean) = sharedPreferences().edit().putBoolean("dayLimitEnable", dayLimitEnable).apply()

    /**
     * Reads 0 when unset, as does permissionCountPost. Getting and then setting is two separate
     * operations.
     */
    fun getPermissionCountPhone(): Int = sharedPreferences().getInt("permissionCountPhone", 0)

    fun setPermissionCountPhone(permissionCountPhone: Int) = sharedPreferences().edit().putInt("permissionCountPhone", permissionCountPhone).apply()

    fun getPermissionCountPost(): Int = sharedPreferences().getInt("permissionCountPost", 0)

    fun setPermissionCountPost(permissionCountPost: Int) = sharedPreferences().edit().putInt("permissionCountPost", permissionCountPost).apply()

    fun getPremiumEndTime(): Long = sharedPreferences().getLong("premiumEndTime", 0)

    fun setPremiumEndTime(premiumEndTime: Long) = sharedPreferences().edit().putLong("premiumEndTime", premiumEndTime).apply()

    fun getLastPremiumEndTime(): Long = sharedPreferences().getLong("lastPremiumEndTime", 0)

    fun setLastPremiumEndTime(lastPremiumEndTime: Long) = sharedPreferences().edit().putLong("lastPremiumEndTime", lastPremiumEndTime).apply()

    /**
     * Unset reads as "" rather than null. Passing null to the setter removes the key, since
     * Android's putString treats null as remove. After setOldRefreshToken(null), this reads ""
     * again.
     */
    fun getOldRefreshToken(): String? = sharedPreferences().getString("old_refresh_token", "")

    fun setOldRefreshToken(oldRefreshToken: String?) = sharedPreferences().edit().putString("old_refresh_token", oldRefreshToken).apply()

    /**
     * Unset reads as TimeUnit.MINUTES.toMillis(30), which is 1,800,000.
     */
    fun getDirectLockTimeRecent(): Long = sharedPreferences().getLong("directLockTimeRecent", TimeUnit.MINUTES.toMillis(30))

    fun setDirectLockTimeRecent(directLockTimeRecent: Long) = sharedPreferences().edit().putLong("directLockTimeRecent", directLockTimeRecent).apply()

    // Stored as JSON; an empty string reads back as null.
    fun getPriorityGroup(): List<String>? = sharedPreferences().getString("priorityGroup", null)?.let {
        // Same parsing as the quick-launch list: an unchecked cast of Gson's raw List, an
        // exception on malformed JSON, and null for both a missing key and an empty string.
        if (it.isEmpty()) null else HowUseApi.gson.fromJson(it, List::class.java)
    } as List<String>?

    fun setPriorityGroup(priorityGroup: List<String>?) =
        sharedPreferences().edit().putString("priorityGroup", if (priorityGroup == null) null else HowUseApi.gson.toJson(priorityGroup)).apply()

    /**
     * Reads 0L when unset, as do the three other fix-block values below.
     */
    fun getFixBlockTargetMillis(): Long = sharedPreferences().getLong("fix_block_target_millis", 0L)

    fun setFixBlockTargetMillis(fixBlockTargetMillis: Long) = sharedPreferences().edit().putLong("fix_block_target_millis", fixBlockTargetMillis).apply()

    fun getFixBlockReserveMillis(): Long = sharedPreferences().getLong("fix_block_reserve_millis", 0L)

    fun setFixBlockReserveMillis(fixBlockReserveMillis: Long) = sharedPreferences().edit().putLong("fix_block_reserve_millis", fixBlockReserveMillis).apply()

    fun getFixBlockAppTargetMillis(): Long = sharedPreferences().getLong("fix_block_app_target_millis", 0L)

    fun setFixBlockAppTargetMillis(fixBlockAppTargetMillis: Long) = sharedPreferences().edit().putLong("fix_block_app_target_millis", fixBlockAppTargetMillis).apply()

    fun getFixBlockAppReserveMillis(): Long = sharedPreferences().getLong("fix_block_app_reserve_millis", 0L)

    fun setFixBlockAppReserveMillis(fixBlockAppReserveMillis: Long) = sharedPreferences().edit().putLong("fix_block_app_reserve_millis", fixBlockAppReserveMillis).apply()

    fun getFreeUnlockDateTime() = sharedPreferences().getLong("freeUnlockDateTime", 0L)

    fun setFreeUnlockDateTime(freeUnlockDateTime: Long) = sharedPreferences().edit().putLong("freeUnlockDateTime", freeUnlockDateTime).apply()

    /**
     * Unset reads as 1L, not 0L, so a caller checking for 0 will not see this as unset.
     */
    fun getRecentNoticeTime() = sharedPreferences().getLong("recentNoticeTime", 1L)

    fun setRecentNoticeTime(recentNoticeTime: Long) = sharedPreferences().edit().putLong("recentNoticeTime", recentNoticeTime).apply()

    /**
     * As with the old refresh token, unset or a stored null both read back as "".
     */
    fun getFcmToken(): String? = sharedPreferences().getString("fcmToken", "")

    fun setFcmToken(fcmToken: String?) = sharedPreferences().edit().putString("fcmToken", fcmToken).apply()

    fun getFreeUnlockEnable() = sharedPreferences().getBoolean("freeUnlockEnable", true)

    fun setFreeUnlockEnable(freeUnlockEnable: Boolean) = sharedPreferences().edit().putBoolean("freeUnlockEnable", freeUnlockEnable).apply()

    fun getPremiumUnlock(): Int = sharedPreferences().getInt("premiumUnlock", 0)

    fun setPremiumUnlock(premiumUnlock: Int) = sharedPreferences().edit().putInt("premiumUnlock", premiumUnlock).apply()

    fun getPopupAdEnable() = sharedPreferences().getBoolean("popupAdEnable", true)

    fun setPopupAdEnable(popupAdEnable: Boolean) = sharedPreferences().edit().putBoolean("popupAdEnable", popupAdEnable).apply()

    fun getFindEmail(): String? = sharedPreferences().getString("findEmail", null)

    fun setFindEmail(findEmail: String?) = sharedPreferences().edit().putString("findEmail", findEmail).apply()

    fun getSynchronizePremiumDate() = sharedPreferences().getString("synchronizePremiumDate", null)

    fun setSynchronizePremiumDate(synchronizePremiumDate: String?) = sharedPreferences().edit().putString("synchronizePremiumDate", synchronizePremiumDate).apply()

    fun getAvailableModifyEnd(): Int = sharedPreferences().getInt("availableModifyEnd", 0)

    fun setAvailableModifyEnd(availableModifyEnd: Int) = sharedPreferences().edit().putInt("availableModifyEnd", availableModifyEnd).apply()

    /**
     * Reads null when unset. Setting null removes the key, so it reads null again.
     */
    fun getLanguageSetting() = sharedPreferences().getString("languageSetting", null)

    fun setLanguageSetting(languageSetting: String?) = sharedPreferences().edit().putString("languageSetting", languageSetting).apply()

    fun getNoticePremiumWillExpire() = sharedPreferences().getString("noticePremiumWillExpire", null)

    fun setNoticePremiumWillExpire(noticePremiumWillExpire: String?) = sharedPreferences().edit().putString("noticePremiumWillExpire", noticePremiumWillExpire).apply()

    /**
     * The default comes from DurationFormatter on every call, whether or not a value is stored,
     * because arguments are evaluated before getLong.
     */
    fun getUsageTimeInterval(): Long = sharedPreferences().getLong("usageTimeInterval", DurationFormatter.instance.toMillis(1, 0, 0))

    fun setUsageTimeInterval(usageTimeInterval: Long) = sharedPreferences().edit().putLong("usageTimeInterval", usageTimeInterval).apply()

    /**
     * Same eager default as getUsageTimeInterval, here with arguments (0, 5, 0).
     */
    fun getUsageAppTimeInterval(): Long = sharedPreferences().getLong("usageAppTimeInterval", DurationFormatter.instance.toMillis(0, 5, 0))

    fun setUsageAppTimeInterval(usageAppTimeInterval: Long) = sharedPreferences().edit().putLong("usageAppTimeInterval", usageAppTimeInterval).apply()

    fun getAvailableModifyStart(): Int = sharedPreferences().getInt("availableModifyStart", 0)

    fun setAvailableModifyStart(availableModifyStart: Int) = sharedPreferences().edit().putInt("availableModifyStart", availableModifyStart).apply()

    fun getUsageAlertMs() = sharedPreferences().getLong("usageAlertMs", 0)

    fun setUsageAlertMs(usageAlertMs: Long) = sharedPreferences().edit().putLong("usageAlertMs", usageAlertMs).apply()

    fun getUnlockNotiEnable() = sharedPreferences().getBoolean("unlockNotiEnable", true)

    fun setUnlockNotiEnable(unlockNotiEnable: Boolean) = sharedPreferences().edit().putBoolean("unlockNotiEnable", unlockNotiEnable).apply()

    fun getHabitNotiEnable() = sharedPreferences().getBoolean("habitNotiEnable", true)

    fun setHabitNotiEnable(habitNotiEnable: Boolean) = sharedPreferences().edit().putBoolean("habitNotiEnable", habitNotiEnable).apply()

    /**
     * The key string, not the function name, identifies the stored value. Renaming
     * "floating_view_x" would make existing installs fall back to 1f.
     */
    fun getFloatingViewX() = sharedPreferences().getFloat("floating_view_x", 1f)

    fun setFloatingViewX(viewX: Float) = sharedPreferences().edit().putFloat("floating_view_x", viewX).apply()

    fun getFloatingViewY() = sharedPreferences().getFloat("floating_view_y", 0.85f)

    fun setFloatingViewY(viewY: Float) = sharedPreferences().edit().putFloat("floating_view_y", viewY).apply()

    /**
     * Unset reads as 0.5f, while memoAlpha below defaults to 0.8f.
     */
    fun getFloatingAlpha() = sharedPreferences().getFloat("floatingAlpha", 0.5f)

    fun setFloatingAlpha(alpha: Float) = sharedPreferences().edit().putFloat("floatingAlpha", alpha).apply()

    fun getWiseSayReceiveTime() = sharedPreferences().getLong("wiseSayReceiveTime", 0L)

    fun setWiseSayReceiveTime(time: Long) = sharedPreferences().edit().putLong("wiseSayReceiveTime", time).apply()

    fun getWiseTodayEnable() = sharedPreferences().getBoolean("wiseTodayEnable", true)

    fun setWiseTodayEnable(enable: Boolean) = sharedPreferences().edit().putBoolean("wiseTodayEnable", enable).apply()

    fun getWiseMs() = sharedPreferences().getLong("wiseMs", 0L)

    fun setWiseMs(time: Long) = sharedPreferences().edit().putLong("wiseMs", time).apply()

    /**
     * Unset reads as 0.8f.
     */
    fun getMemoAlpha() = sharedPreferences().getFloat("memoAlpha", 0.8f)

    fun setMemoAlpha(alpha: Float) = sharedPreferences().edit().putFloat("memoAlpha", alpha).apply()

    fun getSaveLockRecentId() = sharedPreferences().getLong("saveLockRecentId", 0L)

    fun setSaveLockRecentId(id: Long) = sharedPreferences().edit().putLong("saveLockRecentId", id).apply()

    fun getLockModeEnableTime() = sharedPreferences().getLong("lockModeEnableTime", 0L)

    fun setLockModeEnableTime(time: Long) = sharedPreferences().edit().putLong("lockModeEnableTime", time).apply()

    fun getHabitOfflineId() = sharedPreferences().getLong("habitOfflineId", 0L)

    fun setHabitOfflineId(id: Long) = sharedPreferences().edit().putLong("habitOfflineId", id).apply()

    /**
     * Defaults to -1 rather than 0, so a stored id of 0 can be told apart from no stored id.
     */
    fun getAppUsageListWidgetId() = sharedPreferences().getInt("appUsageListWidgetId", -1)

    fun setAppUsageListWidgetId(widgetId: Int) = sharedPreferences().edit().putInt("appUsageListWidgetId", widgetId).apply()

    fun getIsOnboardingFinished() = sharedPreferences().getBoolean("isOnboardingFinished", false)

    fun setIsOnboardingFinished(isOnboardingFinished: Boolean) = sharedPreferences().edit().putBoolean("isOnboardingFinished", isOnboardingFinished).apply()

    fun getIsUnderAge(): Boolean = sharedPreferences().getBoolean("isUnderAge", false)

    fun setIsUnderAge(isUnderAge: Boolean) = sharedPreferences().edit().putBoolean("isUnderAge", isUnderAge).apply()

    /**
     * The key is "KEY_USER_IDX", unlike the camelCase keys around it. Renaming it would leave
     * stored ids unread and return 0L.
     */
    fun getUserIdx() = sharedPreferences().getLong("KEY_USER_IDX", 0L)

    fun setUserIdx(userIndex: Long) = sharedPreferences().edit().putLong("KEY_USER_IDX", userIndex).apply()

    /**
     * Reads null when unset. A null passed to the setter removes the key.
     */
    fun getNationCode() = sharedPreferences().getString("nationCode", null)

    fun setNationCode(nationCode: String?) = sharedPreferences().edit().putString("nationCode", nationCode).apply()

    fun getPassword() = sharedPreferences().getString("password", null)

    fun setPassword(password: String?) = sharedPreferences().edit().putString("password", password).apply()

    fun getNewPassword() = sharedPreferences().getString("newPassword", null)

    fun setNewPassword(newPassword: String?) = sharedPreferences().edit().putString("newPassword", newPassword).apply()

    /**
     * Unset reads as 0, as do lockScreenBackgroundColor, lockScreenTextType and lockMode below.
     */
    fun getAppThemeStyle() = sharedPreferences().getInt("appThemeStyle", 0)

    fun setAppThemeStyle(appThemeStyle: Int) = sharedPreferences().edit().putInt("appThemeStyle", appThemeStyle).apply()

    fun getOldGoodsTheme() = sharedPreferences().getBoolean("oldGoodsTheme", false)

    fun setOldGoodsTheme(oldGoodsTheme: Boolean) = sharedPreferences().edit().putBoolean("oldGoodsTheme", oldGoodsTheme).apply()

    fun getOldGoodsRemoveAds() = sharedPreferences().getBoolean("oldGoodsRemoveAds", false)

    fun setOldGoodsRemoveAds(oldGoodsRemoveAds: Boolean) = sharedPreferences().edit().putBoolean("oldGoodsRemoveAds", oldGoodsRemoveAds).apply()

    fun getOldGoodsLimitLock() = sharedPreferences().getBoolean("oldGoodsLimitLock", false)

    fun setOldGoodsLimitLock(oldGoodsLimitLock: Boolean) = sharedPreferences().edit().putBoolean("oldGoodsLimitLock", oldGoodsLimitLock).apply()

    fun getModifyLockEnable() = sharedPreferences().getBoolean("modifyLockEnable", false)

    fun setModifyLockEnable(modifyLockEnable: Boolean) = sharedPreferences().edit().putBoolean("modifyLockEnable", modifyLockEnable).apply()

    fun getModifyAvailableEnable() = sharedPreferences().getBoolean("modifyAvailableEnable", false)

    fun setModifyAvailableEnable(modifyAvailableEnable: Boolean) = sharedPreferences().edit().putBoolean("modifyAvailableEnable", modifyAvailableEnable).apply()

    fun getModifyLockEnableTime() = sharedPreferences().getLong("modifyLockEnableTime", 0L)

    fun setModifyLockEnableTime(modifyLockEnableTime: Long) = sharedPreferences().edit().putLong("modifyLockEnableTime", modifyLockEnableTime).apply()

    fun getModifyAvailableEnableTime() = sharedPreferences().getLong("modifyAvailableEnableTime", 0L)

    fun setModifyAvailableEnableTime(modifyLockEnableTime: Long) = sharedPreferences().edit().putLong("modifyAvailableEnableTime", modifyLockEnableTime).apply()

    fun getAlertReviewTime() = sharedPreferences().getLong("alertReviewTime", 0L)

    fun setAlertReviewTime(time: Long) = sharedPreferences().edit().putLong("alertReviewTime", time).apply()

    fun getAccessibilityNotiTrigger() = sharedPreferences().getBoolean("accessibilityNotiTrigger", false)

    fun setAccessibilityNotiTrigger(accessibilityNotiTrigger: Boolean) = sharedPreferences().edit().putBoolean("accessibilityNotiTrigger", accessibilityNotiTrigger).apply()

    fun getAllLockBeforeNotiEnable() = sharedPreferences().getBoolean("allLockBeforeNotiEnable", true)

    fun setAllLockBeforeNotiEnable(allLockBeforeNotiEnable: Boolean) = sharedPreferences().edit().putBoolean("allLockBeforeNotiEnable", allLockBeforeNotiEnable).apply()

    fun getAppLockBeforeNotiEnable() = sharedPreferences().getBoolean("appLockBeforeNotiEnable", true)

    fun setAppLockBeforeNotiEnable(appLockBeforeNotiEnable: Boolean) = sharedPreferences().edit().putBoolean("appLockBeforeNotiEnable", appLockBeforeNotiEnable).apply()

    /**
     * Unset reads as "". A null passed to setCategoryNames removes the key, so it also reads back
     * as "". Compare getWidgetSettings, which reads null.
     */
    fun getCategoryNames() = sharedPreferences().getString("categoryNames", "")

    fun setCategoryNames(value: String?) = sharedPreferences().edit().putString("categoryNames", value).apply()

    fun getNotificationEnable() = sharedPreferences().getBoolean("notificationEnable", true)

    fun setNotificationEnable(notificationEnable: Boolean) = sharedPreferences().edit().putBoolean("notificationEnable", notificationEnable).apply()

    fun getAutoBackupEnable() = sharedPreferences().getBoolean("autoBackupEnable", true)

    fun setAutoBackupEnable(autoBackupEnable: Boolean) = sharedPreferences().edit().putBoolean("autoBackupEnable", autoBackupEnable).apply()

    fun getPasswordPass() = sharedPreferences().getBoolean("passwordPass", false)

    fun setPasswordPass(passwordPass: Boolean) = sharedPreferences().edit().putBoolean("passwordPass", passwordPass).apply()

    fun getWidgetSettings() = sharedPreferences().getString("widgetSettings", null)

    fun setWidgetSettings(value: String?) = sharedPreferences().edit().putString("widgetSettings", value).apply()

    /**
     * Stores the int index, not the Weekday itself; unset reads as Weekday.MONDAY.index. Stored
     * values keep the index they had when written, so changing Weekday's index numbering changes
     * what old values mean.
     */
    fun getStartDayOfWeek(): Int = sharedPreferences().getInt("startDayOfWeek", Weekday.MONDAY.index)

    fun setStartDayOfWeek(value: Int) = sharedPreferences().edit().putInt("startDayOfWeek", value).apply()

    fun getLockBackgroundPicture() = sharedPreferences().getString("lockBackgroundPicture", null)

    fun setLockBackgroundPicture(value: String?) = sharedPreferences().edit().putString("lockBackgroundPicture", value).apply()

    fun getLockScreenBackgroundColor(): Int = sharedPreferences().getInt("lockScreenBackgroundColor", 0)

    fun setLockScreenBackgroundColor(value: Int) = sharedPreferences().edit().putInt("lockScreenBackgroundColor", value).apply()

    /**
     * Kotlin evaluates the default argument before getLong runs, on every call, even when a colour
     * is stored. So this needs Application.context() to be available and resolves R.color.white
     * each time. When unset, it reads as that resolved colour int.
     */
    fun getLockScreenTextColor(): Int = sharedPreferences().getInt("lockScreenTextColor", ContextCompat.getColor(Application.context(), R.color.white))

    fun setLockScreenTextColor(value: Int) = sharedPreferences().edit().putInt("lockScreenTextColor", value).apply()

    fun getLockScreenTextEnable() = sharedPreferences().getBoolean("lockScreenTextEnable", true)

    fun setLockScreenTextEnable(value: Boolean) = sharedPreferences().edit().putBoolean("lockScreenTextEnable", value).apply()

    fun getLockScreenMineText() = sharedPreferences().getString("lockScreenMineText", null)

    fun setLockScreenMineText(value: String?) = sharedPreferences().edit().putString("lockScreenMineText", value).apply()

    fun getLockScreenTextType(): Int = sharedPreferences().getInt("lockScreenTextType", 0)

    fun setLockScreenTextType(value: Int) = sharedPreferences().edit().putInt("lockScreenTextType", value).apply()

    fun getCheckOldGoods() = sharedPreferences().getBoolean("checkOldGoods", false)

    fun setCheckOldGoods(value: Boolean) = sharedPreferences().edit().putBoolean("checkOldGoods", value).apply()

    fun getCheckTimeOfOverlay() = sharedPreferences().getString("checkTimeOfOverlay", null)

    fun setCheckTimeOfOverlay(value: String?) = sharedPreferences().edit().putString("checkTimeOfOverlay", value).apply()

    fun getIsFirstBatteryOptimization() = sharedPreferences().getBoolean("isFirstBatteryOptimization", false)

    fun setIsFirstBatteryOptimization(value: Boolean) = sharedPreferences().edit().putBoolean("isFirstBatteryOptimization", value).apply()

    fun getCheckTimeOfBatteryOptimization() = sharedPreferences().getString("checkTimeOfBatteryOptimization", null)

    fun setCheckTimeOfBatteryOptimization(value: String?) = sharedPreferences().edit().putString("checkTimeOfBatteryOptimization", value).apply()

    fun getIsAccessibilityDeny() = sharedPreferences().getBoolean("isAccessibilityDeny", false)

    fun setIsAccessibilityDeny(value: Boolean) = sharedPreferences().edit().putBoolean("isAccessibilityDeny", value).apply()

    fun getIsBatteryOptimizationDeny() = sharedPreferences().getBoolean("isBatteryOptimizationDeny", false)

    fun setIsBatteryOptimizationDeny(value: Boolean) = sharedPreferences().edit().putBoolean("isBatteryOptimizationDeny", value).apply()

    fun getIsUserInfoUpdate() = sharedPreferences().getBoolean("isUserInfoUpdate", false)

    fun setIsUserInfoUpdate(value: Boolean) = sharedPreferences().edit().putBoolean("isUserInfoUpdate", value).apply()

    fun getIsUserInfoUpdateByPayment() = sharedPreferences().getBoolean("isUserInfoUpdateByPayment", false)

    fun setIsUserInfoUpdateByPayment(value: Boolean) = sharedPreferences().edit().putBoolean("isUserInfoUpdateByPayment", value).apply()

    fun getIsModifyTooltip() = sharedPreferences().getBoolean("isModifyTooltip", true)

    fun setIsModifyTooltip(value: Boolean) = sharedPreferences().edit().putBoolean("isModifyTooltip", value).apply()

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

    fun getLockMode() = sharedPreferences().getInt("lockMode", 0)

    fun setLockMode(value: Int) = sharedPreferences().edit().putInt("lockMode", value).apply()
}
