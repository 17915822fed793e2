/*
 * Forwards an overlay permission request for the given context to the supplied OverDrawRoms.
 */
package kr.co.evrolia.howuse.settings

import android.content.Context
import kr.co.evrolia.howuse.service.over.OverDrawRoms

internal fun requestOverlayPermissionFor(overDrawRoms: OverDrawRoms, context: Context) {
    overDrawRoms.requestOverlayPermission(context)
}
