/*
 * A Realm transaction that stores one fixed notification-enabled flag through the preferences
 * bound to the given Realm.
 */
package kr.co.evrolia.howuse.settings

import io.realm.Realm
import kr.co.evrolia.howuse.prefs.AppPrefs2

class SettingSaver(private val enabled: Boolean) : Realm.Transaction {
    override fun execute(it: Realm) {
        AppPrefs2.realmPrefs(it)
            .setNotificationEnabled(enabled)
    }
}
