/*
 * Fetches PackageInfo through the PackageInfoFlags overload on API 33 and later and through the
 * int overload before that, where toInt keeps only the low 32 flag bits.
 */
package kr.co.evrolia.howuse.internals

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Long = 0L): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags))
    } else {
        getPackageInfo(packageName, flags.toInt())
    }
