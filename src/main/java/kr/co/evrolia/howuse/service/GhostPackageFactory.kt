package kr.co.evrolia.howuse.service

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.utils.AppFinds

/**
 * Collects "ghost" package names: apps that open documents or media (other than launcher apps)
 * and installed packages without activities, minus the packages in [AppFinds.WHITELIST_BASE].
 */
object GhostPackageFactory {
    /**
     * Runs on the IO dispatcher inside the service's lifecycle scope, so the work is cancelled
     * with the service and pkgsCallback is invoked on an IO thread, not the main thread.
     */
    fun create(service: MeasureService, pkgsCallback: (HashSet<String>)->Unit): Job = service.lifecycleScope.launch(Dispatchers.IO) {
        try {
            val pkgs = async(Dispatchers.IO) {
                val pkgManager = Application.appContext.packageManager
                val pkgs = hashSetOf<String>()

                // 런처 앱
                val launcherApps = pkgManager.queryIntentActivities(AppFinds.LAUNCHER_INTENT, 0)
                    .mapNotNull { it?.activityInfo?.packageName }.filter { it.isNotEmpty() }.toHashSet()

                // 문서열기 앱 ("pdf", "txt" 등)
                Intent().also {
                    it.action = Intent.ACTION_VIEW
                }.also { intent ->
                    AppFinds.DOCUMENT_EXTENSIONS.forEach {
                        // A per-extension try lets one failing query skip only that extension.
                        try {
                            // The same Intent is reused, so each iteration overwrites the previous
                            // type.
                            intent.type = "application/$it"
                            pkgManager. queryIntentActivities(intent, 0).mapNotNull {
                                it?.activityInfo?.packageName
                            }.filter { it.isNotEmpty() }.toHashSet().let { apps ->
                                // 런처앱은 제외한다.
                                if (apps.size > 0) apps.removeAll(/* elements = */ launcherApps)
                                // Results from every type merge into one set, so duplicates
                                // collapse.
                                pkgs.addAll(/* elements = */ apps)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // DEFAULT 카테고리를 주어 MIME 타입별 뷰어 앱을 한번 더 검토한다.
                Intent(Intent.ACTION_VIEW).also {
                    it.addCategory(Intent.CATEGORY_DEFAULT)
                }.also { intent ->
                    val uri = Uri.parse("")
                    AppFinds.VIDEO_IMAGE_MIME_TYPES.forEach {
                        try {
                            intent.setDataAndType(uri, it)
                            pkgManager. queryIntentActivities(intent, 0).mapNotNull {
                                it?.activityInfo?.packageName
                            }.filter { it.isNotEmpty() }.toHashSet().let { apps ->
                                // 위와 동일하게 런처앱은 체크하지 않는다.
                                if (apps.size > 0) apps.removeAll(/* elements = */ launcherApps)
                                pkgs.addAll(/* elements = */ apps)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // activity가 없는 설치 패키지를 체크한다.
                try {
                    // A package removed since listing is skipped alone; any other failed lookup
                    // makes this step add nothing, while the earlier viewer results are kept.
                    pkgManager.getInstalledPackages(0).asSequence().filter { it != null && it.packageName != null && it.packageName.isNotEmpty() }
                        .mapNotNull { p -> try { pkgManager.getPackageInfo(p.packageName, PackageManager.GET_ACTIVITIES) } catch (e: PackageManager.NameNotFoundException) { null } }
                        .filter { it.activities.isNullOrEmpty() }.mapNotNull {
                            it.packageName
                        }.toHashSet().let {
                            pkgs.addAll(/* elements = */it)
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 목록에 있는 것은 제외한다.
                pkgs.removeAll(/* elements = */ AppFinds.WHITELIST_BASE.asIterable())

                pkgs
            }
            // If the collection throws outside its per-step catches, await rethrows, the catch
            // below logs it, and pkgsCallback is never called.
            pkgsCallback(/* p1 = */ pkgs.await())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
