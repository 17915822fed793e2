/*
 * Shows one TextView per weekday as toggles, with today's day preselected at construction. setWeek
 * builds the parallel lists dayViews and weekDays, which pair each cell with a DayOfWeek by index.
 * The public methods translate between those cells and a seven-entry RealmList of 0/1 flags
 * indexed by DateUtils.dayIndex. A toggle asks the attached fragment to validate when it
 * implements LockValidator.
 */
package kr.co.evrolia.howuse.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Calendar
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.lock.LockValidator
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.LockDialogs

/**
 * 요일 선택 뷰
 */
class DayOfWeekView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null)
                                              : ConstraintLayout(context, attrs) {

    private val dayOfWeekParent : ConstraintLayout
    private var dayViews = listOf<TextView>()
    private var weekDays = listOf<DayOfWeek>()

    private var fragment : Fragment? = null
    private var editable = false

    private fun updateTextColor(v : View) {
        val localContext = context ?: return
        val textView = v as? TextView ?: return

        textView.setTextColor(if (textView.isSelected)
            ContextCompat.getColor((localContext), R.color.white)
        else
            ContextCompat.getColor((localContext), R.color.ub_text_color_desc))
    }

    /**
     * Serves both clicks and the initial preselection in setWeek. During init, editable is false
     * and fragment is null, so that first call neither blocks nor validates.
     */
    private fun toggleDay(v : View) {
        val textView = v as? TextView ?: return

        if (editable) {
            val daysIndex = dayViews.indexOf(textView)
            val dayOfWeek = weekDays[daysIndex]
            // In edit mode, today's cell only shows a dialog and keeps its state. Today is taken
            // as a java.time ordinal, where MONDAY is 0.
            if (DateUtils.dayIndex(dayOfWeek)==LocalDate.now().dayOfWeek.ordinal) {
                val localContext = context?: return
                LockDialogs.showTodayInDate(localContext)
                return
            }
        }

        textView.isSelected = !textView.isSelected
        (fragment as? LockValidator)?.validate()
        updateTextColor(textView)
    }

    private fun onDayClick(view : View) {
        toggleDay(view)
    }

    private fun setWeek(week: String) {
        // Every child of the parent must be a TextView, and there must be no more children than
        // the days returned by orderedDaysOfWeek, or the cast or index lookup fails.
        dayViews = dayOfWeekParent.children.map { it as TextView }.toList()
        weekDays = DateUtils.orderedDaysOfWeek()

        dayViews.forEachIndexed { index, dayView ->
            dayView.text = DateUtils.dayName(weekDays[index], context)

            if (dayView.text == week) {
                toggleDay(dayView)
            }
            
            dayView.setOnClickListener(this::onDayClick)
        }
    }

    fun setSelectedDays(dayOfWeeks : RealmList<Int>) {
        // An empty list leaves the current selection untouched, so the preselected day stays on.
        if (dayOfWeeks.isEmpty()) {
            return
        }

        for (index in 0 until dayViews.size) {
            val dayIndex = DateUtils.dayIndex(weekDays[index])
            dayViews[index].let {
                // The list is read by dayIndex, not by cell position, so a list from
                // getSelectedDays restores each cell to its own day.
                it.isSelected = dayOfWeeks[dayIndex] == 1
                updateTextColor(it)
            }
        }
    }

    fun noneSelected(): Boolean {
        for (index in 0 until dayViews.size) {
            if (dayViews[index].isSelected) {
                return false
            }
        }
        return true
    }

    fun getSelectedDays() : RealmList<Int> {
        // Starts as all zeros, so unselected days stay 0 and the result always has seven entries.
        val dayOfWeeks = realmListOf(0, 0, 0, 0, 0, 0, 0)
        for (index in 0 until dayViews.size) {
            if (dayViews[index].isSelected) {
                dayOfWeeks[DateUtils.dayIndex(weekDays[index])] = 1
            }
        }
        return dayOfWeeks
    }

    fun setEditAble(editAble : Boolean) {
        editable = editAble
    }

    fun setFragment(f : Fragment){
        fragment = f
    }

    init {
        View.inflate(context, R.layout.view_day_of_week, this)
        dayOfWeekParent = findViewById(R.id.day_of_week_parent)

        val calendar = Calendar.getInstance()
        // Calendar counts Sunday as 1, so subtracting one gives a 0-based index into arrWeek. The
        // label found there is then matched against the cell texts in setWeek.
        val today =  calendar[Calendar.DAY_OF_WEEK]-1
        val arrWeek = listOf(
            R.string.dow_6, R.string.dow_0,
            R.string.dow_1, R.string.dow_2,
            R.string.dow_3, R.string.dow_4,
            R.string.dow_5).map { context.getString(it) }
        val todayWeek : String = arrWeek[today]

        setWeek(todayWeek)
    }
}
