/*
 * Bottom-sheet fragment base that calls applyRoundedOutline after view creation; subclasses
 * overriding onViewCreated must call super to keep that.
 */
package kr.co.evrolia.howuse.utils

import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyRoundedOutline()
    }

}
