package kr.co.evrolia.howuse.utils

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import rx.Observable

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

    /** The country of the device's locale (the nation code the join sends), when subscribed. */
    @JvmStatic
    fun observe(): Observable<String> = Observable.fromCallable { LocaleUtils.instance.getSystemLocale().country }
    /** The e-mail names of the device's Google accounts that the app may see (the first era's join). */
    @JvmStatic
    fun getAccountEmails(context: Context): Set<String> =
        AccountManager.get(context).getAccountsByType("com.google").mapTo(LinkedHashSet()) { it.name }
}
