/*
 * Collects app-wide helpers for percent and byte-size text, span styling, error text, break
 * length, screen height, random numbers and toasts. The percent helpers share one formatter built
 * eagerly with no decimals and one built lazily with two decimals. Every toast function goes
 * through showToast, which cancels the toast held in lastToast before it shows and records a new
 * one.
 */
package kr.co.evrolia.howuse.utils

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.ceil
import kotlin.math.max

import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R

/** The name the toast callers give [Utils]. */
typealias ToastUtils = Utils

/**
             utility functions
 */
object Utils {

    val percentFormatNoDecimals: NumberFormat =
            NumberFormat.getPercentInstance().apply {
                minimumFractionDigits = 0
                maximumFractionDigits = 0
            }

    val percentFormatTwoDigits: NumberFormat by lazy {
        NumberFormat.getPercentInstance().apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
    }

    /** Returns formatted percent and integer percent values. */
    @JvmStatic
    fun percentPairRounded(target: Long, totalTime: Long): Pair<String, Int> {
        // Dividing by at least 1 keeps a zero total from dividing by zero; target 30 with total
        // 120 gives 0.25.
        val percent  = target.toFloat() / max(totalTime, 1).toFloat()
        // The formatter rounds the text while toInt truncates the integer, so 0.256 gives "26%"
        // and 25.
        return percentFormatNoDecimals.format(percent) to (percent * 100).toInt()
    }

    /** Returns formatted percent (2 digits) and integer percent values. */
    @JvmStatic
    fun percentPairPrecise(target: Long, totalTime: Long): Pair<String, Int> {
        val percent  = target.toFloat() / max(totalTime, 1).toFloat()
        // Uses the same ratio as percentPairRounded but with two fixed decimals, so 0.25678 gives
        // "25.68%" and 25.
        return percentFormatTwoDigits.format(percent) to (percent * 100).toInt()
    }

    fun applyRelativeSize(strPair : Pair<String, String>): SpannableStringBuilder{
        val span = SpannableStringBuilder(strPair.first)
        val subStr = strPair.second
        // Only the first occurrence of the second string is spanned.
        val findIndex = span.indexOf(subStr)
        span.setSpan(RelativeSizeSpan(1f), findIndex, findIndex + subStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    fun cancelToast() {
        // The weak reference may already be cleared, and then only the field is reset.
        val toastRef = lastToast ?: return
        val oldToast = toastRef.get()
        oldToast?.cancel()
        lastToast = null
    }

    @JvmStatic fun faviconUrl(url: String): String = "https://t3.gstatic.com/faviconV2?client=SOCIAL&type=FAVICON&fallback_opts=TYPE,SIZE,URL&url=https://${url}&size=128"

    /**
     * Thresholds are powers of 1024, and the result pairs the labelled text with the bare number.
     * For example, 1536 reaches the KB branch and passes 1.5 to formatDouble, while values below
     * 1024 use the raw count unformatted.
     */
    fun formatBytes(bytes: Long): Pair<String, String> {
        val value = bytes.toDouble()
        return when {
            value >= 1024 * 1024 * 1024 -> {
                val txt = NumberFormatUtils.formatDouble(value / (1024 * 1024 * 1024))
                "${txt}GB" to txt
            }
            value >= 1024 * 1024 -> {
                val txt = NumberFormatUtils.formatDouble(value / (1024 * 1024))
                "${txt}MB" to txt
            }
            value >= 1024 -> {
                val txt = NumberFormatUtils.formatDouble(value / 1024)
                "${txt}KB" to txt
            }
            else -> "${bytes}B" to "$bytes"
        }
    }

    fun errorMessage(context: Context, msg: String?): String {
        // Messages that contain any of the three connection phrases, matched case-sensitively, map
        // to the ioexception string; any other message, or null, maps to failed_access_server.
        return if (msg != null) {
            if ("Unable to resolve host" in msg) {
                context.getString(R.string.ioexception)
            } else if ("Unable to execute HTTP request" in msg) {
                context.getString(R.string.ioexception)
            } else if ("Failed to connect to" in msg) {
                context.getString(R.string.ioexception)
            } else {
                context.getString(R.string.failed_access_server)
            }
        } else {
            context.getString(R.string.failed_access_server)
        }
    }

    /**
     * Takes 30% of the active time, counts the whole five-minute blocks in it by integer division
     * and adds one block. So 60 minutes active gives 1,080,000 ms raw, 3 blocks and a 20-minute
     * break, and zero active time still gives 5 minutes.
     */
    fun computeBreakMillis(activeMs: Long): Long {
        val percent = 0.3
        val raw = ceil(activeMs * percent).toLong()
        val fiveMinutes = raw / TimeUnit.MINUTES.toMillis(5)
        val breakMinutes = (ceil(1 + fiveMinutes.toDouble()) * 5).toLong()
        return TimeUnit.MINUTES.toMillis(breakMinutes)
    }

    fun getUsableScreenHeight(context: Context): Int? {
        val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java) ?: return null
        // From API 30 the result is the window bounds minus the system bar insets; older releases
        // fall back to the display height in pixels.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            val bounds = metrics.bounds
            bounds.height() - insets.bottom - insets.top
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.heightPixels
        }
    }

    private val random = Random()

    /**
     * Returns a value from 0 up to range minus one; Random.nextInt throws for a range of zero or
     * less.
     */
    fun randomInt(range: Int) = random.nextInt(range)

    fun boldAccentText(content: String, accentText: String): SpannableString {
        val spannable = SpannableString(content)
        // If the accent text is missing, the string is left unstyled instead of getting a span at
        // -1.
        val startIndex = content.indexOf(accentText).takeIf { it >= 0 }
        if (startIndex != null) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                startIndex + accentText.length,
                0
            )
        }
        return spannable
    }

    /**
     * 토스트 메세지
     */
    fun showToastFromResource(textRes: Int, duration: Int) {
        val context = Application.contextRef
        val text = context.getString(textRes)
        showToast(context, text, duration)
    }

    /**
     * 토스트 메세지
     */
    fun showToast(context: Context?, text: String, duration: Int) {
        // Cancelling first keeps a new toast from queueing behind the last one.
        cancelToast()
        val toast = Toast.makeText(context, text, duration)
        toast.show()
        // A weak reference lets the toast be collected without this object holding it.
        lastToast = WeakReference(toast)
    }

    fun showToastWithAppContext(text: String, duration: Int) = showToast(Application.contextRef, text, duration)

    // The names the toast callers use.
    fun show(text: String, duration: Int) = showToastWithAppContext(text, duration)
    fun showText(text: String, duration: Int) = showToastWithAppContext(text, duration)
    fun showResource(textRes: Int, duration: Int) = showToastFromResource(textRes, duration)

    /**
     * Shared by showToast and cancelToast; it is null when no toast is tracked.
     */
    private var lastToast: WeakReference<Toast>? = null
}
