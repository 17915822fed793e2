package kr.co.evrolia.howuse.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * The device facts that the older generation sends with its requests, read as the current app's
 * user row records them (ANDROID_ID and Build.MODEL).
 */
object DeviceReader {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @JvmStatic
    fun getDeviceName(): String = Build.MODEL
}
