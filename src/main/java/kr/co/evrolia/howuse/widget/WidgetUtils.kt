/*
 * Central helper for the app's home-screen widgets: it keeps fixed lists of widget provider
 * components and sends explicit broadcasts (refresh, theme, data, list data) to them one at a
 * time. It also builds the PendingIntents that widget views attach to clicks, picks background,
 * content and divider colors from a stored color or the night mode and theme, and tints bitmaps.
 * Per-widget settings are stored as one JSON list in AppPreferences; each settings method reloads
 * the whole list, changes it in memory and, where it saves, writes the whole list back. Widget
 * type codes 0 to 7 map to provider components through componentForType, which both sendWidgetData
 * and createRefreshDataIntent rely on.
 */
package kr.co.evrolia.howuse.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.InternalRequest
import kr.co.evrolia.howuse.lock.QuicklyLockActivity
import kr.co.evrolia.howuse.utils.ColorMapper
import prefs.AppPreferences

/**
 * 위젯 FW (리퀘스트 | 리시버)
 */
object WidgetUtils {

    const val ACTION_DATA_REQUEST = "kr.co.evrolia.howuse.action.WIDGET_DATA_REQUEST"
    const val ACTION_DATA_RECEIVED = "kr.co.evrolia.howuse.action.WIDGET_DATA_RECEIVED"
    const val ACTION_DATA_LIST_REQUEST = "kr.co.evrolia.howuse.action.WIDGET_DATA_LIST_REQUEST"
    const val ACTION_DATA_LIST_RECEIVED = "kr.co.evrolia.howuse.action.WIDGET_DATA_LIST_RECEIVED"
    const val ACTION_WIDGET_THEME = "kr.co.evrolia.howuse.action.ACTION_WIDGET_THEME"
    /**
     * List payloads carry LIST_TYPE_APP or LIST_TYPE_WEB under this extra key, chosen by
     * sendWidgetDataList from its isWeb flag.
     */
    const val EXTRA_WIDGET_LIST_DATA_TYPE = "kr.co.evrolia.howuse.EXTRA_WIDGET_LIST_DATA_TYPE"
    const val LIST_TYPE_APP = 0
    const val LIST_TYPE_WEB = 1

    /**
     * Receivers of refresh broadcasts and the fallback targets of sendWidgetData; unlike the
     * active and theme lists it leaves out AppUsageListWidget, which sendRefreshBroadcast adds
     * back from listWidgetComponents.
     */
    private val defaultWidgetComponents = arrayOf(
            LockWidget::class.java.name,
            InfoLockWidget::class.java.name,
            UseTimeCountWidget::class.java.name,
            UseTimeLockWidget::class.java.name,
            UseTimeProgressWidget::class.java.name,
            UseTimeCircleProgressWidget::class.java.name,
            WiseSayWidget::class.java.name
    ).map { ComponentName("kr.co.evrolia.howuse", it) }

    /** 추가된 위젯이 있는지 확인할 대상 */
    private val activeWidgetComponents = arrayOf(
            InfoLockWidget::class.java.name,
            UseTimeCountWidget::class.java.name,
            UseTimeLockWidget::class.java.name,
            UseTimeProgressWidget::class.java.name,
            UseTimeCircleProgressWidget::class.java.name,
            AppUsageListWidget::class.java.name
    ).map { ComponentName("kr.co.evrolia.howuse", it) }

    /** 테마 변경을 알릴 대상 */
    private val themeWidgetComponents = arrayOf(
            LockWidget::class.java.name,
            InfoLockWidget::class.java.name,
            UseTimeCountWidget::class.java.name,
            UseTimeLockWidget::class.java.name,
            UseTimeProgressWidget::class.java.name,
            UseTimeCircleProgressWidget::class.java.name,
            WiseSayWidget::class.java.name,
            AppUsageListWidget::class.java.name
    ).map { ComponentName("kr.co.evrolia.howuse", it) }

    /** 목록 데이터를 받는 위젯 */
    private val listWidgetComponents = listOf(AppUsageListWidget::class.java.name)
            .map { ComponentName("kr.co.evrolia.howuse", it) }


