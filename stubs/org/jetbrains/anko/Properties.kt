/*
 * Stand-in for Anko's view properties, system-service getters and intentFor (org.jetbrains.anko),
 * written for this project from its callers. The properties are set-only, except bottomPadding.
 */
package org.jetbrains.anko

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import java.io.Serializable

private fun setOnly(name: String): Nothing = throw UnsupportedOperationException("'$name' can only be set")

var View.backgroundColor: Int
    get() = setOnly("backgroundColor")
    set(value) = setBackgroundColor(value)

var View.backgroundColorResource: Int
    get() = setOnly("backgroundColorResource")
    set(value) = setBackgroundColor(context.getColor(value))

var View.backgroundResource: Int
    get() = setOnly("backgroundResource")
    set(value) = setBackgroundResource(value)

var View.padding: Int
    get() = setOnly("padding")
    set(value) = setPadding(value, value, value, value)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var ViewGroup.MarginLayoutParams.margin: Int
    get() = setOnly("margin")
    set(value) = setMargins(value, value, value, value)

var ImageView.imageResource: Int
    get() = setOnly("imageResource")
    set(value) = setImageResource(value)

var TextView.textColor: Int
    get() = setOnly("textColor")
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = setOnly("textColorResource")
    set(value) = setTextColor(context.getColor(value))

var TextView.textResource: Int
    get() = setOnly("textResource")
    set(value) = setText(value)

var CompoundButton.buttonDrawableResource: Int
    get() = setOnly("buttonDrawableResource")
    set(value) = setButtonDrawable(value)

val Context.activityManager: ActivityManager
    get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

val Context.alarmManager: AlarmManager
    get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager

val Context.appOpsManager: AppOpsManager
    get() = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/** An explicit intent for T carrying the pairs as extras. */
inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).also { putExtras(it, params) }

@PublishedApi
internal fun putExtras(intent: Intent, params: Array<out Pair<String, Any?>>) {
    for ((key, value) in params) {
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has unsupported type ${value.javaClass.name}")
        }
    }
}
