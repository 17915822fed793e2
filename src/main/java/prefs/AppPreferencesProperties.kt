package prefs

// Property forms of AppPreferences' accessors, for the callers that read and write them as
// properties, and the other names under which callers reach the same settings.

val AppPreferences.instance: AppPreferences get() = this

val AppPreferences.Instance: AppPreferences get() = this

fun AppPreferences.getInstance() = this

fun AppPreferences.clearAll() = clear()

fun AppPreferences.getLockDifficulty() = getLockMode()

fun AppPreferences.getPremiumUnlockCount() = getPremiumUnlock()

fun AppPreferences.getHabitLogId() = getHabitOfflineId()

fun AppPreferences.isMiniWindowEnabled() = getQuickLaunchEnable()

fun AppPreferences.setLanguageCode(language: String?) = setLanguageSetting(language)

fun AppPreferences.setWiseSayUpdatedAt(time: Long) = setWiseSayReceiveTime(time)

fun AppPreferences.getThemeColor() = getAppThemeStyle()

val AppPreferences.gcmId: String? get() = getFcmToken()

fun AppPreferences.setOnboardingFinished(finished: Boolean) = setIsOnboardingFinished(finished)

fun AppPreferences.getFreeUnlockTime() = getFreeUnlockDateTime()

fun AppPreferences.setFreeUnlockTime(time: Long) = setFreeUnlockDateTime(time)

fun AppPreferences.isFreeUnlockEnabled() = getFreeUnlockEnable()

fun AppPreferences.isUpsJoined() = sharedPreferences().getBoolean("upsJoined", false)

fun AppPreferences.setUpsJoined(joined: Boolean) = sharedPreferences().edit().putBoolean("upsJoined", joined).apply()

var AppPreferences.allLockBeforeNotiEnable: Boolean
    get() = getAllLockBeforeNotiEnable()
    set(value) = setAllLockBeforeNotiEnable(value)

var AppPreferences.appLockBeforeNotiEnable: Boolean
    get() = getAppLockBeforeNotiEnable()
    set(value) = setAppLockBeforeNotiEnable(value)

var AppPreferences.appThemeStyle: Int
    get() = getAppThemeStyle()
    set(value) = setAppThemeStyle(value)

var AppPreferences.appUsageListWidgetId: Int
    get() = getAppUsageListWidgetId()
    set(value) = setAppUsageListWidgetId(value)

var AppPreferences.autoBackupEnable: Boolean
    get() = getAutoBackupEnable()
    set(value) = setAutoBackupEnable(value)

var AppPreferences.availableModifyEnd: Int
    get() = getAvailableModifyEnd()
    set(value) = setAvailableModifyEnd(value)

var AppPreferences.availableModifyStart: Int
    get() = getAvailableModifyStart()
    set(value) = setAvailableModifyStart(value)

var AppPreferences.dailyReportEnable: Boolean
    get() = getDailyReportEnable()
    set(value) = setDailyReportEnable(value)

var AppPreferences.dailyReportSoundEnable: Boolean
    get() = getDailyReportSoundEnable()
    set(value) = setDailyReportSoundEnable(value)

var AppPreferences.dailyReportTime: Long
    get() = getDailyReportTime()
    set(value) = setDailyReportTime(value)

var AppPreferences.dataLimitByteMB: Long
    get() = getDataLimitByteMB()
    set(value) = setDataLimitByteMB(value)

var AppPreferences.dataLimitEnable: Boolean
    get() = getDataLimitEnable()
    set(value) = setDataLimitEnable(value)

var AppPreferences.dataUnLockAppEnable: Boolean
    get() = getDataUnLockAppEnable()
    set(value) = setDataUnLockAppEnable(value)

var AppPreferences.directLockTimeRecent: Long
    get() = getDirectLockTimeRecent()
    set(value) = setDirectLockTimeRecent(value)

var AppPreferences.fcmToken: String?
    get() = getFcmToken()
    set(value) = setFcmToken(value)

var AppPreferences.findEmail: String?
    get() = getFindEmail()
    set(value) = setFindEmail(value)

var AppPreferences.fixBlockAppReserveMillis: Long
    get() = getFixBlockAppReserveMillis()
    set(value) = setFixBlockAppReserveMillis(value)

var AppPreferences.fixBlockAppTargetMillis: Long
    get() = getFixBlockAppTargetMillis()
    set(value) = setFixBlockAppTargetMillis(value)

var AppPreferences.fixBlockReserveMillis: Long
    get() = getFixBlockReserveMillis()
    set(value) = setFixBlockReserveMillis(value)

var AppPreferences.fixBlockTargetMillis: Long
    get() = getFixBlockTargetMillis()
    set(value) = setFixBlockTargetMillis(value)

var AppPreferences.floatingAlpha: Float
    get() = getFloatingAlpha()
    set(value) = setFloatingAlpha(value)

var AppPreferences.freeUnlockDateTime: Long
    get() = getFreeUnlockDateTime()
    set(value) = setFreeUnlockDateTime(value)

var AppPreferences.freeUnlockEnable: Boolean
    get() = getFreeUnlockEnable()
    set(value) = setFreeUnlockEnable(value)

var AppPreferences.habitNotiEnable: Boolean
    get() = getHabitNotiEnable()
    set(value) = setHabitNotiEnable(value)

var AppPreferences.habitOfflineId: Long
    get() = getHabitOfflineId()
    set(value) = setHabitOfflineId(value)

var AppPreferences.isAccessibilityDeny: Boolean
    get() = getIsAccessibilityDeny()
    set(value) = setIsAccessibilityDeny(value)

