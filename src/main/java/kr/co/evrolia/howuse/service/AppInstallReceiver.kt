package kr.co.evrolia.howuse.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kr.co.evrolia.howuse.internals.WeakReferenceHolder

/**
 * Package installs, updates and removals, registered at runtime by MeasureService and passed on to
 * its onPackageAdded / onPackageReplaced / onPackageRemoved.
 */
class AppInstallReceiver(service: MeasureService) : BroadcastReceiver() {

    private val serviceHolder = WeakReferenceHolder(service)

    fun getFilter() = IntentFilter().apply {
        addAction(Intent.ACTION_PACKAGE_ADDED)
        addAction(Intent.ACTION_PACKAGE_REPLACED)
        addAction(Intent.ACTION_PACKAGE_REMOVED)
        addDataScheme("package")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val packageName = intent?.data?.schemeSpecificPart
        // An update arrives as REMOVED and ADDED with EXTRA_REPLACING, then REPLACED.
        val replacing = intent?.getBooleanExtra(Intent.EXTRA_REPLACING, false) == true
        when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> if (!replacing) serviceHolder.referent?.onPackageAdded(packageName)
            Intent.ACTION_PACKAGE_REPLACED -> serviceHolder.referent?.onPackageReplaced(packageName)
            Intent.ACTION_PACKAGE_REMOVED -> if (!replacing) serviceHolder.referent?.onPackageRemoved(packageName)
        }
    }
}
