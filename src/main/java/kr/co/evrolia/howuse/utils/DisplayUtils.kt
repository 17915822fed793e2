/*
 * Caches the device's screen size, display metrics, text scale and system bar heights once, then
 * converts between dp, sp and pixels from those cached values. init has to run before any
 * conversion, because the converters read displayMetrics and scaledDensity with !! and throw a
 * NullPointerException while those are still null. Sizes come from the display's real size, so
 * they include the areas the system bars cover.
 */
package kr.co.evrolia.howuse.utils

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

/**
 * 스케일 조정을위한 유틸
 */
object DisplayUtils {

    var screenWidth: Int = 0
        /**
         * The getter gets a different JVM name because its default name would clash with the
         * explicit getScreenWidth below, which Java callers use instead.
         */
        @JvmStatic @JvmName("screenWidthValue")
        get
        private set

    @JvmStatic
    fun getScreenWidth(): Int = screenWidth

    @JvmStatic
    fun dipToPxInt(dip: Number): Int = (dip.toFloat() * displayMetrics!!.density).toInt()

    var screenHeight: Int = 0
        @JvmStatic
        get
        private set

    private var scaledDensity: Float? = null
    private var displayMetrics: DisplayMetrics? = null

    @JvmStatic
    var navigationBarHeight: Int = 0

    @JvmStatic
    var statusBarHeight: Int = 0

    /**
     * dip를px로변환
     *
     * @param dip dip값
     * @return pixel값
     */
    @JvmStatic
    fun dipToPx(dip: Float): Float {
        return dip * displayMetrics!!.density
    }

    /**
     * dip를px로변환
     *
     * @param dip dip값
     * @return pixel값
     */
    @JvmStatic
    fun dipToPx(dip: Int): Int {
        return (dip * displayMetrics!!.density).toInt()
    }

    @JvmStatic
    fun init(context: Context) {
        val r = context.resources
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        screenWidth = size.x
        screenHeight = size.y
        displayMetrics = r.displayMetrics
        // From API 34 the platform can scale sp non-linearly, so the pixel size of 1 sp comes from
        // TypedValue instead of the older scaledDensity field.
        scaledDensity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                1f,
                displayMetrics
            )
        } else {
            displayMetrics!!.scaledDensity
        }
        var resourceId = r.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            // The height is used only when hasNavigationBar sees screen space taken from the app;
            // otherwise it is set to 0.
            navigationBarHeight = if (hasNavigationBar(context)) {
                r.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
        resourceId = r.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = r.getDimensionPixelSize(resourceId)
        }
    }

    @JvmStatic
    private fun hasNavigationBar(context: Context): Boolean {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay

        val e = DisplayMetrics()
        display.getRealMetrics(e)

        val realHeight = e.heightPixels
        val realWidth = e.widthPixels

        val realDisplayMetrics = DisplayMetrics()
        display.getMetrics(realDisplayMetrics)

        val displayHeight = realDisplayMetrics.heightPixels
        val displayWidth = realDisplayMetrics.widthPixels

        // True when either real dimension exceeds the usable one, for example real 1080x2400
        // against usable 1080x2280.
        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
    }

    /**
     * px를dp로변환
     *
     * @param pixel pixel값
     * @return dp값
     */
    @JvmStatic
    fun pxToDp(pixel: Float): Float {
        return pixel / displayMetrics!!.density
    }

    /**
     * px를sp로변환
     *
     * @param pixel pixel값
     * @return sp값
     */
    @JvmStatic
    fun pxToSp(pixel: Float): Float {
        return pixel / scaledDensity!!
    }

    /**
     * sp를px로변환
     *
     * @param sp sp값
     * @return pixel값
     */
    @JvmStatic
    fun spToPx(sp: Float): Float {
        return sp * scaledDensity!!
    }

    /**
     * dip를sp로변환
     *
     * @param dip dip값
     * @return sp값
     */
    fun dipToSp(dip: Int): Float {
        return dipToPx(dip) / scaledDensity!!
    }
}
