/*
 * Lists theme color swatches for one group and marks the saved or tapped choice. Type 2 shows
 * styles 0 to 2; every other type shows styles from 3, with type 5 listing six and the rest three.
 * Taps come through ThemeColorViewHolder, which calls select. For type 5 without extended
 * features, each row shows a premium mark and gets a click handler that opens the premium dialog.
 */
package kr.co.evrolia.howuse.habit

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.setting.ChangeThemeFragment
import kr.co.evrolia.howuse.utils.ColorMapper
import kr.co.evrolia.howuse.utils.PremiumGuard
import kr.co.evrolia.howuse.utils.ThemeAttrs
import prefs.AppPreferences

class ThemeColorSelectAdapter(
    val type: Int,
    val fragmentManager: FragmentManager? = null,
    val settings: ChangeThemeFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 타입 2는 스타일 0..2, 그 외는 스타일 3부터의 색상을 표시
    var selectedPosition: Int = run {
        // -1 means nothing here is marked. For example, saved style 4 gives index 1 for any type
        // but 2. For types other than 2 and 5, a style below 3 gives a negative index such as -2,
        // which the bind check also treats as unmarked.
        var index = -1
        if (type == 2) {
            if (AppPreferences.instance.appThemeStyle < 3) {
                index = AppPreferences.instance.appThemeStyle
            }
        } else if (type != 5 || AppPreferences.instance.appThemeStyle >= 3) {
            index = AppPreferences.instance.appThemeStyle - 3
        }
        index
    }
        private set

    /**
     * Rebinds every row so that the old mark hides and the new one shows.
     */
    fun select(position: Int){
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun clearSelection(){
        selectedPosition = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Type 5 covers styles 3 to 8; any other type but 2 covers 3 to 5.
        return if (type == 5) 6 else 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ThemeColorViewHolder) {

            val context = holder.itemView.context
            val view = holder.selectColorView
            val res = if (type == 2) {
                ColorMapper.getThemeColorRes(position)
            } else {
                ColorMapper.getThemeColorRes(position + 3)
            }
            val color = ContextCompat.getColor(view.context, res)
            ThemeAttrs.tintWithColor(color, view)

            when {
                // Outside type 5, or when extended features are available, the premium mark is
                // hidden.
                PremiumGuard.canUseExtendedFeatures() || type != 5 -> {
                    holder.premiumMarkView.visibility = View.GONE
                }
                else -> {
                    holder.premiumMarkView.visibility = View.VISIBLE
                    holder.itemView.onClick {
                        PremiumGuard.showPremiumDialog(context, fragmentManager, true)
                    }
                }
            }

            // Any negative selection hides every mark; the white multiply filter is applied only
            // to the mark being shown.
            holder.selectedMarkView.visibility = if (selectedPosition < 0 || position != selectedPosition) {
                View.GONE
            } else {
                holder.selectedMarkView.setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                        PorterDuff.Mode.MULTIPLY
                )
                View.VISIBLE
            }

            holder.setIsRecyclable(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_color_select_item, parent, false)
        return ThemeColorViewHolder(view)
    }
}
