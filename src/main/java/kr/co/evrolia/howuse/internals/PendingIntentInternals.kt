package kr.co.evrolia.howuse.internals

import android.app.PendingIntent
import android.content.Intent
import kr.co.evrolia.howuse.Application

/**
 * The PendingIntent that starts this service intent (the alarms of Base3AlarmService), immutable
 * as Android 12 and later require.
 */
fun Intent.toPendingIntent(requestCode: Int, flags: Int): PendingIntent =
    PendingIntent.getService(Application.appContext, requestCode, this, flags or PendingIntent.FLAG_IMMUTABLE)
