/*
 * Passes the new checked state to changeCollectMode only when a button view is present.
 */
package kr.co.evrolia.howuse.settings

import android.widget.CompoundButton

internal fun SettingFragment.onUsageCollectModeChecked(buttonView: CompoundButton?, isChecked: Boolean) {
    buttonView?.let {
        changeCollectMode(isChecked)
    }
}