var AppPreferences.isUnderAge: Boolean
    get() = getIsUnderAge()
    set(value) = setIsUnderAge(value)

var AppPreferences.isUserInfoUpdateByPayment: Boolean
    get() = getIsUserInfoUpdateByPayment()
    set(value) = setIsUserInfoUpdateByPayment(value)

var AppPreferences.languageSetting: String?
    get() = getLanguageSetting()
    set(value) = setLanguageSetting(value)

var AppPreferences.lockBackgroundPicture: String?
    get() = getLockBackgroundPicture()
    set(value) = setLockBackgroundPicture(value)

var AppPreferences.lockMode: Int
    get() = getLockMode()
    set(value) = setLockMode(value)

var AppPreferences.lockScreenBackgroundColor: Int
    get() = getLockScreenBackgroundColor()
    set(value) = setLockScreenBackgroundColor(value)

var AppPreferences.lockScreenMineText: String?
    get() = getLockScreenMineText()
    set(value) = setLockScreenMineText(value)

var AppPreferences.lockScreenTextColor: Int
    get() = getLockScreenTextColor()
    set(value) = setLockScreenTextColor(value)

var AppPreferences.mainCoverAccessibilityItem: Boolean
    get() = getMainCoverAccessibilityItem()
    set(value) = setMainCoverAccessibilityItem(value)

var AppPreferences.mainCoverAppLockFirst: Boolean
    get() = getMainCoverAppLockFirst()
    set(value) = setMainCoverAppLockFirst(value)

var AppPreferences.mainCoverEmptyAppLockFirst: Boolean
    get() = getMainCoverEmptyAppLockFirst()
    set(value) = setMainCoverEmptyAppLockFirst(value)

var AppPreferences.mainCoverFirst: Boolean
    get() = getMainCoverFirst()
    set(value) = setMainCoverFirst(value)

var AppPreferences.mainCoverHabitFirst: Boolean
    get() = getMainCoverHabitFirst()
    set(value) = setMainCoverHabitFirst(value)

var AppPreferences.modifyAvailableEnable: Boolean
    get() = getModifyAvailableEnable()
    set(value) = setModifyAvailableEnable(value)

var AppPreferences.modifyAvailableEnableTime: Long
    get() = getModifyAvailableEnableTime()
    set(value) = setModifyAvailableEnableTime(value)

var AppPreferences.modifyLockEnable: Boolean
    get() = getModifyLockEnable()
    set(value) = setModifyLockEnable(value)

var AppPreferences.modifyLockEnableTime: Long
    get() = getModifyLockEnableTime()
    set(value) = setModifyLockEnableTime(value)

var AppPreferences.myInfoEmail: String?
    get() = getMyInfoEmail()
    set(value) = setMyInfoEmail(value)

var AppPreferences.newPassword: String?
    get() = getNewPassword()
    set(value) = setNewPassword(value)

var AppPreferences.notificationEnable: Boolean
    get() = getNotificationEnable()
    set(value) = setNotificationEnable(value)

var AppPreferences.oldGoodsRemoveAds: Boolean
    get() = getOldGoodsRemoveAds()
    set(value) = setOldGoodsRemoveAds(value)

var AppPreferences.password: String?
    get() = getPassword()
    set(value) = setPassword(value)

var AppPreferences.passwordPass: Boolean
    get() = getPasswordPass()
    set(value) = setPasswordPass(value)

var AppPreferences.permissionCountPhone: Int
    get() = getPermissionCountPhone()
    set(value) = setPermissionCountPhone(value)

var AppPreferences.permissionCountPost: Int
    get() = getPermissionCountPost()
    set(value) = setPermissionCountPost(value)

var AppPreferences.postedHourlyUsage: Long
    get() = getPostedHourlyUsage()
    set(value) = setPostedHourlyUsage(value)

var AppPreferences.prefsInitTelSms: Boolean
    get() = getPrefsInitTelSms()
    set(value) = setPrefsInitTelSms(value)

var AppPreferences.priorityGroup: List<String>?
    get() = getPriorityGroup()
    set(value) = setPriorityGroup(value)

var AppPreferences.quickLaunchAppList: List<String>?
    get() = getQuickLaunchAppList()
    set(value) = setQuickLaunchAppList(value)

var AppPreferences.quickLaunchEnable: Boolean
    get() = getQuickLaunchEnable()
    set(value) = setQuickLaunchEnable(value)

var AppPreferences.recentNoticeTime: Long
    get() = getRecentNoticeTime()
    set(value) = setRecentNoticeTime(value)

var AppPreferences.saveLockRecentId: Long
    get() = getSaveLockRecentId()
    set(value) = setSaveLockRecentId(value)

var AppPreferences.startDayOfWeek: Int
    get() = getStartDayOfWeek()
    set(value) = setStartDayOfWeek(value)

var AppPreferences.unlockNotiEnable: Boolean
    get() = getUnlockNotiEnable()
    set(value) = setUnlockNotiEnable(value)

var AppPreferences.usageAppTimeInterval: Long
    get() = getUsageAppTimeInterval()
    set(value) = setUsageAppTimeInterval(value)

var AppPreferences.usageTimeInterval: Long
    get() = getUsageTimeInterval()
    set(value) = setUsageTimeInterval(value)

var AppPreferences.widgetSettings: String?
    get() = getWidgetSettings()
    set(value) = setWidgetSettings(value)

var AppPreferences.wiseMs: Long
    get() = getWiseMs()
    set(value) = setWiseMs(value)

var AppPreferences.wiseTodayEnable: Boolean
    get() = getWiseTodayEnable()
    set(value) = setWiseTodayEnable(value)
