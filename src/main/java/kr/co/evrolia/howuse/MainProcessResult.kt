/*
 * Hides progress and reports a failed request, preferring the parsed result's message over the
 * HTTP status code.
 */
package kr.co.evrolia.howuse

import kr.co.evrolia.howuse.json.RequestResult
import retrofit2.Response

fun MainProcessResult(
    activity: MainActivity,
    requestResult: RequestResult?,
    response: Response<String>
) {
    activity.setProgress(false)

    requestResult?.let { requestResult ->
        kotlin.run {
            activity.showLoginError(requestResult.getMessage())
            // This returns from the whole function through the inline let and run, so the status
            // code is not also shown; with a null result, a 404 shows as "404".
            return
        }
    }
    activity.showLoginError(response.code().toString())
}
