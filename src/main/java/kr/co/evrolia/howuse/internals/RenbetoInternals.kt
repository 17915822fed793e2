/*
 * Small extensions shared across the app: weak wrapping, JSON parsing through the shared Gson
 * instance, inset and action bar setup, starting MeasureService in the foreground with int extras,
 * and wrappers that swallow exceptions.
 */
package kr.co.evrolia.howuse.internals

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.service.MeasureService

inline fun <T : Any> T.toWeakRef() = WeakReferenceHolder(this)

/**
 * A null receiver yields null, while malformed JSON throws instead of returning null.
 */
inline fun <reified T : Any> String?.fromJson(clazz: Class<T>): T? = HowUseApi.gson.fromJson(this, clazz)

/**
 * Overwrites all padding so that left, top and right become 0 and bottom tracks the system-bar
 * inset; returning CONSUMED keeps children from seeing the insets.
 */
fun View.applyBottomInsetPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(0, 0, 0, insets.bottom)
        WindowInsetsCompat.CONSUMED
    }
}

fun ActionBar.configureHomeUp() {
    setDisplayShowTitleEnabled(false)
    setDisplayHomeAsUpEnabled(true)
    setHomeAsUpIndicator(R.drawable.ico_arrow_left_black)
}

fun AppCompatActivity.configureActivityHomeUp() {
    supportActionBar?.configureHomeUp()
}

/**
 * Each pair becomes an int extra, and a repeated key keeps its last value; startForegroundService
 * obliges the service to call startForeground soon after it starts.
 */
fun <T : Service> Context.startMeasureService(vararg params: Pair<String, Int>) {
    Intent(this, MeasureService::class.java).apply {
        params.forEach { pair ->
            putExtra(pair.first, pair.second)
        }
    }.also {
        ContextCompat.startForegroundService(this, it)
    }
}

fun <T : Service> Context.startMeasureServiceWithAction(action: String, vararg params: Pair<String, Int>) {
    Intent(this, MeasureService::class.java).apply {
        params.forEach { pair ->
            putExtra(pair.first, pair.second)
        }
        this.action = action
    }.also {
        ContextCompat.startForegroundService(this, it)
    }
}

/**
 * A null action or data is simply not set, so the Intent then carries only the extras.
 */
fun <T : Service> Context.startMeasureServiceWithData(action: String?, data: Uri?, vararg params: Pair<String, Int>) {
    Intent(this, MeasureService::class.java).apply {
        params.forEach { pair ->
            putExtra(pair.first, pair.second)
        }
        if (action != null) {
            this.action = action
        }
        if (data != null) {
            this.data = data
        }
    }.also {
        ContextCompat.startForegroundService(this, it)
    }
}

/**
 * Unchecked cast that throws when no adapter is attached or the adapter is of another type.
 */
inline fun <reified T : RecyclerView.Adapter<*>> RecyclerView.getAdapterAs() = adapter as T

/**
 * Catches Exception subclasses only, so Errors still propagate.
 */
inline fun <T> tryOrNull(tryIt: () -> T): T? {
    return try {
        tryIt()
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns whatever error produces from the caught exception, so the result is null only if a
 * lambda returns null.
 */
inline fun <T> tryOrElse(tryIt: () -> T, error: (Exception) -> T): T? {
    return try {
        tryIt()
    } catch (e: Exception) {
        error(e)
    }
}
