/*
 * Formats y-axis values as minutes: daily mode prints the whole number, and other modes print
 * whole hours once the value passes 60.
 */
package kr.co.evrolia.howuse.habit

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

import app.model.Period

class DurationAxisFormatter : ValueFormatter() {

    var granularity: Period = Period.DAILY

    private fun formatDuration(value: Float): String {
        val minutes = value.toInt()
        // The test is strictly above 60, so 60 stays "60" while 150 becomes "2", because integer
        // division drops the remaining 30 minutes.
        return if (minutes > 60) {
            String.format("%s", minutes / 60)
        } else {
            String.format("%s", minutes)
        }
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return when (granularity) {
            Period.DAILY -> value.toInt().toString()
            else -> formatDuration(value)
        }
    }
}
