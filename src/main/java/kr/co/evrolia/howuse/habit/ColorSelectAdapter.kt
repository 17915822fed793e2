/*
 * Renders a row of colour swatches for the picking context chosen by the integer type, tracks
 * which swatch is chosen, and turns that choice into a colour int. The init block seeds
 * selectedColor and selectedPosition from the initial colour or from stored preferences.
 * onBindViewHolder then draws the swatches and shows a check mark on selectedPosition. Tapping the
 * custom slot opens an AlertDialog wrapping a shared ColorPickerView. Confirming it calls
 * selectPosition and then updateSelectedColor, so selectedColor is only current after that pair
 * has run. Type 1 builds HabitColorHolder items and every other type builds ColorSelectHolder
 * items.
 */
package kr.co.evrolia.howuse.habit

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.rarepebble.colorpicker.ColorPickerView
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.decorate.ColorSelectHolder
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.ColorMapper
import kr.co.evrolia.howuse.utils.PremiumGuard
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

/**
 * The type value drives the item count, the holder layout, the offset between adapter position and
 * colour slot, and which ColorMapper palette is used; fragmentManager is only passed to the
 * premium dialog.
 */
class ColorSelectAdapter(
        /**
         * 컬러 종류 (1: 습관, 2: 앱, 3: 잠금화면 배경, 4: 잠금화면 텍스트)
         */
        val type: Int,
        private val fragmentManager: FragmentManager? = null,
        val initialColor: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 선택 컬러
     */
    var selectedColor: Int
        /**
         * Written only by init and updateSelectedColor, so calling selectPosition alone leaves it
         * unchanged.
         */
        private set

    /**
     * 선택된 포지션
     */
    var selectedPosition: Int
        private set

    /**
     * 컬러 선택 다이얼로그
     */
    private var colorDialog: AlertDialog? = null


    /**
     * 컬러 피커
     */
    private var colorPicker: ColorPickerView? = null

    /**
     * 타입별 초기값 설정.
     */
    init {
        // For type 1 a zero initialColor means none was given, so a habit palette colour indexed
        // by Utils.randomInt(7) is used instead; types 3 and 4 start from the stored lock-screen
        // colours.
        selectedColor = when(type) {
            1 -> {
                if (initialColor == 0) {
                    ContextCompat.getColor(Application.appContext, ColorMapper.getHabitColorRes(Utils.randomInt(7)))
                } else {
                    initialColor
                }
            }
            3 -> {
                AppPreferences.instance.lockScreenBackgroundColor
            }
            4 -> {
                AppPreferences.instance.lockScreenTextColor
            }
            else -> {
                Utils.randomInt(7)
            }
        }
        selectedPosition = when(type) {
            1 -> {
                // A colour matching none of habit palette slots 0 to 6 maps to slot 7, the
                // custom-picker swatch, so a custom colour shows as selected there.
                findHabitColorIndex(Application.appContext, selectedColor)
            }
            3 -> {
                val lockBackgroundPicture = AppPreferences.instance.lockBackgroundPicture
                // -1 means nothing is checked: while a lock background picture is stored, every
                // bind hides the check mark.
                if (lockBackgroundPicture != null) {
                    -1
                } else {
                    ColorMapper.findThemeColorIndex(Application.appContext, AppPreferences.instance.lockScreenBackgroundColor)
                }
            }
            4 -> {
                ColorMapper.findLockColorIndex(Application.appContext, AppPreferences.instance.lockScreenTextColor)
            }
            2 -> {
                // For type 2 the stored theme style value is used directly as the adapter
                // position.
                AppPreferences.instance.getAppThemeStyle()
            }
            else -> {
                Utils.randomInt(7)
            }
        }
    }

    /**
     * 각 조건별 아이템 갯수
     */
    override fun getItemCount(): Int {
        // The counts include the custom-picker slot where one exists. Type 1 has palette swatches
        // 0 to 6 plus the picker at 7, type 3 reaches the picker at position 9 and type 4 at
        // position 8. Type 2, with 7 items, never reaches slot 7 and so has no picker.
        return when(type) {
            2 -> 7
            4 -> 9
            3 -> 10
            else -> 8
        }
    }

    /**
     * 각 조건별 타입
     */
    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder ignores this value and picks the layout from type, so the result does
        // not change which holder is built.
        return if (type == 7) 0 else 1
    }

    /**
     * 컬러 버튼 설정.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For type 1, slot 7 gets the picker icon and click handler, and further down this branch
        // it is still tinted through the habit palette like the other swatches.
        if (holder is HabitColorHolder) {
            val context = holder.itemView.context
            // 커스텀 컬러 이벤트.
            if (position == 7) {
                holder.colorItem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_color_picker))
                holder.itemView.onClick {
                    // colorPicker is kept between clicks, so a reopened dialog starts from the
                    // last picker colour; only when no picker exists yet does it fall back to the
                    // habit's initial colour, then to the theme primary colour.
                    colorPicker = ColorPickerView(context).apply {
                        color = if (colorPicker != null) {
                            colorPicker!!.color
                        } else if (type == 1 && initialColor != 0) {
                            initialColor
                        } else {
                            ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
                        }
                    }
                    // Dismissing the earlier dialog keeps only one picker dialog open, since
                    // colorDialog holds only the latest one.
                    colorDialog?.dismiss()
                    // The confirm action must set the position first, because updateSelectedColor
                    // reads selectedPosition to choose between the picker colour and a palette
                    // colour; cancelling changes nothing.
                    colorDialog = AlertDialog.Builder(context).setView(colorPicker)
                            .setPositiveButton(R.string.ok) { _, _ ->
                                selectPosition(position)
                                updateSelectedColor(context)
                            }
                            .setNegativeButton(R.string.cancel, null).show()
                    // Button colours are set after show(), because getButton only returns the
                    // buttons once the dialog has been created.
                    colorDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                    colorDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                }

            }
            // 기본 컬러 설정.
            ThemeAttrs.tintWithColor(ContextCompat.getColor(holder.colorItem.context, ColorMapper.getHabitColorRes(position)), holder.colorItem)
            holder.colorPremium.visibility = View.GONE
            // The check mark appears only on selectedPosition and is hidden everywhere when that
            // value is negative. Each holder is then marked non-recyclable, so listeners and
            // visibility set here are not carried over to another position.
            holder.colorSelect.visibility = if (selectedPosition < 0) View.GONE else {
                if (position == selectedPosition) {
                    holder.colorSelect.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY)
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // 재활용 안함.
            holder.setIsRecyclable(false)
        }

         if (holder is ColorSelectHolder) {
             val context = holder.itemView.context
             // 컬러 위치 계산.
             val colorPosition = when (type) {
                 3 -> {
                     // Shifts the adapter position to a colour slot so that slot 7 is the picker:
                     // for type 3 position 9 gives 7, and for type 4 position 8 gives 7.
                     position - 2
                 }
                 4 -> {
                     position - 1
                 }
                 else -> {
                     position
                 }
             }

             // 커스텀 컬러 이벤트.
             if (colorPosition == 7) {
                 holder.selectColorItem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_color_picker))
                 holder.itemView.onClick {
                     colorPicker = ColorPickerView(context).apply {
                         // The picker starts from the previous picker colour if one exists.
                         // Otherwise it uses the stored text colour for type 4, or for type 3 the
                         // stored background colour unless that is zero, and the theme primary
                         // colour in every other case.
                         color = if (colorPicker != null) {
                             colorPicker!!.color
                         } else if (type == 4) {
                             AppPreferences.instance.lockScreenTextColor
                         } else if (type == 3) {
                             if (AppPreferences.instance.lockScreenBackgroundColor != 0) {
                                 AppPreferences.instance.lockScreenBackgroundColor
                             } else {
                                 ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
                             }
                         } else {
                             ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
                         }
                     }
                     colorDialog?.dismiss()
                     colorDialog = AlertDialog.Builder(context).setView(colorPicker)
                             .setPositiveButton(R.string.ok) { _, _ ->
                                 selectPosition(position)
                                 updateSelectedColor(context)
                             }
                             .setNegativeButton(R.string.cancel, null).show()
                     colorDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                     colorDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                 }

             }
             // 기본 컬러 설정.
             val defaultColor = when(type) {
                 3 -> {
                     // Palette lookups use the raw position, not colorPosition.
                     ContextCompat.getColor(holder.selectColorItem.context, ColorMapper.getFreeThemeColorRes(position))
                 }
                 4 -> {
                     ContextCompat.getColor(holder.selectColorItem.context, ColorMapper.getLockColorRes(position))
                 }
                 else -> {
                     ContextCompat.getColor(holder.selectColorItem.context, ColorMapper.getHabitColorRes(position))
                 }
             }
             // The type 4 swatch at position 7 shows a white oval instead of a tint, so its check
             // mark is filtered black below while other swatches use white.
             if (type == 4 && position == 7) {
                 holder.selectColorItem.background = ContextCompat.getDrawable(context, R.drawable.oval_bg_white)
             } else {
                 ThemeAttrs.tintWithColor(defaultColor, holder.selectColorItem)
             }

             // When isSubscriptionActive() is true and type is 2, positions 4 and 5 show the
             // premium badge and their click handler opens the premium dialog; plain swatches get
             // no click handler in this adapter.
             if (PremiumGuard.isSubscriptionActive() && type == 2) {
                 if (position == 4 || position == 5) {
                     holder.colorPremium.visibility = View.VISIBLE
                     holder.itemView.onClick {
                         PremiumGuard.showPremiumDialog(context, fragmentManager)
                     }
                 } else {
                     holder.colorPremium.visibility = View.GONE
                 }
             } else {
                 holder.colorPremium.visibility = View.GONE
             }


             holder.colorSelect.visibility = if (selectedPosition < 0) View.GONE else {
                 if (position == selectedPosition) {
                     if (type == 4 && position == 7) {
                         holder.colorSelect.setColorFilter(ContextCompat.getColor(context, R.color.black), android.graphics.PorterDuff.Mode.MULTIPLY)
                     } else {
                         holder.colorSelect.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY)
                     }
                    View.VISIBLE
                } else {
                    View.GONE
                }
             }
             // 재활용 안함.
             holder.setIsRecyclable(false)
        }
    }

    /**
     * 타입별 아이템 뷰 생성
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout depends only on type: the habit item layout for type 1 and the generic layout
        // otherwise.
        return if (type == 1) {
            HabitColorHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_color_select_habit_item, parent, false))
        } else {
            ColorSelectHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_color_select_item, parent, false))
        }


    }

    /**
     * 선택된 컬러 업데이트
     */
    fun updateSelectedColor(context: Context) {
        // Uses the same position-to-slot offset as onBindViewHolder.
        val colorPosition = when (type) {
            3 -> {
                selectedPosition - 2
            }
            4 -> {
                selectedPosition - 1
            }
            else -> {
                selectedPosition
            }
        }
        // Only the custom slot reads the picker: for example, type 3 with selectedPosition 9 gives
        // slot 7 and, if a picker exists, takes its colour. Otherwise the colour at the raw
        // selectedPosition comes from the lock palette for type 4 and from the free theme palette
        // for every other type.
        selectedColor = if (colorPosition == 7 && colorPicker != null) {
            colorPicker!!.color
        } else {
            val defaultColor = when(type) {
                4 -> ContextCompat.getColor(context, ColorMapper.getLockColorRes(selectedPosition))
                else -> ContextCompat.getColor(context, ColorMapper.getFreeThemeColorRes(selectedPosition))
            }
            defaultColor
        }
    }

    /**
     * 선택 포지션 변경
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        // Rebinds every item so the old check mark disappears and the new one appears.
        notifyDataSetChanged()
    }

    /**
     * Compares the resolved colour ints of habit palette slots 0 to 6 against the given colour,
     * and the first match wins.
     */
    private fun findHabitColorIndex(context: Context, color: Int): Int {
        for (i in 0 until 7) {
            if (ContextCompat.getColor(context, ColorMapper.getHabitColorRes(i)) == color) return i
        }
        // No match yields 7, the custom-picker slot.
        return 7
    }
}
