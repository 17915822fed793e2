package kr.co.evrolia.howuse.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.R
import prefs.AppPreferences

/**
 * Utility class for map color raw value to color resource.
 */
object ColorMapper {

    val instance get() = this

    /**
     * Get color resource from raw value.
     * @param categoryIndex Category color raw value.
     */
    @JvmStatic
    @ColorRes
    fun getCategoryColorRes(categoryIndex: Int?): Int {
        // Indices 1 to 32 have one entry each, 33 to 50 and 51 to 60 share one color per range,
        // and 61 has its own. Null, zero, negatives and 62 or more fall to else and use the 51 to
        // 60 color.
        return when (categoryIndex) {
            1 -> R.color.cate_1
            2 -> R.color.cate_2
            3 -> R.color.cate_3
            4 -> R.color.cate_4
            5 -> R.color.cate_5
            6 -> R.color.cate_6
            7 -> R.color.cate_7
            8 -> R.color.cate_8
            9 -> R.color.cate_9
            10 -> R.color.cate_10
            11 -> R.color.cate_11
            12 -> R.color.cate_12
            13 -> R.color.cate_13
            14 -> R.color.cate_14
            15 -> R.color.cate_15
            16 -> R.color.cate_16
            17 -> R.color.cate_17
            18 -> R.color.cate_18
            19 -> R.color.cate_19
            20 -> R.color.cate_20
            21 -> R.color.cate_21
            22 -> R.color.cate_22
            23 -> R.color.cate_23
            24 -> R.color.cate_24
            25 -> R.color.cate_25
            26 -> R.color.cate_26
            27 -> R.color.cate_27
            28 -> R.color.cate_28
            29 -> R.color.cate_29
            30 -> R.color.cate_30
            31 -> R.color.cate_31
            32 -> R.color.cate_32
            in 33..50 -> R.color.cate_33_50
            in 51..60 -> R.color.cate_51_60
            61 -> R.color.cate_61
            else -> R.color.cate_51_60 // null, 0, 62 ~ and default color
        }
    }

    /**
     * Get color resource from raw value.
     * @param colorType Habit color raw value.
     */
    @JvmStatic
    @ColorRes
    fun getHabitColorRes(colorType: Int?): Int {
        // Valid types are 0 to 6. Null and any other value fall back to type 0, so the result
        // can't tell them apart from 0.
        return when (colorType) {
            0 -> R.color.habit_color_type0
            1 -> R.color.habit_color_type1
            2 -> R.color.habit_color_type2
            3 -> R.color.habit_color_type3
            4 -> R.color.habit_color_type4
            5 -> R.color.habit_color_type5
            6 -> R.color.habit_color_type6
            else -> R.color.habit_color_type0 // default color
        }
    }

    /**
     * Get free theme color resource from raw value.
     * @param colorType theme type index.
     */
    @JvmStatic
    @ColorRes
    fun getFreeThemeColorRes(colorType: Int?): Int {
        // Indices 0 to 2 are free colors and 3 to 8 are premium. This is the same table as
        // getThemeColorRes, and findThemeColorIndex reverses it, so all three must change
        // together.
        return when (colorType) {
            0 -> R.color.free_theme_color_type0
            1 -> R.color.free_theme_color_type1
            2 -> R.color.free_theme_color_type2
            // Premium theme colors
            3 -> R.color.premium_theme_color_type0
            4 -> R.color.premium_theme_color_type1
            5 -> R.color.premium_theme_color_type2
            6 -> R.color.premium_theme_color_type3
            7 -> R.color.premium_theme_color_type4
            8 -> R.color.premium_theme_color_type5
            else -> R.color.free_theme_color_type0 // default color
        }
    }

