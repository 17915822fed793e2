package kr.co.evrolia.howuse.category

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.db.Category
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.utils.Base64GzipCodec
import kr.co.evrolia.howuse.utils.JsonUtils
import app.model.LocalizedString as LocaleRoot
import org.json.JSONException
import org.json.JSONObject
import prefs.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class CategoryManager {

    private var gcmRequest: Call<String>? = null

    private var categoryRequest: Call<String>? = null

    private val packageInfoByName = ConcurrentHashMap<String, PackageInfo>()

    private val packageInfoById = ConcurrentHashMap<Long, PackageInfo>()

    /** Requests waiting for the server's categories of their apps (older statistics pages). */
    private val getters = CopyOnWriteArrayList<CategoryGetter>()

    private object InstanceHolder {
        val manager = CategoryManager()
    }

    /**
     * null이면 "0" 으로 대체하는 로직.
     */
    private fun JSONObject?.readStringOrDefault(key: String): String {
        return try {
            when {
                // A null or empty object, an empty value, or a missing key (the JSONException is
                // caught) all give "0".
                this == null || length() <= 0 -> "0"
                else -> getString(key).takeIf {
                    it.isNotEmpty()
                } ?: "0"
            }
        } catch (e: Exception) {
            return "0"
        }
    }

    fun clearCache() {
        try {
            packageInfoById.clear()
            packageInfoByName.clear()
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * 앱 아이디로 정보가져 오기.
     *
     * @return 실패시 또는 데이터를 찾을 수 없을때 null
     */
    fun getPackageInfo(appId: Long): PackageInfo? {
        try {
            var info = packageInfoById[appId]
            if (info == null) {
                // Only hits are cached, so an id not in the database is queried again on every
                // call.
                info = PackageInfo.findById(appId) ?: return null
                packageInfoById[appId] = info
                info = packageInfoById[appId]
            }
            return info
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 패키지 이름으로 앱 아이디 가져오기.
     *
     * @return 앱 아이디, 등록되지 않은 패키지는 -1
     */
    fun getAppIdByPkg(pkg: String?): Int {
        pkg ?: return -1
        try {
            val info = packageInfoByName[pkg] ?: PackageInfo.findByPkg(pkg)?.also {
                packageInfoByName[pkg] = it
            } ?: return -1
            return info.id.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /** The package name of the app with id [appId] (an app key of the statistics); empty when unknown. */
    fun getPkgByCateIdx(appId: Int): String = getPackageInfo(appId.toLong())?.pkg ?: ""

    /** The category index of the app with id [appId]; 0 (unknown) when it has none. */
    fun getAppIdByCateIdx(appId: Int): Int = getPackageInfo(appId.toLong())?.cateIdx?.toInt() ?: 0

    /** The name of the category of the app with id [appId], in the device language. */
    fun getCategoryName(appId: Int): String? =
            Category.getName(RealmUtils.instance.realm, getAppIdByCateIdx(appId).toLong())

    /** The name of the category of the app with id [appId], or [fallback] when it has none. */
    fun getCategoryName(appId: Int, fallback: String): String = getCategoryName(appId) ?: fallback

    /**
     * Asks the server for the categories of [getter]'s apps that have none yet; [getter] is told once the
     * answer is stored, or at once when nothing is to be asked.
     */
    fun addGetter(getter: CategoryGetter) {
        val unknown = getter.packages.filter { !it.isNullOrEmpty() && PackageInfo.findByPkg(it)?.cateIdx == null }
        if (unknown.isEmpty() || AppPreferences.instance.fcmToken.isNullOrEmpty()) {
            getter.onUpdated()
            return
        }
        getters += getter
        sendPackagesToServer(unknown.filterNotNull().toSet())
    }

    fun removeGetter(getter: CategoryGetter?) {
        getters.remove(getter)
    }

    private fun notifyGetters() {
        getters.forEach { it.onUpdated() }
        getters.clear()
    }

    /**
     * 카테고리 정보 저장.
     */
    @Throws(JSONException::class)
    fun saveCategories(json: JSONObject) {
        // Categories sit under keys "1" to "cate_cnt"; for cate_cnt 3 these are "1", "2" and "3".
        // A missing key throws to the caller, and an entry that fails to parse is skipped.
        val cateLength = json.getInt("cate_cnt")
        for (i in 1..cateLength) {
            val cateJson = json.getJSONObject(i.toString()).toString()
            val cate = JsonUtils.fromJson(cateJson, LocaleRoot::class.java) ?: continue
            Category.upsert(RealmUtils.instance.realm, cate)
        }
    }

    fun inputCategoryIndexesFromFCM(data: String?) {
        val fcmData = data?.takeIf { it.isNotEmpty() } ?: return
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            try {
                val list = JsonUtils.fromJson(fcmData, PackageFindModels.FindPackages::class.java) ?: return@launch
                withContext(Dispatchers.IO) {
                    list.foundList?.takeIf { it.isNotEmpty() }?.let {
                        PackageInfo.upsertCategories(it)
                        it.forEach {
                            // Entries without a package name are skipped.
                            saveCategoryIndex(it.pkgName?.takeIf {
                                it.isNotEmpty()
                            } ?: return@forEach, it.categoryIdx)
                        }
                    }

                    // Duplicates are dropped, and unmatched packages are stored with category 0.
                    list.unknownList?.toSet()?.takeIf { it.isNotEmpty() }?.let {
                        PackageInfo.insert(it, 0L)
                        it.forEach {
                            saveCategoryIndex(it, 0L)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun inputCategoryIndexesFromFcm(data: String?) = inputCategoryIndexesFromFCM(data)

    fun refresh(pkg: String?) = refreshPackageInfo(pkg)

    fun refreshPackageInfo(pkg: String?) {
        val info = PackageInfo.findByPkg(pkg)
                ?: PackageInfo.findOrInsertByPkg(pkg)
        // Only the id cache is updated here.
        packageInfoById[info.id] = info
    }

    fun saveCategoryIndex(pkg: String, categoryIdx: Long) {
        val find = PackageFindModels.FindMatch(pkg, categoryIdx)
        PackageInfo.upsertCategory(find)
    }

    /**
     * 서버에 카테고리 및 gcm 아이디 전송.
     * @param requestPkgs 카테고리를 조회할 앱이름들
     **/
    fun sendPackagesToServer(requestPkgs: Set<String>?) {
        requestPkgs ?: return
        // Packages are stored locally even when no FCM token exists and no request is sent.
        PackageInfo.insert(requestPkgs)

        val gdmRegId = AppPreferences.instance.fcmToken ?: return
        if (gdmRegId.isEmpty()) return

        // Set.toString gives "[com.a, com.b]", which becomes "com.a,com.b".
        val packageList = requestPkgs.toString()
                .replace(" ", "")
                .replace("[", "")
                .replace("]", "")

        val params = HashMap<String, String>()
        params["gcm_id"] = gdmRegId
        params["package"] = packageList
        params["lang"] = Locale.getDefault().language // 현재 사용자의 언어
        // Cancelling the earlier call means only the latest request's reply is applied.
        gcmRequest?.cancel()
        gcmRequest = HowUseApi.getCategoryIndex(params)?.also {
            it.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        val res = body?.let { JsonUtils.fromJson(it, PackageFindModels.FindPackages::class.java) }
                        res?.foundList?.let {
                            PackageInfo.upsertCategories(it)
                        }
                    }
                    notifyGetters()
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    if (call.isCanceled) return
                    notifyGetters()
                }
            })
        }
    }

    /**
     * 카테고리와 카테고리 리스트 버전에 대한 정보를 가져온다.
     * [onLoaded] runs on the main thread once the names are stored.
     */
    fun fetchCategories(onLoaded: (() -> Unit)? = null) {
        categoryRequest?.cancel()
        categoryRequest = HowUseApi.getCategoryInfo()?.also {
            it.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val body = response.body() ?: return
                        try {
                            val json = JSONObject(body)
                            // Categories are saved before the check below, so they are upserted
                            // even when the raw body is not cached.
                            saveCategories(json)
                            val cateCount = json.readStringOrDefault(CATE_COUNT_KEY)
                            val catVersion = json.readStringOrDefault(VERSION_KEY)
                            // The body is cached only when it has more than two keys and both
                            // cate_cnt and ver are not "0".
                            if (json.length() > 2 && DEFAULT_VALUE != cateCount && DEFAULT_VALUE != catVersion) {
                                AppPreferences.instance.setCategoryNames(Base64GzipCodec.compress(body))
                                CategoryNames.instance.loadCategories(json)
                            }
                            onLoaded?.invoke()
                        } catch (ignore: Exception) {
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                }
            })
        }
    }

    companion object {

        private const val CATE_COUNT_KEY = "cate_cnt"

        private const val VERSION_KEY = "ver"

        private const val DEFAULT_VALUE = "0"

        /**
         * One shared instance for the whole process.
         */
        @JvmStatic
        @get:JvmName("instance")
        val instance by lazy {
            InstanceHolder.manager
        }

        fun getInstance() = instance

        /** The shared instance; [context] is not needed (older callers pass one). */
        @JvmStatic
        fun getInstance(context: Context?) = instance

        fun getInstanceLazy() = instance
    }

    /**
     * The app id of [pkg] as the first generation's database service writes it into applogs: a package
     * (or a pkg_ marker) seen for the first time is registered; -1 for none.
     */
    fun getId(pkg: String?): Int = pkg?.let { PackageInfo.findOrInsertByPkg(it).id.toInt() } ?: -1

    /** The known packages whose category index is [cateIdx]; -1: those whose category is not known yet. */
    fun getPackages(cateIdx: Int): Set<String> = PackageInfo.queryAll()
            .filter { (it.cateIdx?.toInt() ?: -1) == cateIdx }
            .mapNotNull { it.pkg }
            .filter { !it.startsWith("pkg_") }
            .toSet()
}
