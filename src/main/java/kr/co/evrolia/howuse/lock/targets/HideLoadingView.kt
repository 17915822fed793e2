/*
 * Hides the loading container found in the fragment's view.
 */
package kr.co.evrolia.howuse.lock.targets

import android.view.ViewGroup
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.utils.ViewUtils

/**
 * 로딩 출력 숨김
 */
internal fun AppGoalListFragment.hideLoadingView() {
        // A null fragment view yields a null argument here.
        ViewUtils.hide(view?.findViewById<ViewGroup>(ResourceIds.id.loading))
}