    /**
     * Find theme color index from premium and free theme colors.
     * @param context Any context
     * @param color   theme color value
     */
    @JvmStatic
    @ColorRes
    fun findThemeColorIndex(context: Context, color: Int?): Int {
        // Branches are tried in order, so if two resources resolve to the same color the lower
        // index wins. Each branch resolves its color until one matches. Null matches nothing and
        // gives 9, one past the last index.
        return when (color) {
            // Checked first, so 0 returns the stored appThemeStyle and never maps to a resource
            // index, even if a resource color resolves to 0.
            0 -> AppPreferences.instance.appThemeStyle
            ContextCompat.getColor(context, R.color.free_theme_color_type0) -> 0
            ContextCompat.getColor(context, R.color.free_theme_color_type1) -> 1
            ContextCompat.getColor(context, R.color.free_theme_color_type2) -> 2
            // Premium theme colors
            ContextCompat.getColor(context, R.color.premium_theme_color_type0) -> 3
            ContextCompat.getColor(context, R.color.premium_theme_color_type1) -> 4
            ContextCompat.getColor(context, R.color.premium_theme_color_type2) -> 5
            ContextCompat.getColor(context, R.color.premium_theme_color_type3) -> 6
            ContextCompat.getColor(context, R.color.premium_theme_color_type4) -> 7
            ContextCompat.getColor(context, R.color.premium_theme_color_type5) -> 8
            else -> 9 // unknown index
        }
    }


    /**
     * Get lock color resource from raw value.
     * @param colorType theme type index.
     */
    @JvmStatic
    @ColorRes
    fun getLockColorRes(colorType: Int?): Int {
        // Index 7 maps to white. This table and findLockColorIndex must stay in step. Null or any
        // other value falls back to type 0.
        return when (colorType) {
            0 -> R.color.lock_color_type0
            1 -> R.color.lock_color_type1
            2 -> R.color.lock_color_type2
            3 -> R.color.lock_color_type3
            4 -> R.color.lock_color_type4
            5 -> R.color.lock_color_type5
            6 -> R.color.lock_color_type6
            7 -> R.color.white
            else -> R.color.lock_color_type0 // default color
        }
    }

    /**
     * Find lock color index from lock theme colors.
     * @param context   Any context
     * @param color     lock color value
     */
    @JvmStatic
    @ColorRes
    fun findLockColorIndex(context: Context, color: Int?): Int {
        // Reverses getLockColorRes. 8 means the color, or null, matched none of the eight lock
        // colors. Branch order decides between equal colors.
        return when (color) {
            ContextCompat.getColor(context, R.color.lock_color_type0) -> 0
            ContextCompat.getColor(context, R.color.lock_color_type1) -> 1
            ContextCompat.getColor(context, R.color.lock_color_type2) -> 2
            ContextCompat.getColor(context, R.color.lock_color_type3) -> 3
            ContextCompat.getColor(context, R.color.lock_color_type4) -> 4
            ContextCompat.getColor(context, R.color.lock_color_type5) -> 5
            ContextCompat.getColor(context, R.color.lock_color_type6) -> 6
            ContextCompat.getColor(context, R.color.white) -> 7
            else -> 8 // unknown index
        }
    }


    /**
     * Get theme color resource from raw value.
     * @param colorType theme type index.
     */
    @JvmStatic
    @ColorRes
    fun getThemeColorRes(colorType: Int?): Int {
        // Same index table as getFreeThemeColorRes. Null or anything outside 0 to 8 gives free
        // type 0.
        return when (colorType) {
            0 -> R.color.free_theme_color_type0
            1 -> R.color.free_theme_color_type1
            2 -> R.color.free_theme_color_type2
            // Premium theme colors
            3 -> R.color.premium_theme_color_type0
            4 -> R.color.premium_theme_color_type1
            5 -> R.color.premium_theme_color_type2
            6 -> R.color.premium_theme_color_type3
            7 -> R.color.premium_theme_color_type4
            8 -> R.color.premium_theme_color_type5
            else -> R.color.free_theme_color_type0 // default color
        }
    }

    /**
     * Get premium theme color resource from raw value.
     * @param colorType theme type index.
     */
    @JvmStatic
    @ColorRes
    fun getPremiumThemeColorRes(colorType: Int?): Int {
        // Indices here start at 0 for the first premium color, so index n matches theme index n +
        // 3 in getThemeColorRes.
        return when (colorType) {
            0 -> R.color.premium_theme_color_type0
            1 -> R.color.premium_theme_color_type1
            2 -> R.color.premium_theme_color_type2
            3 -> R.color.premium_theme_color_type3
            4 -> R.color.premium_theme_color_type4
            5 -> R.color.premium_theme_color_type5
            else -> R.color.premium_theme_color_type0 // default color
        }
    }

}
