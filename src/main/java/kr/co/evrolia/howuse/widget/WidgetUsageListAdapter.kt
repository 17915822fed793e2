/*
 * Shows a fixed preview of the usage list widget with ordinary views, where every row shows this
 * app's name, icon and a formatted duration over a static progress drawable. One color field tints
 * the text and the bar, and setTextColor replaces it and asks the list to redraw. getView reuses
 * convertView when given, else inflates the widget's row layout.
 */
package kr.co.evrolia.howuse.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DurationFormatter

class WidgetUsageListAdapter(val context: Context) : BaseAdapter() {

    // Text color of the preview items
    // When the widget color changes it is updated and redrawn via notifyDataSetChanged
    private var textColor: Int = ContextCompat.getColor(context, R.color.white)

    fun setTextColor(color: Int) {
        textColor = color
        notifyDataSetChanged()
    }

    /**
     * No data backs the rows, so item and id are always zero and the count is fixed at three
     * identical rows.
     */
    override fun getItem(position: Int) = 0
    override fun getItemId(position: Int) = 0L
    override fun getCount() = 3

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Both usage values are equal, so the row stands for the top app, and the time text is
        // formatted from currentValue.
        val item = UsageData(
            context.getString(R.string.app_name),
            2968000L,
            2968000L,
            "kr.co.evrolia.howuse"
        )

        val view = convertView ?: LayoutInflater.from(context).inflate(
            R.layout.widget_item_usage_time, parent, false
        )

        var icon: Drawable? = null
        // load the app icon
        try {
            icon = context.packageManager.getApplicationIcon(item.iconPackage ?: "")
        } catch (e: Exception) {
        }

        // load an empty bitmap for the icon to replace with the real bitmap
        val color = ContextCompat.getColor(context, R.color.ub_h3_light_text_color)
        // The tinted placeholder stays unless the package icon loads with a positive intrinsic
        // size.
        var bitmap = WidgetUtils.createTintedBitmap(context, color, R.drawable.ico_nodata_app_wh_m)
        icon?.takeIf { it.intrinsicWidth > 0 && it.intrinsicHeight > 0 }?.toBitmap()?.apply {
            bitmap = this
        }

        view?.findViewById<ImageView>(R.id.widget_item_icon)?.setImageBitmap(bitmap)

        view?.findViewById<TextView>(R.id.widget_item_name)?.apply {
            text = item.label
            setTextColor(textColor)
            // Auto-size is turned off so the fixed 14dip text size applies.
            setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }

        view?.findViewById<TextView>(R.id.widget_item_time)?.apply {
            text = DurationFormatter.instance.formatHourMinuteSecondLocale(item.currentValue)
            setTextColor(textColor)
            setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }

        view?.findViewById<ImageView>(R.id.widget_item_progressbar)
            ?.setImageResource(R.drawable.widget_progressbar)
        // The bar is tinted with the text color, so a color change recolors it too.
        view?.findViewById<ImageView>(R.id.widget_item_progressbar)
            ?.setColorFilter(textColor)
        return view
    }
}