    /** 위젯 기본 색, 폰트 색, 구분선 색 리턴 */
    fun resolveWidgetColors(context: Context, color: Int?): WidgetColor {
        // A non-null color is treated as a color resource id, not an ARGB value, since it later
        // goes through ContextCompat.getColor; with null, night mode picks black and day mode
        // picks the theme color.
        var backgroundColor = if (color != null) color else {
            // uiMode is masked so only the night-mode bits are compared, ignoring the UI type
            // bits.
            if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                R.color.black
            } else {
                ColorMapper.getFreeThemeColorRes(AppPreferences.instance.appThemeStyle)
            }
        }

        val contentColor: Int
        val dividerColor: Int
        // Example: a stored R.color.white gives black content with a black_50 divider, while any
        // resource other than black or white, such as a theme color, is replaced by the current
        // theme color with white content and a white_50 divider.
        when (backgroundColor) {
            R.color.black -> {
                contentColor = R.color.white
                dividerColor = R.color.white_50
            }
            R.color.white -> {
                contentColor = R.color.black
                dividerColor = R.color.black_50
            }
            else -> {
                // 흑/백이 아니면 테마 색으로 대체
                backgroundColor = ColorMapper.getFreeThemeColorRes(AppPreferences.instance.appThemeStyle)
                contentColor = R.color.white
                dividerColor = R.color.white_50
            }
        }

