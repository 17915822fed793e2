package kr.co.evrolia.howuse.internals

import android.app.PendingIntent

/**
 * How a PendingIntent request treats an earlier one with the same request code. Every request is
 * immutable, as Android 12 and later require a mutability flag.
 */
enum class InternalRequest(private val flags: Int) {
    NONE(0),
    NO_CREATE(PendingIntent.FLAG_NO_CREATE),
    CANCEL(PendingIntent.FLAG_CANCEL_CURRENT),
    UPDATE(PendingIntent.FLAG_UPDATE_CURRENT);

    fun pendingIntentFlags() = flags or PendingIntent.FLAG_IMMUTABLE
}
