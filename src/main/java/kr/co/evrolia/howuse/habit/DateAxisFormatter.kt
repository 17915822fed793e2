/*
 * Turns chart x-axis values into labels: in daily mode the value prints as a whole number;
 * otherwise it is a day offset from baseTime, shown as a week label in weekly mode and as a day of
 * month in any other mode.
 */
package kr.co.evrolia.howuse.habit

import android.content.Context

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

import java.util.Calendar

import kr.co.evrolia.howuse.utils.DateUtils
import app.model.Period

class DateAxisFormatter(val context: Context) : ValueFormatter() {

    var baseTime: Long = 0L
    var granularity: Period = Period.DAILY

    private val calendar = Calendar.getInstance()

    private fun formatLabel(value: Float): String {
        // The shared calendar is reset to baseTime on each call, so offsets never add up; a value
        // of 7.9 truncates to 7 days after baseTime.
        calendar.timeInMillis = baseTime
        calendar.add(Calendar.DAY_OF_YEAR, value.toInt())
        val label = if (granularity == Period.WEEKLY) {
            DateUtils.formatWeekLabel(calendar.timeInMillis, context)
        } else {
            calendar.get(Calendar.DAY_OF_MONTH)
        }
        return String.format("%s", label)
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return when (granularity) {
            Period.DAILY -> value.toInt().toString()
            else -> formatLabel(value)
        }
    }
}
