package app.ui

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kr.co.evrolia.howuse.main.cover.MainCoverView

/**
 * Binding adapters that the data binding layouts call (activity_main).
 */
object BindingAdapters {

    /**
     * Moves the main cover, laid out as a bottom sheet, to [state] (a BottomSheetBehavior STATE_
     * value). 0 is what the binding passes while no activity is bound: the sheet stays as it is.
     */
    @JvmStatic
    fun setBottomSheetState(view: MainCoverView, state: Int) {
        val behavior = BottomSheetBehavior.from(view)
        if (state != 0 && behavior.state != state) behavior.state = state
    }
}
