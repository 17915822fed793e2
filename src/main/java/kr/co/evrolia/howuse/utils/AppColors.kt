package kr.co.evrolia.howuse.utils

import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.Application

/**
 * A category's colour and icon, by its index (the time line's rows).
 */
object AppColors {

    @ColorInt
    fun categoryColor(categoryIndex: Int): Int =
        ContextCompat.getColor(Application.getAppContext(), ColorMapper.getCategoryColorRes(categoryIndex))

    fun applyIcon(view: ImageView, categoryIndex: Int) =
        view.setImageResource(CategoryIcons.getIconResource(categoryIndex.toString()))
}