        // Resource ids are turned into ARGB ints only here, so WidgetColor holds real colors while
        // the branches above work on resource ids.
        return WidgetColor(ContextCompat.getColor(context, backgroundColor),
                ContextCompat.getColor(context, contentColor),
                ContextCompat.getColor(context, dividerColor))
    }

    /** 로딩 중 RemoteView */
    fun createLoadingViews(ctx: Context): RemoteViews {
        val loadingView = RemoteViews(ctx.packageName, R.layout.widget_loading_progress)
        // Tapping the loading view opens the main screen through the same PendingIntent that
        // createMainActivityIntent builds.
        loadingView.setOnClickPendingIntent(R.id.widget_loading_wrap, createMainActivityIntent(ctx))
        return loadingView
    }

    /** 현재 생성된 위젯들에 대한 리프레시 브로드캐스트 */
    fun sendRefreshBroadcast(context: Context) {
        // The same Intent object is reused and only its component changes before each send, so
        // every provider gets its own explicit broadcast.
        val widgets = defaultWidgetComponents + listWidgetComponents
        val appWidgetRefresh = Intent().apply { action = "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH" }
        widgets.forEach { componentName ->
            appWidgetRefresh.component = componentName
            context.sendBroadcast(appWidgetRefresh)
        }
    }

    /** 테마 변경을 위젯들에 알리는 브로드캐스트 */
    fun sendThemeBroadcast(context: Context) {
        // The package is set as well as the component, keeping the theme broadcast inside this
        // app.
        val appWidgetRefresh = Intent(ACTION_WIDGET_THEME).apply {
            setPackage(context.packageName)
        }
        themeWidgetComponents.forEach { componentName ->
            appWidgetRefresh.component = componentName
            context.sendBroadcast(appWidgetRefresh)
        }
    }

    /** 현재 추가된 위젯이 있는지 확인 */
    fun hasActiveWidgets(context: Context): Boolean {
        val widgetManager = AppWidgetManager.getInstance(context)
        // Returns on the first provider with at least one placed widget; LockWidget and
        // WiseSayWidget are not in this list, so a home screen holding only those counts as having
        // none.
        activeWidgetComponents.forEach { componentName ->
            val widgets = widgetManager.getAppWidgetIds(componentName)
            if (widgets != null && widgets.isNotEmpty()) return true
        }
        return false
    }

    /** 비트맵 색 입히기. */
    private fun tintBitmap(sourceBitmap: Bitmap, color: Int): Bitmap {
        // Cropping over the full bounds and copying to ARGB_8888 with mutable set to true gives a
        // mutable bitmap that the Canvas below can draw into.
        val resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height).copy(Bitmap.Config.ARGB_8888, true)

        val paint = Paint()
        // SRC_IN keeps each pixel's alpha and replaces its color with the given one, so only the
        // visible shape takes the tint.
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(resultBitmap, 0f, 0f, paint)

        return resultBitmap!!
    }

    /** 입혀진 비트맵 만들기. */
    fun createTintedBitmap(ctx: Context, color: Int, drawableRes: Int): Bitmap = tintBitmap(BitmapFactory.decodeResource(ctx.resources, drawableRes)!!, color)

    /** 위젯 타입에 대한 컴포넌트 */
    private fun componentForType(type: Int): ComponentName? {
        // Type codes match the EXTRA_WIDGET_TYPE values put on settings and refresh-data intents;
        // for example 7 gives AppUsageListWidget, and an unknown code such as -1 gives null.
        val widgetClass = when (type) {
            0 -> LockWidget::class.java.name
            1 -> UseTimeLockWidget::class.java.name
            2 -> UseTimeCircleProgressWidget::class.java.name
            3 -> UseTimeCountWidget::class.java.name
            4 -> WiseSayWidget::class.java.name
            5 -> UseTimeProgressWidget::class.java.name
            6 -> InfoLockWidget::class.java.name
            7 -> AppUsageListWidget::class.java.name
            else -> null
        }
        return if (widgetClass == null) null else ComponentName("kr.co.evrolia.howuse", widgetClass)
    }

    /** 메인 화면 실행 인텐트 [MainActivity] */
    fun createMainActivityIntent(context: Context): PendingIntent {
        val launchIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Main, refresh and quick-lock PendingIntents share request code 17201 but still stay
        // separate, since their target activity or action differs.
        return PendingIntent.getActivity(context, 17201, launchIntent, InternalRequest.UPDATE.pendingIntentFlags())
    }

    /** 위젯 세팅 인텐트, [WidgetSettingActivity]  */
    fun createSettingIntent(context: Context, id: Int, type: Int): PendingIntent {
        val intent = Intent(context, WidgetSettingActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("EXTRA_WIDGET_ID", id)
            putExtra("EXTRA_WIDGET_TYPE", type)
        }
        // Adding the widget id gives each widget its own PendingIntent, so one widget's id and
        // type extras do not replace another's; for example id 42 gives request code 18042.
        val requestCode = id + 18000
        return PendingIntent.getActivity(context, requestCode, intent, InternalRequest.UPDATE.pendingIntentFlags())
    }

    /** 리프레시 인텐트 [MainActivity] */
    fun createRefreshIntent(context: Context): PendingIntent {
        val refreshIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            action = "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH"
        }
        return PendingIntent.getActivity(context, 17201, refreshIntent, InternalRequest.UPDATE.pendingIntentFlags())
    }

    /** 위젯 데이터 갱신 요청 브로드캐스트 */
    fun createRefreshDataIntent(context: Context, id: Int, type: Int): PendingIntent {
        val refreshDataIntent = Intent("kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA").apply {
            // For an unknown type the component is null, so the broadcast is sent without an
            // explicit target.
            component = componentForType(type)
            putExtra("EXTRA_WIDGET_ID", id)
            putExtra("EXTRA_WIDGET_TYPE", type)
        }
        // Same per-widget scheme as the settings intent; for example id 42 gives request code
        // 17244.
        val requestCode = id + 17202
        return PendingIntent.getBroadcast(context, requestCode, refreshDataIntent, InternalRequest.UPDATE.pendingIntentFlags())
    }

    /** 빠른 잠금 인텐트 [QuicklyLockActivity] */
    fun createQuicklyLockIntent(context: Context): PendingIntent {
        val quicklyLockIntent = Intent(context, QuicklyLockActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        return PendingIntent.getActivity(context, 17201, quicklyLockIntent, InternalRequest.UPDATE.pendingIntentFlags())
    }

    /** App 사용 타임 위젯 업데이트 Intent */
    fun createWidgetListUpdateIntent(context: Context): PendingIntent {
        val listUpdateIntent = Intent(ACTION_DATA_LIST_RECEIVED).apply {
            // The component is overwritten on each pass, so the intent targets the last entry;
            // with the single list widget that is AppUsageListWidget.
            listWidgetComponents.forEach {
                component = it
            }
        }
        // A fixed request code means every caller shares one PendingIntent for list updates.
        return PendingIntent.getBroadcast(context, 17300, listUpdateIntent, InternalRequest.UPDATE.pendingIntentFlags())
    }

    /** 위젯에 데이터 전달. 타입에 맞는 위젯이 없으면 기본 위젯 전체에 전달 */
    fun sendWidgetData(context: Context, intent: Intent, type: Int = -1) {
        // The default type -1 has no mapping, so without a type the intent goes to every default
        // widget, which excludes the list widget.
        val componentName = componentForType(type)
        if (componentName == null) {
            defaultWidgetComponents.forEach { name ->
                intent.component = name
                context.sendBroadcast(intent)
            }
        } else {
            intent.component = componentName
            context.sendBroadcast(intent)
        }
    }

    /** 목록 위젯에 목록 데이터 전달 */
    fun sendWidgetDataList(context: Context, list: ArrayList<String>, isWeb: Boolean) {
        val componentNames = listWidgetComponents
        // The list travels under EXTRA_WIDGET_DATA_LIST, and the package and component together
        // keep delivery explicit.
        val intent = Intent(ACTION_DATA_LIST_RECEIVED).apply {
            setPackage(context.packageName)
            putExtra(EXTRA_WIDGET_LIST_DATA_TYPE, if (isWeb) LIST_TYPE_WEB else LIST_TYPE_APP)
            putStringArrayListExtra("EXTRA_WIDGET_DATA_LIST", list)
        }
        componentNames.forEach {
            intent.component = it
            context.sendBroadcast(intent)
        }
    }

    /** 위젯셋팅 로드 */
    private fun loadWidgetDataList(): ArrayList<WidgetSettingData>? {
        // A null stored string makes Gson return null, which callers treat as no saved settings.
        val dataListStr = AppPreferences.instance.widgetSettings
        val type = object : TypeToken<ArrayList<WidgetSettingData>>() {}.type
        return HowUseApi.gson.fromJson<ArrayList<WidgetSettingData>>(dataListStr, type)
    }

    /** 위젯셋팅 추가 (같은 id의 셋팅은 교체) */
    fun saveWidgetData(appWidgetId: Int, widgetData: WidgetSettingData) {
        val widgetDataList = loadWidgetDataList() ?: ArrayList()
        val widgetCount = widgetDataList.size
        // Only the first entry with the id is removed; the break also stops the loop before
        // removeAt shifts later entries past the widgetCount taken before removal.
        for (i in 0 until widgetCount) {
            if (widgetDataList[i].widgetId == appWidgetId) {
                widgetDataList.removeAt(i)
                break
            }
        }
        // The new entry is appended, so a replaced setting moves to the end of the stored list.
        widgetDataList.add(widgetData)
        // The whole list is serialized back, overwriting the previous preference value.
        AppPreferences.instance.widgetSettings = HowUseApi.gson.toJson(widgetDataList)
    }

    /** 위젯셋팅 삭제 */
    fun deleteWidgetData(appWidgetId: Int) {
        // With nothing stored, the method returns without writing anything back.
        val widgetDataList = loadWidgetDataList() ?: return
        val widgetCount = widgetDataList.size
        for (i in 0 until widgetCount) {
            if (widgetDataList[i].widgetId == appWidgetId) {
                widgetDataList.removeAt(i)
                break
            }
        }
        // The list is written back even when no entry matched, leaving the content unchanged.
        AppPreferences.instance.widgetSettings = HowUseApi.gson.toJson(widgetDataList)
    }

    /** 삭제되는 위젯셋팅 얻기 (저장된 목록은 바꾸지 않음) */
    fun removeWidgetData(appWidgetId: Int): WidgetSettingData? {
        // The entry is taken from a freshly loaded copy that is never saved, so the stored
        // settings keep it; deleteWidgetData is the method that writes a removal back.
        val widgetDataList = loadWidgetDataList()
        var removeData: WidgetSettingData? = null
        if (widgetDataList != null) {
            val widgetCount = widgetDataList.size
            var i = 0
            while (i < widgetCount) {
                if (widgetDataList[i].widgetId == appWidgetId) {
                    removeData = widgetDataList.removeAt(i)
                    break
                }
                i++
            }
        }
        return removeData
    }

    /** 위젯별 셋팅값. json으로 저장됨 */
    data class WidgetSettingData(@Expose
                                 @SerializedName("widgetId")
                                 var widgetId: Int = -1,
                                 @Expose
                                 @SerializedName("widgetColor")
                                 var color: Int = 0,
                                 @Expose
                                 @SerializedName("widgetOpacity")
                                 var opacity: Float = 0f)

    /**
     * Holds the ARGB colors that resolveWidgetColors resolves from resource ids.
     */
    data class WidgetColor(val backgroundColor: Int, val contentColor: Int, val dividerColor: Int)
}
