/*
 * Stores a named group of package names as ValueApp rows in Realm, with one PrefApps per group
 * string. Each method returns at once when no realm is passed, and packages returns null in that
 * case. add inserts only the names not yet stored, remove deletes matching rows, and replace
 * clears the group before inserting.
 */
package kr.co.evrolia.howuse.prefs

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kr.co.evrolia.howuse.realm.ValueApp

class PrefApps(private val group: String) {

    fun add(realm: Realm? = null, vararg pkgs: String) {
        realm ?: return
        realm.writeBlocking {
            // Rows with a null pkg are dropped from this set, so they never block a name. For
            // example, if the group holds a and b, then add(a, c) inserts only c.
            val existPkgs = realm.query<ValueApp>("group == $0", group).find().mapNotNull { app -> app.pkg }.toHashSet()
            val addTargets = pkgs.filter { it !in existPkgs }.map {
                ValueApp().apply {
                    pkg = it
                    type = 0
                    group = this@PrefApps.group
                }
            }.toMutableList()
            // 이 그룹들에는 패키지가 없는 항목도 함께 등록한다.
            if ((group == "selected_sms_app" || group == "selected_tel_app" || group == "default") &&
                query<ValueApp>("group == $0 AND pkg == null", group).count().find() == 0L) {
                // The count check above means this row is added at most once per group.
                addTargets.add(ValueApp().apply {
                    pkg = null
                    type = 0
                    group = this@PrefApps.group
                })
            }
            addTargets.map { copyToRealm(it) }
        }
    }

    fun add(realm: Realm? = null, pkgs: Collection<String>) = add(realm, *(pkgs.toTypedArray()))

    /** Stores [pkgs] in the group, as [add] does. */
    fun save(realm: Realm? = null, pkgs: Collection<String>) = add(realm, pkgs)

    fun packages(realm: Realm? = null): Set<String>? {
        realm ?: return null
        return realm.query<ValueApp>("group == $0", group).find().mapNotNull { it.pkg }.toHashSet()
    }

    fun remove(realm: Realm? = null, vararg pkgs: String) {
        realm ?: return
        realm.writeBlocking {
            // Matching is done in memory over the group's rows, and names that aren't present are
            // ignored.
            query<ValueApp>("group == $0", group).find().filter { it.pkg in pkgs }.forEach { delete(it) }
        }
    }

    fun remove(realm: Realm? = null, pkgs: Collection<String>) = remove(realm, *(pkgs.toTypedArray()))

    fun replace(realm: Realm? = null, vararg pkgs: String) {
        realm ?: return
        realm.writeBlocking {
            // This deletes every row of the group, including a null-pkg row that add may have
            // created, and no such row is re-added.
            query<ValueApp>("group == $0", group).find().forEach { delete(it) }
            pkgs.map { pkg ->
                ValueApp().apply {
                    this.pkg = pkg
                    this.group = this@PrefApps.group
                }
            }.map {
                copyToRealm(it)
            }
        }
    }

    fun replace(realm: Realm? = null, pkgs: Collection<String>) = replace(realm, *(pkgs.toTypedArray()))
}
