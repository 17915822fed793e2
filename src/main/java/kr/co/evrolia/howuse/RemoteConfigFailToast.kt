/*
 * Shows a long toast that appends the exception's localized message to a fixed failure text.
 */
package kr.co.evrolia.howuse

import android.widget.Toast

fun RemoteConfigFailToast(activity: MainActivity, e: Exception?) {
    // When e is null, string concatenation appends the text "null".
    Toast.makeText(activity, "RemoteConfig fetch failed, " + e?.localizedMessage, Toast.LENGTH_LONG).show()
}
