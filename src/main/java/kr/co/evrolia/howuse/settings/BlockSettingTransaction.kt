/*
 * Realm transaction that stores the given boolean as the settings' block flag.
 */
package kr.co.evrolia.howuse.settings

import io.realm.Realm
import kr.co.evrolia.howuse.prefs.AppPrefs2

/**
 * Set block setting.
 */
class BlockSettingTransaction(val block: Boolean) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Realm commits this write only if execute returns without throwing.
        AppPrefs2.getSettings(realm).block = block
    }
}
