package kr.co.evrolia.howuse

/**
 * 프로그레스바 숨기고 에러 처리
 */
internal fun handleRequestError(activity: MainActivity, e: Exception) {
    // Hide progress first; a null message falls back to "unknowns".
    activity.setProgress(false)
    activity.showLoginError(e.message ?: "unknowns")
}
