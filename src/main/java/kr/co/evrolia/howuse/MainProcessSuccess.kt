package kr.co.evrolia.howuse

import retrofit2.Response as t_2

/**
 * Progress goes off before showLoginError, in the same order as MainProcessResult.
 */
fun MainProcessSuccess(activity: MainActivity, response: t_2<String>) {
    activity.setProgress(false)
    activity.showLoginError(response.b().toString())
}
