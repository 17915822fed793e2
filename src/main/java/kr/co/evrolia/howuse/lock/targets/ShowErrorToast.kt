package kr.co.evrolia.howuse.lock.targets

import android.widget.Toast

/**
 * 발생 예외에 대한 에러 토스트
 */
internal fun AppGoalListFragment.showErrorToast(e: Exception) : Toast {
    // An exception without a message falls back to its fully qualified class name.
    val message = e.message ?: e::class.java.name
    return  requireActivity().showToast(message)
}
