package kr.co.evrolia.howuse.service.over

import android.os.Build

/**
 * Picks the [OverDrawRoms] of the device that runs the app: before Android 6 the overlay permission comes
 * with the install ([OverDrawRoms.LEGACY]); from then on the maker's ROM decides how it is granted, and a
 * maker without its own screen gets the system one ([OverDrawRoms.BASIC]).
 */
class OverDrawRomsProvider private constructor() {

    companion object {

        fun current(): OverDrawRoms {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return OverDrawRoms.LEGACY
            }
            return forMaker(Build.MANUFACTURER)
        }

        private fun forMaker(manufacturer: String?): OverDrawRoms {
            val maker = manufacturer?.lowercase() ?: return OverDrawRoms.BASIC
            return when {
                maker.contains("xiaomi") -> OverDrawRoms.MIUI
                maker.contains("meizu") -> OverDrawRoms.MEIZU
                maker.contains("huawei") -> OverDrawRoms.HUAWEI
                maker.contains("oppo") -> OverDrawRoms.OPPO
                maker.contains("360") || maker.contains("qiku") -> OverDrawRoms.Q360
                else -> OverDrawRoms.BASIC
            }
        }
    }
}
