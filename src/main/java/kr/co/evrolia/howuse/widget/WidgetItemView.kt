/*
 * Builds an in-app copy of one widget layout, picked by the type constant given to the
 * constructor, and lets colour and opacity be applied to it afterwards. The init block inflates
 * the matching layout into this LinearLayout and sizes its root frame. It also keeps references to
 * the background, divider, icons and texts in fields, and applyColors and setOpacity work only
 * through those fields. Fields a layout lacks stay null and the ?. calls skip them. An unknown
 * type inflates nothing, so both methods then do nothing. The type is fixed at construction and
 * cannot be changed later.
 */
package kr.co.evrolia.howuse.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DisplayUtils

/**
 * 위젯의 레이아웃을 관리하는 뷰입니다.
 *
 * 이 클래스를 사용할 경우 위젯의 타입 마다 레이아웃 별 뷰를 참조할 수 있습니다.
 *
 * @param type 위젯타입 TYPE_ 상수 참조
 */
@SuppressLint("ViewConstructor")
internal class WidgetItemView(context: Context, type: Int) : LinearLayout(context) {

    /**
     * 위젯의 백그라운드 이미지
     */
    private var background: ImageView? = null

    /**
     * 컨텐츠에 적용될 아이콘들
     */
    private var icons: List<ImageView>? = null

    /**
     * 컨텐츠에 적용될 텍스트뷰들
     */
    private var texts: List<TextView>? = null

    /**
     * 위젯의 구분선
     */
    private var divider: TextView? = null

    /**
     * 사용 어뎁터 적용된 뷰에 한함
     */
    private var adapter: WidgetUsageListAdapter? = null

