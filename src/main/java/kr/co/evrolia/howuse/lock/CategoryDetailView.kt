/*
 * Shows one app's icon, name and formatted duration from a CategoryAppItem, and fills them once
 * during construction. The init block inflates the layout, looks up the three child views and then
 * calls bind, so bind relies on those lookups having run first. The optional lifecycle owner is
 * kept only in a WeakReferenceHolder and is passed to AppNameFinder when binding.
 */
package kr.co.evrolia.howuse.lock

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.main.category.CategoryAppItem
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DurationFormatter

/**
 * Custom view for displaying category detail application information.
 */
@SuppressLint("ViewConstructor")
class CategoryDetailView(
    context: Context,
    item: CategoryAppItem,
    lifecycleOwner: LifecycleOwner?
) : LinearLayout(context) {

    private val icon: ImageView
    private val titleView: TextView
    private val timeView: TextView

    /**
     * This property is declared above init, so it is set before bind reads it. If the owner is
     * null, the holder is created empty.
     */
    private var lifecycleRef: WeakReferenceHolder<out LifecycleOwner> = if (null != lifecycleOwner) {
        WeakReferenceHolder(lifecycleOwner)
    } else {
        WeakReferenceHolder()
    }

    init {
        View.inflate(context, R.layout.view_category_detail_app, this)
        icon = findViewById(R.id.view_category_detail_icon)
        titleView = findViewById(R.id.view_category_detail_title)
        timeView = findViewById(R.id.view_category_detail_time)
        // This must come after the findViewById calls, because bind writes into icon, titleView
        // and timeView.
        bind(item)
    }

    /**
     * Binds category app item data to views.
     */
    private fun bind(item: CategoryAppItem) {
        val intervalText = DurationFormatter.formatHourMinuteSecond(item.diff)
        val packageName = item.pkg
        // AppNameFinder fills the icon and title from the package name. ico_app_no_data is passed
        // as the fallback drawable.
        AppNameFinder.applyInfo(lifecycleRef.getReferent(), icon, R.drawable.ico_app_no_data,
                titleView, "", packageName)
        timeView.text = intervalText
    }
}
