package kr.co.evrolia.howuse.utils

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R

/**
 * [PackageManager]로부터 App name을 찾는 class.
 *
 * 패키지 이름을 기준으로 App 이름을 찾아줍니다.
 * 이 class는 thread safe하며 별도로 동기화 기능을 추가할 필요가 없습니다.
 *
 * Return되어지는 info는 시간당 1번의 interval로 갱신되어지므로 변경된 값이 있다면 다시 찾아줍니다.
 *
 * 이 class는 code실행 중에 변경되지 않는 값을 갖고있으므로 singleton으로 선언합니다.
 *
 */
object AppNameFinder {

    /**
     * App name 정보.
     */
    private val infoCache = ConcurrentHashMap<String, Info>()

    /**
     * App package로부터 App 이름을 찾아옵니다.
     *
     * [Application.getAppContext]의 [PackageManager]를 사용합니다.
     *
     * @see getAppName
     */
    @JvmStatic
    fun getAppNameByPackage(pkg: String?): String {
        val applicationContext = Application.getAppContext()
        val pm = applicationContext.packageManager
        return getAppName(pm, pkg)
    }

    /**
     * App package로부터 App 이름을 찾아옵니다.
     *
     * 패키지 이름이 없다면 빈 문자열을, App을 찾지 못하면 패키지 이름을 return합니다.
     *
     * /!\ [PackageManager]를 전달해야 합니다.
     *
     */
    @JvmStatic fun getAppName(pkg: String?) = getAppNameByPackage(pkg)

    @JvmStatic
    fun getAppName(pm: PackageManager, pkg: String?): String {
        return loadInfo(pm, pkg).name
    }

    private fun loadIcon(iv: ImageView, uri: Uri?, @DrawableRes iconDef: Int) {
        if (uri == null) {
            Glide.with(iv).load(iconDef).apply(RequestOptions.centerInsideTransform().error(iconDef)).into(iv);
        } else {
            Glide.with(iv).load(uri).apply(RequestOptions.centerInsideTransform().error(iconDef)).into(iv);
        }
    }

    /**
     * 만료되지 않은 cache 정보만 return합니다.
     */
    private fun getCachedInfo(pkg: String?): Info? {
        val now = System.currentTimeMillis()
        // A null package uses the "" key, the same key loadInfo uses.
        val info = infoCache[pkg ?: ""]
        return if (info == null || info.expire <= now) null else info
    }

    /**
     * 제거된 App 정보를 삭제합니다.
     */
    @JvmStatic
    fun evict(pkg: String?) {
        infoCache.remove(pkg ?: "")
    }

    /**
     * ImageView와 TextView에 bg에서 정보를 탐색한 후 적용합니다.
     * iv 혹은 tv는 null이 허용됩니다.
     * 둘 다 null이면 아무일도 일어나지 않습니다.
     */
    fun applyInfo(
        lifecycleOwner: LifecycleOwner?,
        iv: ImageView?,
        @DrawableRes iconDef: Int,
        tv: TextView?,
        nameDef: String,
        pkg: String?,
        onSuccess: (suspend (Info) -> Unit)? = null
    ) {
        val context = iv?.context ?: tv?.context ?: return
        val loaderTag = R.id.icon_loader
        // The iv and tv tags hold the same Job, so either one finds it; it is cancelled first so a
        // reused view never gets an earlier package's result.
        val oldLoader = iv?.getTag(loaderTag) as? Job ?: tv?.getTag(loaderTag) as? Job
        oldLoader?.cancel()
        val cache = getCachedInfo(pkg)
        if (cache != null) {
            iv?.let {
                loadIcon(it, cache.icon, iconDef)
            }
            tv?.run {
                text = cache.name.ifEmpty { nameDef }
            }
            // On a cache hit nothing is loading, so the finished or cancelled Job is dropped from
            // the tags.
            iv?.setTag(loaderTag, null)
            tv?.setTag(loaderTag, null)
        } else {
            // Clears the previous icon and text while loading so a reused view does not show
            // another app's data.
            iv?.run { Glide.with(context).clear(this) }
            tv?.run { text = "" }
            // Without a lifecycleOwner no load starts, the views stay cleared and a null Job is
            // stored.
            val job = lifecycleOwner?.lifecycleScope?.launch(context = Dispatchers.IO) {
                val info = loadInfo(context.packageManager, pkg)
                // The label is worked out off the main thread; an empty name falls back to
                // nameDef.
                val label = tv?.run {
                    info.name.takeIf { it.isNotEmpty() } ?: nameDef
                }
                // Views must be changed on the main thread, and onSuccess runs there too.
                withContext(Dispatchers.Main) {
                    iv?.let { loadIcon(it, info.icon, iconDef) }
                    tv?.run { text = label }
                    onSuccess?.invoke(info)
                }
            }
            iv?.setTag(loaderTag, job)
            tv?.setTag(loaderTag, job)
        }
    }

