/*
 * Home-screen widget provider that shows one wise saying, split into quote and author, in the
 * widget_wise_say_3x2 layout. Data, refresh, resize and theme broadcasts all lead to onUpdate,
 * which builds RemoteViews for each widget id through buildRemoteViews and pushes them.
 * buildRemoteViews takes per-widget colours and opacity from WidgetUtils and the saying from
 * Realm. A system update broadcast first compares the system language with the stored one and,
 * when they differ, sends a local language-refresh broadcast instead of updating. Deleting a
 * widget drops its stored data.
 */
package kr.co.evrolia.howuse.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import prefs.AppPreferences

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.WiseSay
import kr.co.evrolia.howuse.utils.LocaleUtils

class WiseSayWidget : AppWidgetProvider() {

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // When the ids are null, nothing is removed. Per-id data is dropped before the base call.
        appWidgetIds?.forEach {
            // 데이터 삭제
            WidgetUtils.deleteWidgetData(it)
        }
        super.onDeleted(context, appWidgetIds)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { id ->
            val remoteViews = buildRemoteViews(context, id)
            appWidgetManager.updateAppWidget(id, remoteViews)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val manager = AppWidgetManager.getInstance(context)
        when (action) {
            "kr.co.evrolia.howuse.action.WIDGET_DATA_RECEIVED",
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH",
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED, // 크기 변경
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_THEME" -> { // 테마 변경
                // These broadcasts may carry no ids, so resoleWidgetIds falls back to every placed
                // instance of this provider.
                onUpdate(context, manager, manager.resoleWidgetIds(context, intent))
            }
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // The language code is used, and the country only when the language is empty; for
                // example, a locale with language "ko" gives "ko". A normal update runs only when
                // this equals the stored languageSetting.
                val currentLanguage = LocaleUtils.instance.systemLocale.let {
                    it.language.takeIf { it.isNotEmpty() } ?: it.country
                }
                val lastLanguage = AppPreferences.instance.languageSetting
                if (currentLanguage != lastLanguage) {
                    // 언어 변경이 있을경우 언어 갱신 브로드캐스트 전송
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_LANGUAGE"))
                } else {
                    onUpdate(context, manager, manager.resoleWidgetIds(context, intent))
                }
            }
        }
        // This runs last for every action so the base class still handles the standard ones, such
        // as passing deletion to onDeleted and ACTION_APPWIDGET_UPDATE with ids to onUpdate.
        super.onReceive(context, intent)
    }

    /**
     * 인텐트에 저장되어 있는 위젯 아이디가 없을경우
     */
    private fun AppWidgetManager.resoleWidgetIds(context: Context, intent: Intent): IntArray {
        val widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        // A missing id array and an empty one are both treated as having no ids.
        return if (widgetIds == null || widgetIds.isEmpty()) {
            getAppWidgetIds(ComponentName(context, WiseSayWidget::class.java))
        } else widgetIds
    }

    /**
     * 위젯별 원격뷰 구성
     *
     * @param ctx 컨택스트
     * @param id 위젯아이디
     */
    private fun buildRemoteViews(ctx: Context, id: Int): RemoteViews {
        val remoteViews = RemoteViews(ctx.packageName, R.layout.widget_wise_say_3x2)

        // 색 적용
        val widgetData = WidgetUtils.removeWidgetData(id)
        // widgetData may be null. In that case a null colour goes to resolveWidgetColors and the
        // opacity defaults to 1.0. Opacity becomes a 0..255 alpha by truncation, so 0.5 gives 127
        // and 1.0 gives 255.
        val colorSet = WidgetUtils.resolveWidgetColors(ctx, widgetData?.color)
        remoteViews.setInt(R.id.widget_wise_say_background, "setColorFilter", colorSet.backgroundColor)
        remoteViews.setInt(R.id.widget_wise_say_background, "setAlpha", ((widgetData?.opacity ?: 1.0f) * 255).toInt())
        remoteViews.setInt(R.id.widget_wise_say_icon, "setColorFilter", colorSet.contentColor)
        remoteViews.setInt(R.id.widget_wise_say_setting, "setColorFilter", colorSet.contentColor)
        remoteViews.setInt(R.id.widget_wise_say_divider, "setBackgroundColor", colorSet.dividerColor)
        remoteViews.setTextColor(R.id.widget_wise_say_name, colorSet.contentColor)
        remoteViews.setTextColor(R.id.widget_wise_say_content, colorSet.contentColor)

        val realm = RealmUtils.instance.realm

        // The first WiseSay record is used. If there is none, the default string resource is used
        // instead, and if that lookup throws, the text is null and neither text view is set.
        val wiseSay: String? = WiseSay.findFirst(realm)?.content ?: try { ctx.getString(R.string.widget_default_wise_say) } catch (e: Exception) { null }
        // The text is split at every hyphen and trailing empty parts are dropped. "A-B" gives
        // content A and name B; "A-" gives only A, so the name is null; "A-B-C" keeps A and B and
        // ignores C.
        val split = wiseSay?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        if (split != null) {
            // An index past the end throws and is caught as null, so a saying without a hyphen
            // sets the name view to null text.
            val content = try { split[0] } catch (e: Exception) { null }
            val name = try { split[1] } catch (e: Exception) { null }

            // 텍스트 SET
            remoteViews.setTextViewText(R.id.widget_wise_say_name, name)
            remoteViews.setTextViewText(R.id.widget_wise_say_content, content)
        }

        // 셋팅창 오픈 클릭 리스너
        remoteViews.setOnClickPendingIntent(R.id.widget_wise_say_setting, WidgetUtils.createSettingIntent(ctx, id, 4))
        return remoteViews
    }

}
