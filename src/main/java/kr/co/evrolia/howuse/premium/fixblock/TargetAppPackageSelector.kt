/*
 * A reusable function object mapping a TargetTime to its package name, which may be null.
 */
package kr.co.evrolia.howuse.premium.fixblock

import kr.co.evrolia.howuse.realm.TargetTime

/**
 * Target app package 추출.
 */
class TargetAppPackageSelector: (TargetTime) -> String? {
    override fun invoke(it: TargetTime): String? = it.getPackageName()

    companion object {
        val instance = TargetAppPackageSelector()
    }

}
