/*
 * Gathers, off the main thread, the names of installed packages that open document or media types
 * or that declare no activities, and passes the set to a callback. create starts a GlobalScope
 * coroutine that awaits createAsync. createAsync runs three PackageManager passes into one set,
 * removes home-screen apps from the first two passes' results, and removes WHITELIST_BASE entries
 * at the end. A failing document or media query is skipped on its own without stopping the other
 * queries.
 */
package kr.co.evrolia.howuse.service.tools

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.utils.AppFinds

/**
 * 보이지 않는 패키지 검사기
 */
object GhostPackageFactory {

    /**
     * 현재 어플리케이션에서 필요한 팩키지를 검사하여 생성한다.
     */
    fun create(pkgsCallback : (HashSet<String>) -> Unit) = GlobalScope.launch {
        try {
           // The callback runs on the coroutine's background thread, not the main thread. If the
           // lookup throws, the error is only printed and the callback is never called.
           pkgsCallback(createAsync().await())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 팩키지 이름 (비동기) */
    private fun createAsync() = GlobalScope.async {
        val pm = Application.appContext.packageManager
        val hashSet = HashSet<String>()

        var launcherApps = pm.queryIntentActivities(AppFinds.HOME_INTENT, 0).mapNotNull {
            it?.activityInfo?.packageName
        }.filter {
            it.isNotEmpty()
        }

        // Copied into its own set before launcherApps is reused in the last pass. This exclusion
        // applies only to the document and media passes; the no-activity pass adds its packages
        // unfiltered.
        val preShouldExclude = HashSet(launcherApps)

        // 다양한 파일 타입에 대한 응답을 하는 어플리케이션들을 대상으로 한다.
        val intentDocType = Intent().apply {
            action = Intent.ACTION_VIEW
        }

        for (mineType in AppFinds.DOCUMENT_EXTENSIONS) {
            try {
                // One Intent is reused for every extension, and only its MIME type changes, to
                // application/ followed by the extension.
                intentDocType.type = "application/$mineType"
                val apps = pm.queryIntentActivities(intentDocType, 0).mapNotNull {
                    it?.activityInfo?.packageName
                }.filter {
                    it.isNotEmpty()
                }
                val appsSet = HashSet(apps)
                if(appsSet.size > 0) {
                    appsSet.removeAll(preShouldExclude)
                }
                hashSet.addAll(appsSet)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 미디어 타입에 응답하는 어플리케이션
        val intentMediaType = Intent(Intent.ACTION_VIEW).apply {
            this.addCategory(Intent.CATEGORY_DEFAULT)
        }
        val uri = Uri.parse("")
        for (mineType in AppFinds.VIDEO_IMAGE_MIME_TYPES) {
            try {
                intentMediaType.setDataAndType(uri, mineType)
                val apps = pm.queryIntentActivities(intentMediaType, 0).mapNotNull {
                    it?.activityInfo?.packageName
                }.filter {
                    it.isNotEmpty()
                }
                val appsSet = HashSet(apps)
                if(appsSet.size > 0) {
                    appsSet.removeAll(preShouldExclude)
                }
                hashSet.addAll(appsSet)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 액티비티가 없는 어플리케이션
        try {
            launcherApps = pm.getInstalledPackages(0)
                    .filter {
                        val pkgName = it?.packageName
                       pkgName != null && pkgName.isNotEmpty()
                    }.mapNotNull {
                        // A package removed since listing is skipped alone; any other failed lookup
                        // skips the whole no-activity step, but packages gathered above are kept.
                        try {
                            pm.getPackageInfo(it.packageName, PackageManager.GET_ACTIVITIES)
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }
                    }
                    .filter {
                        // A package counts when its activities array is null or empty, so both
                        // ways of declaring no activities qualify.
                        it.activities == null || it.activities.isEmpty()
                    }
                    .mapNotNull {
                        it.packageName
                    }
            val launcherWithoutApps = HashSet(launcherApps)
            hashSet.addAll(launcherWithoutApps)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 제외할 패키지를 제거한다.
        hashSet.removeAll(AppFinds.WHITELIST_BASE)
        return@async hashSet
    }

}
