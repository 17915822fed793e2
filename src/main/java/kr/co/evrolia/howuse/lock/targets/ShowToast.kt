package kr.co.evrolia.howuse.lock.targets

import android.content.Context
import android.widget.Toast

/** Shows [message] briefly and returns the toast. */
internal fun Context.showToast(message: String): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
