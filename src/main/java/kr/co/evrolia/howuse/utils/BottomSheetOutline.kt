/*
 * Clips a bottom sheet fragment's view to a rounded outline from RoundedOutlineProvider.
 */
package kr.co.evrolia.howuse.utils

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.evrolia.howuse.R

/**
 * Apply rounded outline for bottom sheet fragment.
 */
fun BottomSheetDialogFragment.applyRoundedOutline() {
    // Does nothing until the fragment's view exists.
    view?.run {
        outlineProvider = RoundedOutlineProvider(R.dimen.bottom_sheet_corner_radius)
        clipToOutline = true
    }
}