    /**
     * ImageView에 bg에서 정보를 탐색한 후 적용합니다.
     */
    fun applyIv(
        lifecycleOwner: LifecycleOwner?,
        iv: ImageView?,
        @DrawableRes iconDef: Int,
        pkg: String?,
        onSuccess: (suspend (Info) -> Unit)? = null
    ) {
        if (iv == null) {
            return
        }
        val context = iv.context ?: return
        val loaderTag = R.id.icon_loader
        val oldLoader = iv.getTag(loaderTag) as? Job
        oldLoader?.cancel()
        val cache = getCachedInfo(pkg)
        if (cache != null) {
            iv.run {
                loadIcon(iv, cache.icon, iconDef)
            }
            iv.setTag(loaderTag, null)
        } else {
            iv.run { Glide.with(context).clear(this) }
            val job = lifecycleOwner?.lifecycleScope?.launch(context = Dispatchers.IO) {
                val info = loadInfo(context.packageManager, pkg)
                withContext(Dispatchers.Main) {
                    iv.run { loadIcon(iv, info.icon, iconDef) }
                    onSuccess?.invoke(info)
                }
            }
            iv.setTag(loaderTag, job)
        }
    }

    /**
     * 로딩을 중단합니다.
     * 둘 다 null이면 아무일도 일어나지 않습니다.
     * @see applyInfo
     */
    fun cancelLoad(iv: ImageView? = null, tv: TextView? = null) {
        val loaderTag = R.id.icon_loader
        val oldLoader = iv?.getTag(loaderTag) as? Job ?: tv?.getTag(loaderTag) as? Job
        oldLoader?.cancel()
        iv?.let { img ->
            Glide.with(img.context).clear(img)
        }
    }

    /**
     * 유효기간 1시간의 App information cache memory 데이터를 지웁니다.
     * /!\ 꼭 필요한 경우가 아니라면 데이터관리를 위해 이것을 사용하지 마세요.
     */
    fun clearCache() {
        infoCache.clear()
    }

    /**
     * 유효기간 1시간의 App information cache를 [pkg]로 식별하여 불러옵니다.
     * 없다면 저장합니다.
     * /!\ [PackageManager]를 전달해야 합니다.
     */
    fun loadInfo(pm: PackageManager, pkg: String?): Info {
        val now = System.currentTimeMillis()
        val emptyPackageName = pkg ?: ""
        val info = infoCache[emptyPackageName]
        // Expired entries stay in the map until loadInfo replaces them.
        if (info != null && info.expire > now) {
            return info
        }
        // Two threads missing the cache at the same time may both query PackageManager; the last
        // write to the map wins.
        val newInfo = try {
            if (emptyPackageName.isEmpty()) {
                // A null or empty package gets an empty name and never expires (Long.MAX_VALUE),
                // so callers with a default name fall back to it.
                Info(emptyPackageName, null, Long.MAX_VALUE)
            } else {
                // API 33 and later take ApplicationInfoFlags; older versions take the int flags
                // overload.
                val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.getApplicationInfo(emptyPackageName, PackageManager.ApplicationInfoFlags.of(0))
                } else {
                    pm.getApplicationInfo(emptyPackageName, 0)
                }
                val label = appInfo.loadLabel(pm).toString()
                val iconRes = appInfo.icon.takeIf { it != 0 }
                val uri = Uri.parse("android.resource://$pkg/${iconRes}")
                // 1000 * 60 * 60 = 3,600,000 ms; the expiry is an epoch-millisecond time.
                val newExpireTime = now + 1000L * 60 * 60 // 1시간 뒤
                Info(label, uri, newExpireTime)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package is cached for one hour with the package name as its label and no
            // icon, so repeated lookups skip PackageManager until the entry expires or evict
            // removes it.
            Info(emptyPackageName, null, now + 1000L * 60 * 60)
        }
        infoCache[emptyPackageName] = newInfo
        return newInfo
    }

    data class Info(val name: String, val icon: Uri?, val expire: Long)

}
