/*
 * Makes the loading container in the fragment's view visible.
 */
package kr.co.evrolia.howuse.lock.targets

import android.view.ViewGroup
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.utils.ViewUtils

/**
 * 로딩 출력 가시
 */
internal fun AppGoalListFragment.showLoadingView() {
        // If the fragment has no view, null is passed.
        ViewUtils.show(view?.findViewById<ViewGroup>(ResourceIds.id.loading))
}
