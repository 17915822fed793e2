package kr.co.evrolia.howuse.view

import kr.co.evrolia.howuse.utils.BaseBottomSheetFragment

/**
 * A bottom sheet that hosts the app list of a lock or habit (LockAppListAdapter): it owns the
 * chosen packages and hears when the chooser changes them.
 */
abstract class LockHostFragment : BaseBottomSheetFragment() {

    abstract fun selectedPackageList(): MutableList<String>

    fun selectedPackagesArray(): Array<String> = selectedPackageList().toTypedArray()

    abstract fun onAppListChanged(list: List<String>)
}
