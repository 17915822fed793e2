/*
 * Marks calendar days from dates with event dots and, for today, a filled oval background. Unlike
 * DayStyleDecorator, dots need no context; only the today background does.
 */
package app.calendar.decorator

import android.content.Context
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import kr.co.evrolia.howuse.R

class EventDecorator
    (private val colors: ArrayList<Int>?, private val dates: HashSet<CalendarDay>, private val today: Boolean = false,  private val context: Context ? = null) :
 DayViewDecorator {
    override fun decorate(view: DayViewFacade) {

        // A null or empty color list draws no dots.
        if(colors != null && 0 < colors.size) {
            view.addSpan(EventDotSpan(5F, colors))
        }
        if(today) {
            // Without a context or the drawable, today keeps its dots but gets no background.
            context ?: return

            val drawable = ContextCompat.getDrawable(context, R.drawable.oval_bg_primary) ?: return
            view.setBackgroundDrawable(drawable)
        }
    }

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return dates.contains(day)
    }

    fun getContext(): Context? {
        return context
    }
}
