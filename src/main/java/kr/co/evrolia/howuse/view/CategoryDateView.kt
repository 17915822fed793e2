/*
 * Lets the user choose a daily, weekly or monthly Period from three buttons. Clicks and the public
 * selectDateMode all assign currentDateMode, whose setter calls updateSelection only on a real
 * change. updateSelection marks the matching divider as selected, restyles the button backgrounds,
 * and then notifies dateChangeListener. The listener carries no argument, so callers read
 * currentDateMode inside the callback.
 */
package kr.co.evrolia.howuse.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.model.Period
import kr.co.evrolia.howuse.R

/**
 * 카테고리화면 일간, 주간, 월간 선택 뷰
 */
class CategoryDateView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null) 
                                                : LinearLayout(context, attrs) {

    private val dailyButton: View
    private val weeklyButton: View
    private val monthlyButton: View
    private val dailyDivider: View
    private val weeklyDivider: View
    private val monthlyDivider: View

    /**
     * Invoked at the end of each updateSelection. It is still null during init, so the first
     * callback comes from the first actual change.
     */
    var dateChangeListener: (() -> Unit)? = null

    /**
     * Starts at DAILY. The setter is private, so outside code changes the value through
     * selectDateMode.
     */
    var currentDateMode = Period.DAILY
        private set(value) {
            if (field != value) {
                field = value
                updateSelection()
            }
        }

    init {
        View.inflate(context, R.layout.view_category_date, this)

        dailyButton = findViewById(R.id.daily_btn)
        weeklyButton = findViewById(R.id.weekly_btn)
        monthlyButton = findViewById(R.id.monthly_btn)
        dailyDivider = findViewById(R.id.daily_btn_divider)
        weeklyDivider = findViewById(R.id.weekly_btn_divider)
        monthlyDivider = findViewById(R.id.monthly_btn_divider)

        dailyButton.setOnClickListener(this::onDailyClick)
        weeklyButton.setOnClickListener(this::onWeeklyClick)
        monthlyButton.setOnClickListener(this::onMonthlyClick)

        updateSelection()
    }

    /**
     * Passing the current mode does nothing and fires no callback, because the setter ignores
     * equal values.
     */
    fun selectDateMode(mode: Period) {
        currentDateMode = mode
    }

    private fun onDailyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        selectDaily()
    }

    private fun onWeeklyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        selectWeekly()
    }

    private fun onMonthlyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        selectMonthly()
    }

    private fun selectDaily() {
        currentDateMode = Period.DAILY
    }

    private fun selectMonthly() {
        currentDateMode = Period.MONTHLY
    }

    private fun selectWeekly() {
        currentDateMode = Period.WEEKLY
    }

    private fun updateSelection() {
        // Exactly one divider ends up selected, since the three checks test distinct Period
        // values.
        dailyDivider.isSelected = currentDateMode == Period.DAILY
        weeklyDivider.isSelected = currentDateMode == Period.WEEKLY
        monthlyDivider.isSelected = currentDateMode == Period.MONTHLY

        val bottomDividerDrawable =
                ContextCompat.getDrawable(context, R.drawable.main_bottom_divider)
        val transparentColor =
                ContextCompat.getColor(context, R.color.transparent)

        // The chosen button gets a transparent background and the other two get the bottom divider
        // drawable. For WEEKLY, for example, the daily and monthly buttons show the divider while
        // the weekly button is clear.
        when (currentDateMode) {
            Period.DAILY -> {
                dailyButton.setBackgroundColor(transparentColor)
                weeklyButton.background = bottomDividerDrawable
                monthlyButton.background = bottomDividerDrawable
            }
            Period.WEEKLY -> {
                weeklyButton.setBackgroundColor(transparentColor)
                dailyButton.background = bottomDividerDrawable
                monthlyButton.background = bottomDividerDrawable
            }
            Period.MONTHLY -> {
                monthlyButton.setBackgroundColor(transparentColor)
                dailyButton.background = bottomDividerDrawable
                weeklyButton.background = bottomDividerDrawable
            }
        }
        dateChangeListener?.invoke()
    }

}
