/*
 * Hides progress, then passes the HTTP status code, such as "200", to showLoginError.
 */
package kr.co.evrolia.howuse

import retrofit2.Response

fun MainProcessSuccess(activity: MainActivity, response: Response<String>) {
    activity.setProgress(false)
    activity.showLoginError(response.code().toString())
}
