/*
 * Provides one row of the daily report as a ConstraintLayout that inflates its own layout and
 * keeps references to its child views. bind fills the name, time and 1-based rank, tints the
 * timeline parts with an optional color, and hides the line segments at the ends of the list. The
 * icon comes from a favicon loaded with Glide for web entries, and from AppNameFinder for other
 * entries.
 */
package kr.co.evrolia.howuse.report

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.Utils

class DailyReportAppView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs) {

  /**
   * This init block sits above the view properties because initializers run in declaration order,
   * so the layout must be inflated before findViewById runs.
   */
  init {
    View.inflate(context, R.layout.view_daily_app_item, this)
  }

  private val iconView: ImageView = findViewById(R.id.daily_item_app_icon)
  private val nameView: TextView = findViewById(R.id.daily_item_name)
  private val timeView: TextView = findViewById(R.id.daily_item_time)
  private val lineNumView: TextView = findViewById(R.id.daily_time_line_num)
  private val topLine: View = findViewById(R.id.daily_time_line_top_line)
  private val downLine: View = findViewById(R.id.daily_time_line_down_line)
  private val centerCircle: View = findViewById(R.id.daily_time_line_center_circle)

  fun bind(lifecycleOwner: LifecycleOwner?, data: DailyUsageItem, weekColor: Int?, position: Int, isTop: Boolean, isBottom: Boolean) {
    nameView.text = data.name
    timeView.text = data.timeString
    // position is zero-based, so the first row shows 1.
    lineNumView.text = context.getString(R.string.position, position + 1)

    // If weekColor is null, these views keep whatever colors they already had.
    weekColor?.let {
      timeView.setTextColor(it)
      topLine.setBackgroundColor(it)
      downLine.setBackgroundColor(it)
      centerCircle.backgroundTintList = ColorStateList.valueOf(it)
    }

    // The first row has no line above its circle and the last row has none below it.
    if (isTop) topLine.visibility = View.GONE
    if (isBottom) downLine.visibility = View.GONE

    // Web entries use pkg to build a favicon URL, fall back to a placeholder if loading fails, and
    // are center-cropped with corners rounded by 12 passed through DisplayUtils.dipToPxInt.
    if (data.isWeb) {
      Glide.with(iconView).load(Utils.faviconUrl(data.pkg))
        .error(R.drawable.ico_favicon_no_data)
        .apply(bitmapTransform(
          MultiTransformation(
            CenterCrop(),
            RoundedCorners(DisplayUtils.dipToPxInt(12))
          )
        )).into(iconView)
    } else {
      AppNameFinder.applyInfo(lifecycleOwner, iconView, R.drawable.ico_app_no_data, null, "", data.pkg)
    }
  }

}
