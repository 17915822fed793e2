/*
 * Styles the calendar days listed in dates. shouldDecorate picks the days, and decorate sets their
 * text color, adds event dots, tints a background for today and whitens the text when selected.
 * Days with hasDay false get only a faded text color, and nothing is styled without a context.
 */
package app.calendar.decorator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.ThemeAttrs
import com.qwertlab.liteq.R as LiteqR

class DayStyleDecorator
    (private val colors: ArrayList<Int>?, private val dates: HashSet<CalendarDay>, private val today: Boolean = false, private val hasDay: Boolean = false, private val context: Context? = null,  private val selected: Boolean = false) :
 DayViewDecorator {

    override fun decorate(view: DayViewFacade) {
        // Every style below needs resource lookups, so a missing context leaves the day
        // undecorated.
        context ?: return

        // The return keeps dots, the today background and the selection color off days without
        // data.
        if(!hasDay) {
            view.addSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_primary_op_30)))
            return
        }

        view.addSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_primary)))


        // A null or empty color list draws no dots.
        if(colors != null && 0 < colors.size) {
            view.addSpan(EventDotSpan(5F, colors))
        }

        if(today) {
            val color: Int = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
            // Alpha 51 of 255 is about 20%, so 0xFF3366CC becomes 0x333366CC.
            val bgColor: Int = Color.argb(51, Color.red(color), Color.green(color), Color.blue(color));

            val bg = ContextCompat.getDrawable(context, R.drawable.oval_bg_primary20);
            // If the drawable is not a GradientDrawable, decorate returns here, and a selected
            // today cell also loses its white text span.
            val gradientDrawable = bg as? GradientDrawable ?: return;
            gradientDrawable.setColor(bgColor);
            view.setBackgroundDrawable(gradientDrawable)
        }

        // The white span is added after the primary color span set above.
        if(selected) {
            view.addSpan(ForegroundColorSpan(ContextCompat.getColor(context, LiteqR.color.white)))
        }
    }

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return dates.contains(day)
    }

    fun getContext(): Context? {
        return context
    }
}
