/*
 * Builds the screen for adding an app-usage goal with Anko. A scroll area holds a cancel/OK bar,
 * an app picker row, a row of day-of-week checkboxes with a select-all box, and hour and minute
 * pickers, with a banner ad frame below it. As each view is created, the app row, checkboxes and
 * pickers are stored in fields of the owning activity. Clicks and check changes are routed to the
 * activity's methods, so the activity reads input through those references rather than by
 * searching the view tree. The banner ad is made in createView and must later be torn down through
 * release().
 */
package kr.co.evrolia.howuse.lock.targets

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.acomp.Releasable
import kr.co.evrolia.howuse.ad.BannerAd
import kr.co.evrolia.howuse.preference.PreferenceView
import kr.co.evrolia.howuse.utils.getAttrColor
import kr.co.evrolia.howuse.utils.getAttrColorStateList
import kr.co.evrolia.howuse.utils.getAttrDimen
import kr.co.evrolia.howuse.utils.getAttrDrawable
import kr.co.evrolia.howuse.utils.now
import kr.co.evrolia.howuse.utils.tintCheckBox
import kr.co.evrolia.howuse.view.NumberPickerEx
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._ScrollView
import org.jetbrains.anko.appcompat.v7.tintedCheckBox
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.buttonDrawableResource
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * 사용자 앱 목표 UI
 */
class AppGoalAddActivityUI : AnkoComponent<AppGoalAddActivity>,Releasable {
    /**
     * Stays null until createView builds the banner frame, and is null again after release.
     */
    private var lifeCycleAd: BannerAd? = null
    /**
     * The whole screen is a coordinator layout holding one vertical layout, so the scroll area and
     * banner stack from top to bottom.
     */
    override fun createView(ui: AnkoContext<AppGoalAddActivity>) = with(ui) {
        coordinatorLayout {
            fitsSystemWindows = true
            verticalLayout {
                // 메인
                scrollView {
                    // The scroll view gets height 0 with weight 1, so it fills whatever height the
                    // wrap-content banner frame leaves.
                    applyViews(ui)
                }.lparams(matchParent,0,1f)
                frameLayout {
                    id = R.id.app_goal_add_banner
                    // The ad is attached to this frame and kept in lifeCycleAd so that release()
                    // can destroy it later.
                    lifeCycleAd = BannerAd(this)
                }.lparams(matchParent,wrapContent)
            }.lparams(matchParent,matchParent)
        }
    }

