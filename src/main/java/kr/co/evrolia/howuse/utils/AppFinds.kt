/*
 * Finds which installed packages handle the home, settings, SMS, dial, call, camera and web-link
 * intents, by asking the package manager and merging the answers with fixed lists of package
 * names. The companion functions run a fresh query on every call. An instance instead takes a
 * snapshot of the settings, home and call-related packages when it is constructed. isPhonePackage
 * and isSettingsAllowed then test a package name against that snapshot. Every lookup goes through
 * the context returned by Application.getContextRef().
 */
package kr.co.evrolia.howuse.utils

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.provider.Telephony
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.db.PackageInfo as PackageDb

/**
 * 특정 앱을 찾기 위한 유틸클래스.
 */
class AppFinds {

    companion object {
        const val VENDING_PACKAGE = "com.android.vending"
        /**
         * This is a key, not a package name; isPhonePackage treats it as phone-related and
         * MergedPackages always includes it.
         */
        const val USAGE_PACKAGES_KEY = "usage_pkgs"
        const val SETTINGS_PACKAGE = "com.android.settings"

        /**
         * The intent objects below are shared. Code that must change one makes a copy first, as
         * callPackages does with Intent(SMS_INTENT).
         */
        @JvmField
        val SETTINGS_INTENT = Intent(Settings.ACTION_SETTINGS)
        @JvmField
        val HOME_INTENT = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) }
        @JvmField
        val LAUNCHER_INTENT = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }

        /**
         * An "smsto:" URI with no recipient matches any activity that can start composing an SMS.
         */
        @JvmField
        val SMS_INTENT = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))

        @JvmField
        val DIAL_INTENT = Intent(Intent.ACTION_DIAL)

        /**
         * Queried together with DIAL_INTENT in getDialPackages, so apps that only handle direct
         * calls are counted too.
         */
        @JvmField
        val CALL_INTENT = Intent(Intent.ACTION_CALL, Uri.parse("tel:"))

        @JvmField
        val KAKAO_PACKAGES = listOf("com.kakao.talk")

        @JvmField
        val WHITELIST_BASE = listOf("kr.co.evrolia.howuse", "com.android.vpndialogs", VENDING_PACKAGE, SETTINGS_PACKAGE, "com.android.systemui")

        @JvmField
        val WHITELIST_EXTENDED = listOf("kr.co.evrolia.howuse", "com.google.android.packageinstaller", "com.google.android.googlequicksearchbox", "com.samsung.android.MtpApplication", SETTINGS_PACKAGE, "com.android.systemui", "com.android.documentsui", "android")

        /**
         * Seeds getSettingsAppPackages. Outside this class it is reachable only as the copy
         * returned by getKnownSystemPackages.
         */
        private val KNOWN_SYSTEM_PACKAGES = listOf(
                "com.samsung.accessibility",
                "com.sec.android.app.safetyassurance",
                "com.samsung.android.app.contacts",
                "com.samsung.android.emergency",
                "com.google.android.gms",
                "com.google.android.cellbroadcastreceiver",
                "com.google.android.permissioncontroller",
                "com.samsung.android.privateshare",
                "com.samsung.android.app.clockpack",
                "com.osp.app.signin",
                "com.rsupport.rs.activity.rsupport.aas2",
                "com.skt.t_smart_charge",
                "com.samsung.android.app.sharelive",
                "com.samsung.android.app.routines",
                "com.samsung.android.lool",
                "com.samsung.android.forest",
                "com.samsung.android.themestore",
                "com.samsung.android.da.daagent",
                "com.google.android.projection.gearhead",
                "com.microsoft.appmanager",
                "com.samsung.SMT.CheckVoiceData"
        )

        /** A shared instance. */
        val finder by lazy { AppFinds() }

        /** The fixed list of system packages that count as settings-related. */
        @JvmStatic
        fun getKnownSystemPackages(): Set<String> = KNOWN_SYSTEM_PACKAGES.toSet()

        @JvmField
        val VIDEO_IMAGE_MIME_TYPES = arrayOf("video/*", "image/*")

        @JvmField
        val DOCUMENT_EXTENSIONS = arrayOf("pdf", "hwp", "ppt", "txt", "xls", "csv", "doc")


        /**
         * 검색엔진 패키지명을 가져온다. (안드로이드의 뷰 이벤트를 처리하는 모든 앱은 포함된다.)
         */
        @JvmStatic
        fun getGoogleViewPackages(): Set<String> {
            val context = Application.getContextRef()
            val packageManager = context.packageManager
            // Any activity that opens http links matches this intent, so every browser-like app is
            // returned, not only a search engine.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
            val activities = packageManager.queryIntentActivities(intent, 0)
            // mapNotNull drops results that have no activityInfo. toSet merges an app that has
            // several matching activities into one entry.
            return activities.asSequence().mapNotNull {
                it?.activityInfo?.packageName
            }.toSet()
        }

        /**
         * 카메라 패키지명을 가져온다.
         */
        @JvmStatic
        fun getCameraPackages(): Set<String> {
            val context = Application.getContextRef()
            val packageManager = context.packageManager
            // This action string is the same value as MediaStore.ACTION_IMAGE_CAPTURE.
            val intent = Intent("android.media.action.IMAGE_CAPTURE")

            val activities = packageManager.queryIntentActivities(intent, 0)
            return activities.asSequence().mapNotNull {
                it?.activityInfo?.packageName
            }.toSet()
        }

        /**
         * 홈 앱 패키지명을 가져온다. 설정 앱은 제외된다.
         */
        @JvmStatic
        fun getHomeAppPackages(): Set<String> {
            val context = Application.getContextRef()
            val packageManager = context.packageManager

            return packageManager.queryIntentActivities(HOME_INTENT, 0).asSequence().mapNotNull {
                it.activityInfo.packageName
            }.filter {
                // The settings package is removed even when it answers the home intent. This keeps
                // it out of homePackages and MergedPackages.
                it != SETTINGS_PACKAGE
            }.toSet()
        }

        /**
         * 설정 앱 패키지명을 가져온다.
         */
        @JvmStatic
        fun getSettingsAppPackages(): Set<String> {
            val context = Application.getContextRef()
            val packageManager = context.packageManager
            val list = packageManager.queryIntentActivities(SETTINGS_INTENT, 0)
            // Starts from the fixed list and adds every ACTION_SETTINGS resolver; a package found
            // in both appears once.
            return KNOWN_SYSTEM_PACKAGES.toMutableSet().apply {
                addAll(list.asSequence().mapNotNull {
                    it.activityInfo.packageName
                })
            }
        }

        /**
         * 메세지를 처리할 수 있는 앱 패키지명을 가져온다.
         */
        @JvmStatic
        fun getSmsPackages(): Set<String> {
            // The results are gathered in a list first. If the query throws, the list stays empty
            // and the function returns an empty set instead of an exception.
            val smsPackages = mutableListOf<ResolveInfo>()
            val context = Application.getContextRef()
            val packageManager = context.packageManager
            try {
                smsPackages.addAll(packageManager.queryIntentActivities(SMS_INTENT, 0))
            } catch (e:Exception) {
                // 조회 실패 시 무시한다.
            }

            return smsPackages.asSequence().mapNotNull {
                it?.activityInfo?.packageName
            }.toSet()
        }

        /**
         * 전화를 처리하는 패키지명을 가져온다.
         */
        @JvmStatic
        fun getDialPackages(): Set<String> {
            val dailPackages = mutableListOf<ResolveInfo>()
            val context = Application.getContextRef()
            val packageManager = context.packageManager
            // The dial query and the call query are guarded separately, so one failing does not
            // lose the other's results. A dialer that handles both intents still appears once
            // after toSet.
            try {
                dailPackages.addAll(packageManager.queryIntentActivities(DIAL_INTENT, 0))
            } catch (e : Exception) {
                // 조회 실패 시 무시한다.
            }

            try {
                dailPackages.addAll(packageManager.queryIntentActivities(CALL_INTENT, 0))
            } catch (e: Exception) {
                // 조회 실패 시 무시한다.
            }

            return dailPackages.asSequence().mapNotNull {
                it?.activityInfo?.packageName
            }.toSet()
        }
    }

    /**
     * Built once per instance. It combines the fixed names below with the default SMS app and the
     * dial app, when each can be resolved.
     */
    private val callPackages: Set<String> = run {
        val context = Application.getContextRef()
        mutableSetOf(
                "com.android.intentresolver",
                "android",
                "com.google.android.incallui",
                "com.android.incallui",
                "com.lge.ltecall",
                "com.pantech.app.vt",
                "com.samsung.android.incallui",
                "com.android.server.telecom",
                "com.samsung.android.app.telephonyui",
                "com.samsung.android.dialer"
        ).apply {
            // 기본 메세지 앱을 확인한다.
            val messagePackage = try {
                // A copy is made so that setting its package does not change the shared
                // SMS_INTENT.
                val messageIntent = Intent(SMS_INTENT)
                val messagePackage = Telephony.Sms.getDefaultSmsPackage(context)
                // When a default SMS package is known, the intent is restricted to it, so
                // resolveActivity returns that app. Otherwise the choice is left to the system.
                if(messagePackage != null) {
                    messageIntent.`package` = messagePackage
                }
                val resolveInfo = context.packageManager.resolveActivity(messageIntent, 0)
                resolveInfo?.activityInfo?.packageName
            } catch (e:Exception) {
                null
            }
            if(messagePackage != null) {
                add(messagePackage)
            }

            val dailPackage = try {
                val dail = context.packageManager.resolveActivity(DIAL_INTENT, 0)
                dail?.activityInfo?.packageName
            } catch (e : Exception) {
                null
            }
            if(dailPackage != null) {
                add(dailPackage)
            }
        }
    }

    /**
     * This snapshot and homePackages below are taken at construction. Apps installed later are
     * seen only by a new instance.
     */
    val settingsPackages: Set<String> = getSettingsAppPackages()

    val homePackages: Set<String> = getHomeAppPackages()

    val settingsAppPackages: Set<String> @JvmName("settingsAppPackagesValue") get() = settingsPackages

    fun sms() = getSmsPackages()

    fun tel() = getDialPackages()

    /**
     * Both sets are queried again on every call. The union lists an app that handles both SMS and
     * calls once.
     */
    fun all() = sms() + tel()

    /**
     * 전화 관련 패키지인지 확인한다. 홈 앱은 제외된다.
     *
     * @param pkg 패키지명.
     * @return 전화 관련 패키지면 true.
     */
    fun isPhonePackage(pkg: String): Boolean {
        try {
            // Checked first, so a home app whose name contains "phone" still returns false.
            if(homePackages.contains(pkg)) {
                return false
            }

            if(pkg == USAGE_PACKAGES_KEY) {
                return true
            }

            if(callPackages.contains(pkg)) {
                return true
            }

            // A case-sensitive substring match, e.g. a name containing ".phone." returns true.
            if (pkg.contains("phone") || (pkg.contains("dialer"))) {
                return true
            }
        } catch (e: Exception) {
            // 이곳에서는 무조건 넘김
        }
        return false
    }

    /**
     * 설정이 허용된 경우에만,
     * 패키지명이 시스템 설정이거나, 설정(Action)에 매칭되는 경우 허용된다.
     *
     * @param pkg 패키지명.
     * @param isSettingAllowed 설정이 허용 인지 여부.
     * @return 허용되는 경우 true 아닌 경우 false
     */
    fun isSettingsAllowed(pkg: String?, isSettingAllowed : Boolean): Boolean {
        // A null package is refused whatever the flag is.
        if(pkg == null) {
            return false
        }
        try {
            if (isSettingAllowed) {
                // startsWith also admits names that extend the settings package, such as
                // SETTINGS_PACKAGE followed by ".suffix".
                return settingsPackages.contains(pkg) || pkg.startsWith(SETTINGS_PACKAGE)
            }
        } catch (e: Exception) {
            // 이곳에서는 무조건 넘김
        }
        return false
    }

    /**
     * 홈 앱, DB에 저장된 패키지, 사용량 키를 합친 집합.
     */
    object MergedPackages {
        /**
         * Built once, on first access to the object. The LinkedHashSet keeps insertion order (home
         * apps, then stored names, then the usage key), and a duplicate keeps its first position.
         */
        val packages: Set<String> = LinkedHashSet<String>().apply {
            addAll(getHomeAppPackages())
            addAll(PackageDb.getPackageNames())
            add(USAGE_PACKAGES_KEY)
        }
    }
}
