package kr.co.evrolia.howuse.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import app.model.UsageSource
import kr.co.evrolia.howuse.R

/**
 * App / web filter of the lock screen's usage dialog: a choice of the two tells the listener which
 * usage to list.
 */
class UsingTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    private var listener: ((UsageSource) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        for (source in UsageSource.values()) {
            addView(RadioButton(context).apply {
                id = generateViewId()
                tag = source
                text = context.getString(if (source == UsageSource.APP) R.string.using_time_filter_app else R.string.using_time_filter_web)
                isChecked = source == UsageSource.APP
            })
        }
        setOnCheckedChangeListener { group, checkedId ->
            (group.findViewById<RadioButton>(checkedId)?.tag as? UsageSource)?.let { listener?.invoke(it) }
        }
    }

    fun setUsageChangeListener(listener: (UsageSource) -> Unit) {
        this.listener = listener
    }
}