    /**
     * 스크롤 영역 안의 본문 뷰 구성
     */
    private fun _ScrollView.applyViews(ui: AnkoContext<AppGoalAddActivity>): LinearLayout =
        verticalLayout {
            val color = context.getAttrColor(R.attr.colorPrimary)
            // Draws the divider between every pair of sections and after the last one, but not
            // above the first.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
            dividerDrawable = ContextCompat.getDrawable(context,R.drawable.bar_horizontal_c_5_a_5)
            // 상단바
            linearLayout {
                backgroundColor = color
                textView {
                    gravity = Gravity.CENTER
                    background = context.getAttrDrawable(R.attr.selectableItemBackground)
                    textResource = R.string.cancel
                    textSize = 15f
                    textColorResource = R.color.c11
                    // Cancel and OK split the bar evenly at weight 1 each and only call back into
                    // the activity; neither button reads the form itself.
                    onClick { ui.owner.cancelGoal() }
                }.lparams(width = 0,height = matchParent,weight = 1f)
                textView {
                    gravity = Gravity.CENTER
                    background = context.getAttrDrawable(R.attr.selectableItemBackground)
                    textResource = R.string.ok
                    textSize = 15f
                    textColorResource = R.color.c11
                    onClick { ui.owner.saveGoal() }
                }.lparams(width = 0,height = matchParent,weight = 1f)
            }.lparams(width = matchParent,height = context.getAttrDimen(R.attr.actionBarSize))
            // 특정 앱 선택
            ankoView({ PreferenceView(it) }, theme = 0) {
                // Gives the activity a reference to this row; tapping the row calls selectApp on
                // the activity.
                ui.owner.appPreferenceView = this
                this.ui.icon?.imageResource = R.drawable.ico_app
                this.ui.icon?.padding = dip(3)
                this.ui.title?.textResource = R.string.specific_app_lock
                minimumHeight = dip(60)
                onClick { ui.owner.selectApp() }
            }
            // 요일 선택
            ankoView({ PreferenceView(it) }, theme = 0) {
                this.ui.icon?.imageResource = R.drawable.ico_week
                this.ui.icon?.padding = dip(4)
                this.ui.title?.textResource = R.string.schedule_create_dows
                // This row sets no click handler and hides its arrow, so it serves only as the
                // heading for the day checkboxes below.
                this.ui.arrow?.visibility = View.GONE
                minimumHeight = dip(60)
            }
            // 요일 선택부
            verticalLayout {
                gravity = Gravity.END
                backgroundColorResource = R.color.c10
                checkBox {
                    // The activity keeps this box, and both it and each day box report to the same
                    // onCheckedChanged, which gets the changed button to tell them apart.
                    ui.owner.checkboxAll = this
                    textResource = R.string.select_all
                    textSize = 13f
                    textColorResource = R.color.c15
                    // The listener's button argument is nullable, so a null is ignored instead of
                    // being passed on.
                    onCheckedChange { buttonView, isChecked ->
                        if (buttonView != null) ui.owner.onCheckedChanged(buttonView,isChecked)
                    }
                }.lparams{
                    margin = dip(5)
                }
                view {
                    backgroundColorResource = R.color.c5a5
                }.lparams(width = matchParent,height = dip(1))
                linearLayout{
                    gravity = Gravity.CENTER
                    dip(20).let { setPadding(0, it, 0, it) }
                    val ctx = context
                    val dowParam = dip(35).let { ViewGroup.LayoutParams(it, it) }
                    val tintList = ctx.getAttrColorStateList(R.attr.uh_color_dows)
                    val colorStateList = ContextCompat.getColorStateList(ctx,R.color.global_dark_to_white)
                    // Turns the current day into a zero-based index into dowResArr; for example, a
                    // dayOfWeek of 3 gives index 2, so the dow_2 box starts checked.
                    val todayWeek = now().dayOfWeek - 1
                    val owner = ui.owner
                    // Holds seven labels in display order, so that position i here is also
                    // position i in dowArr.
                    val dowResArr = arrayOf(
                        R.string.dow_0,R.string.dow_1,R.string.dow_2,R.string.dow_3,
                        R.string.dow_4,R.string.dow_5,R.string.dow_6
                    )
                    // mapIndexed makes one checkbox per label in array order, and each is added to
                    // this row as it is created.
                    val dowArr = dowResArr.mapIndexed { index, resId ->
                        tintedCheckBox {
                            // A transparent button drawable hides the default check mark, so only
                            // the sel_dow background and the text colour show the checked state.
                            buttonDrawableResource = R.color.transparent
                            backgroundResource = R.drawable.sel_dow
                            gravity = Gravity.CENTER
                            textResource = resId
                            setTextColor(colorStateList)
                            // Only the box whose index equals todayWeek starts checked; if the
                            // index falls outside 0 to 6, none does.
                            isChecked = index == todayWeek
                            textSize = 13f
                            // Every box uses the same 35dp square size with a 2dp margin on each
                            // side.
                            layoutParams = GridLayout.LayoutParams(dowParam).apply { margin = dip(2) }
                            tintCheckBox(tintList, this)
                            onCheckedChange { buttonView, isChecked ->
                                if (buttonView != null) ui.owner.onCheckedChanged(buttonView,isChecked)
                            }
                        }
                    }.toTypedArray()
                    // The activity gets the boxes in label order, so index 0 always matches dow_0.
                    owner.dowArr = dowArr
                }.lparams(matchParent)
            }.lparams(matchParent)
            // 시간 선택 제목
            ankoView({ PreferenceView(it) }, theme = 0) {
                this.ui.icon?.imageResource = R.drawable.more_ico_applock
                this.ui.title?.textResource = R.string.title_targets
                this.ui.arrow?.visibility = View.GONE
                minimumHeight = dip(60)
            }
            // 시간 선택부
            linearLayout{
                backgroundColorResource = R.color.c10
                gravity = Gravity.CENTER
                // Hour and minute pickers sit side by side, each followed by its unit label, and
                // are centred in the row.
                ankoView({ NumberPickerEx(it) }, theme = 0) {
                    ui.owner.hour = this
                    // Only the upper bound is set for hours; the lower bound and starting value
                    // are whatever NumberPickerEx uses by default.
                    maxValue = 23
                }.lparams(wrapContent,wrapContent)
                textView {
                    textResource = R.string.time_dur_hour
                    textSize = 17f
                }.lparams(wrapContent,wrapContent)
                ankoView({ NumberPickerEx(it) }, theme = 0) {
                    ui.owner.min = this
                    maxValue = 59
                    // Minutes run up to 59 and start at 30, so the form opens at that minute
                    // value.
                    value = 30
                }.lparams(wrapContent,wrapContent)
                textView {
                    textResource = R.string.time_dur_minute
                    textSize = 17f
                }.lparams(wrapContent,wrapContent)
            }.lparams(matchParent,wrapContent)
        }.lparams(matchParent,wrapContent)

    override fun release() {
        // Destroys the banner and clears the field, so a second call finds null and does nothing.
        lifeCycleAd?.onDestroy()
        lifeCycleAd = null
    }

}
