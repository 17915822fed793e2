/*
 * A Realm transaction that writes the captured enabled flag into AppPrefs2 when executed.
 */
package kr.co.evrolia.howuse.settings

import io.realm.Realm
import kr.co.evrolia.howuse.prefs.AppPrefs2

internal class SetEnabledTransaction(private val enabled: Boolean)  : Realm.Transaction {

    override fun execute(realm: Realm) {
        AppPrefs2.from(realm).enabled(enabled)
    }

}