    /**
     * Each branch inflates with this view as root, so the layout is attached at once, and
     * findViewById and the root frame's layoutParams can be used right after the inflate call. A
     * type outside TYPE_LOCK_1X1..TYPE_USAGE_APP_LIST_4X2 matches no branch and leaves every field
     * null.
     */
    init {
        // The screen width is read once. The wide types set their root frame to 0.7 of it
        // (3-column layouts) or 0.9 of it (4-column layouts), truncated by toInt, so a 1080-wide
        // screen gives 756 or 972. Only the 1x1 lock type uses a fixed size instead.
        val screenWidth = DisplayUtils.screenWidth
        when (type) {
            TYPE_LOCK_1X1 -> {
                View.inflate(context, R.layout.widget_lock_1x1, this)

                val widgetParent = findViewById<FrameLayout>(R.id.widget_lock_parent)
                // Width and height both get dipToPx(100), so this frame stays square and does not
                // follow the screen width.
                widgetParent.layoutParams.width = DisplayUtils.dipToPx(100)
                widgetParent.layoutParams.height = DisplayUtils.dipToPx(100)

                background = findViewById(R.id.widget_lock_background)
                // This type sets no divider and no texts, so applyColors tints only the background
                // and this one icon.
                icons = listOf(findViewById(R.id.widget_lock))
            }
            TYPE_TIME_LOCK_3X1 -> {
                View.inflate(context, R.layout.widget_time_lock_3x1, this)

                val widgetParent = findViewById<FrameLayout>(R.id.widget_time_lock)
                widgetParent.layoutParams.width = (screenWidth * 0.7).toInt()

                background = findViewById(R.id.widget_time_lock_background)
                divider = findViewById(R.id.widget_time_divider)
                icons = listOf(findViewById(R.id.widget_time_lock_wrap),
                        findViewById(R.id.widget_time_lock_refresh),
                        findViewById(R.id.widget_time_lock_setting))
                // applyTextSize runs inside apply, so each view has its fixed sp size before it is
                // stored: 15 for the title and 34 for the value here.
                texts = listOf(findViewById<TextView>(R.id.widget_time_title).apply { applyTextSize(this, 15f) },
                        findViewById<TextView>(R.id.widget_time_content).apply { applyTextSize(this, 34f) })
            }
            TYPE_CIRCLE_PROGRESS_3X3 -> {
                View.inflate(context, R.layout.widget_use_time_circle_progress_3x3, this)

                val widgetParent = findViewById<FrameLayout>(R.id.widget_time_circle_progress)
                widgetParent.layoutParams.width = (screenWidth * 0.7).toInt()

                background = findViewById(R.id.widget_time_circle_progress_background)

                val refresh = findViewById<ImageView>(R.id.widget_time_circle_progress_refresh)
                val setting = findViewById<ImageView>(R.id.widget_time_circle_progress_setting)
                val circleImg = findViewById<ImageView>(R.id.widget_time_circle_image)
                // The progress image gets a 10 dip padding on every side and is fitted centred,
                // and its drawable is set in code. Because it goes into icons, applyColors tints
                // it with the content colour just like the buttons.
                val progress = findViewById<ImageView>(R.id.widget_time_circle_progress_bar).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    val padding = DisplayUtils.dipToPx(10)
                    setPadding(padding, padding, padding, padding)
                    setImageResource(R.drawable.widget_circleprogressbar)
                }
                icons = listOf(refresh, setting, circleImg, progress)
                texts = listOf(findViewById<TextView>(R.id.widget_time_circle_progress_usage).apply { applyTextSize(this, 32f) },
                        findViewById<TextView>(R.id.widget_time_circle_progress_remain).apply { applyTextSize(this, 20f) })
            }
            TYPE_COUNT_4X1 -> {
                View.inflate(context, R.layout.widget_time_count_4x1, this)

                val widgetParent = findViewById<FrameLayout>(R.id.widget_count)
                widgetParent.layoutParams.width = (screenWidth * 0.9).toInt()

                background = findViewById(R.id.widget_count_background)
                divider = findViewById(R.id.widget_count_divider)
                icons = listOf(findViewById(R.id.widget_count_refresh),
                        findViewById(R.id.widget_count_setting))
                // Four texts here, as two pairs: a small 15 sp title followed by its 28 sp value.
                texts = listOf(findViewById<TextView>(R.id.widget_count_time_title).apply { applyTextSize(this, 15f) },
                        findViewById<TextView>(R.id.widget_count_time_content).apply { applyTextSize(this, 28f) },
                        findViewById<TextView>(R.id.widget_count_title).apply { applyTextSize(this, 15f) },
                        findViewById<TextView>(R.id.widget_count_content).apply { applyTextSize(this, 28f) })
            }
            TYPE_WISE_SAY_3X2 -> {
                View.inflate(context, R.layout.widget_wise_say_3x2, this)

                val widgetParent = findViewById<FrameLayout>(R.id.widget_wise_say)
                widgetParent.layoutParams.width = (screenWidth * 0.7).toInt()

                background = findViewById(R.id.widget_wise_say_background)
                divider = findViewById(R.id.widget_wise_say_divider)
                icons = listOf(findViewById(R.id.widget_wise_say_icon),
                        findViewById(R.id.widget_wise_say_setting))
                texts = listOf(findViewById<TextView>(R.id.widget_wise_say_name).apply { applyTextSize(this, 18f) },
                        findViewById<TextView>(R.id.widget_wise_say_content).apply { applyTextSize(this, 18f) })
            }
            TYPE_PROGRESS_4X2 -> {
                View.inflate(context, R.layout.widget_use_time_progress_4x2, this)

                val widgetParent = findViewById<FrameLayout>(R.id.widget_time_progress)
                widgetParent.layoutParams.width = (screenWidth * 0.9f).toInt()

                // The bar's height is fixed at dipToPx(10), while its width comes from the layout.
                // Like the circle type, it is tinted through icons.
                val progressBar = findViewById<ImageView>(R.id.widget_time_progressbar).apply {
                    layoutParams.height = DisplayUtils.dipToPx(10)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageResource(R.drawable.widget_progressbar)
                }

                background = findViewById(R.id.widget_time_progress_background)
                icons = listOf(findViewById(R.id.widget_time_progress_icon),
                        findViewById(R.id.widget_time_progress_lock),
                        findViewById(R.id.widget_time_progress_refresh),
                        findViewById(R.id.widget_time_progress_setting),
                        progressBar)
                texts = listOf(findViewById<TextView>(R.id.widget_time_progress_usage_title).apply { applyTextSize(this, 14f) },
                        findViewById<TextView>(R.id.widget_time_progress_usage).apply { applyTextSize(this, 25f) },
                        findViewById<TextView>(R.id.widget_time_progress_remain_title).apply { applyTextSize(this, 14f) },
                        findViewById<TextView>(R.id.widget_time_progress_remain).apply { applyTextSize(this, 25f) })
            }
            TYPE_INFO_LOCK_4X1 -> {
                View.inflate(context, R.layout.widget_info_lock_4x1, this)

                val widgetParent = findViewById<FrameLayout>(R.id.widget_info_lock)
                widgetParent.layoutParams.width = (screenWidth * 0.9f).toInt()

                background = findViewById(R.id.widget_info_background)
                divider = findViewById(R.id.widget_info_divider)
                icons = listOf(findViewById(R.id.widget_info_refresh),
                        findViewById(R.id.widget_info_setting),
                        findViewById(R.id.widget_info_wifi_icon),
                        findViewById(R.id.widget_info_data_icon))
                texts = listOf(findViewById<TextView>(R.id.widget_info_time_title).apply { applyTextSize(this, 14f) },
                        findViewById<TextView>(R.id.widget_info_time).apply { applyTextSize(this, 30f) },
                        findViewById<TextView>(R.id.widget_info_wifi_value).apply { applyTextSize(this, 14f) },
                        findViewById<TextView>(R.id.widget_info_data_value).apply { applyTextSize(this, 14f) })
            }
            TYPE_USAGE_APP_LIST_4X2 -> {
                View.inflate(context, R.layout.widget_usage_app_list_4x2, this)

                val widgetParent = findViewById<FrameLayout>(R.id.widget_usage_app)
                widgetParent.layoutParams.width = (screenWidth * 0.9f).toInt()

                val list = findViewById<ListView>(R.id.widget_usage_app_list)
                // 어댑터 세팅
                adapter = WidgetUsageListAdapter(context).apply {
                    list.adapter = this
                }

                background = findViewById(R.id.widget_usage_app_background)
                divider = findViewById(R.id.widget_usage_app_divider)
                icons = listOf(findViewById(R.id.widget_usage_app_lock),
                        findViewById(R.id.widget_usage_app_refresh),
                        findViewById(R.id.widget_usage_app_setting))
                texts = listOf(findViewById<TextView>(R.id.widget_usage_app_title).apply { applyTextSize(this, 14f) })
            }
        }
    }

    /**
     * Auto-sizing is turned off first so that any auto-size settings in the layout cannot override
     * the fixed size. Sizes in sp still scale with the user's font size setting.
     */
    private fun applyTextSize(tv: TextView, textSize: Float) {
        tv.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    /**
     * 배경색, 아이콘 색 적용
     */
    fun applyColors(bgColor: Int, deColor: Int) {
        // bgColor is used only for the background, while deColor is shared by the divider, icons,
        // texts and adapter. SRC_IN keeps each image's own shape and alpha and replaces its
        // colour, so an icon with soft edges keeps those edges but is drawn wholly in the given
        // colour.
        background?.colorFilter = PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN)
        divider?.setBackgroundColor(deColor)
        icons?.forEach { it.colorFilter = PorterDuffColorFilter(deColor, PorterDuff.Mode.SRC_IN) }
        texts?.forEach { it.setTextColor(deColor) }
        adapter?.apply { this.setTextColor(deColor) }
    }

    /**
     * Only the background's alpha changes, so icons and text stay fully opaque. The value is a
     * View alpha from 0 (transparent) to 1 (opaque). Nothing happens when background is null.
     */
    fun setOpacity(opacity: Float) {
        background?.apply {
            alpha = opacity
        }
    }

    companion object {

        /**
         * These values, 0 to 7, select the branch in init. WiseSayWidget passes the literal 4,
         * equal to TYPE_WISE_SAY_3X2, to WidgetUtils.createSettingIntent.
         */
        internal const val TYPE_LOCK_1X1 = 0

        internal const val TYPE_TIME_LOCK_3X1 = 1

        internal const val TYPE_CIRCLE_PROGRESS_3X3 = 2

        internal const val TYPE_COUNT_4X1 = 3

        internal const val TYPE_WISE_SAY_3X2 = 4

        internal const val TYPE_PROGRESS_4X2 = 5

        internal const val TYPE_INFO_LOCK_4X1 = 6

        internal const val TYPE_USAGE_APP_LIST_4X2 = 7

    }
}
