/*
 * Tab header view with a single title inflated from layout_tab_item; callers switch its text color
 * between two theme attributes with applySelectedStyle and applyNormalStyle.
 */
package app.main.tab

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.ThemeAttrs.resolveAttrData

/**
 * The view has only a (Context, String) constructor, so lint's ViewConstructor check, which
 * expects the standard constructors used by XML inflation, is suppressed.
 */
@SuppressLint("ViewConstructor")
class TabItemView(context: Context, title: String): LinearLayout(context) {

    private var titleView: TextView? = null
    init {
        View.inflate(context, R.layout.layout_tab_item, this)
        titleView = findViewById(R.id.tab_item_title)
        titleView?.text = title
    }

    fun applySelectedStyle() {
        val textColor = resolveAttrData(context, R.attr.tabSelectedTitleColor)
        titleView?.setTextColor(textColor)
    }

    fun applyNormalStyle() {
        val textColor = resolveAttrData(context, R.attr.tabTitleColor)
        titleView?.setTextColor(textColor)
    }
}
