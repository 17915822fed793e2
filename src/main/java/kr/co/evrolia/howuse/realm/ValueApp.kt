/*
 * Stores app package names in Realm, each row tagged with a group string and a type, and keeps a
 * matching list of group names in AppPreferences.priorityGroup. Adding, removing and renaming a
 * group update both the preference list and the Realm rows. Adding a group writes a placeholder
 * row with a null pkg, so the group exists before it holds any apps. Most helpers use the realm
 * from RealmUtils, while the restore and cleanup helpers work on a DynamicMutableRealm passed in
 * by the caller and name the schema by the string "ValueApp".
 */
package kr.co.evrolia.howuse.realm

import android.content.Context
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.dynamic.DynamicMutableRealm
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.types.RealmObject
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.utils.AppFinds
import prefs.AppPreferences

open class ValueApp : RealmObject {

    var pkg: String? = null

    var type: Int = 0

    var group: String? = null

    companion object {

        fun getSmsApps() = RealmUtils.instance.getRealm()
                .query(ValueApp::class, "group == $0", "selected_sms_app").find()

        fun getTelApps() = RealmUtils.instance.getRealm()
                .query(ValueApp::class, "group == $0", "selected_tel_app").find()

        fun getFloatingApps() = RealmUtils.instance.getRealm()
                .query(ValueApp::class, "group != $0", "floating_launch_app").find()

        fun removeGroup(group: String) {
            // When priorityGroup is null, the safe-call chain gives null and null is written back.
            // remove drops only the first matching entry.
            AppPreferences.priorityGroup = AppPreferences.priorityGroup?.toMutableList()?.apply {
                remove(group)
            }
            RealmUtils.instance.getRealm().writeBlocking {
                // Deletes every row of the group, including the null-pkg placeholder.
                delete(query(ValueApp::class, "group == $0", group).find())
            }
        }

        /**
         * Only rows with a non-null pkg are deleted, so the placeholder from addGroup survives.
         * The delete and the inserts share one write transaction.
         */
        fun replaceGroup(group: String, pkgList: List<String>) =
            RealmUtils.instance.getRealm().writeBlocking {
                // 기존 그룹 삭제
                delete(query(ValueApp::class, "group == $0 AND pkg != null", group).find())
                // 새로운 그룹 추가
                pkgList.forEach { pkg ->
                    ValueApp().also { app ->
                        app.pkg = pkg
                        app.type = 0
                        app.group = group
                    }.also { copyToRealm(it) }
                }
            }

        fun addGroup(group: String) {
            // The name is appended even if it is already in the list. A null list stays null.
            AppPreferences.priorityGroup = AppPreferences.priorityGroup?.toMutableList()
                ?.apply { add(group) }
            RealmUtils.instance.getRealm().writeBlocking {
                val app = ValueApp().apply {
                    pkg = null
                    type = 0
                    this.group = group
                }
                copyToRealm(app)
            }
        }
        /**
         * The placeholder row counts, so this is true right after addGroup, even before any apps
         * are added.
         */
        fun existsInGroup(group: String) = RealmUtils.instance.getRealm()
            .query(ValueApp::class, "group == $0", group).find().isNotEmpty()
        /**
         * Existing rows are not checked, so a package already in the group gets a second row.
         */
        fun addApps(group: String, pkgList: List<String>) =
            RealmUtils.instance.getRealm().writeBlocking {
                pkgList.forEach { pkg ->
                    ValueApp().also { app ->
                        app.pkg = pkg
                        app.type = 0
                        app.group = group
                    }.also { copyToRealm(it) }
                }
            }

        fun renameGroup(oldGroup: String, newGroup: String) {
            AppPreferences.priorityGroup?.toMutableList()?.also { list ->
                val index = list.indexOf(oldGroup)
                // Only the first occurrence is renamed. If oldGroup is missing, the list is
                // written back unchanged.
                if (index >= 0) list[index] = newGroup
                AppPreferences.priorityGroup = list
            }
            RealmUtils.instance.getRealm().query(ValueApp::class, "group == $0", oldGroup)
                    .find().forEach { app ->
                        RealmUtils.instance.getRealm().writeBlocking {
                            // The query result is frozen, so findLatest fetches the writable copy
                            // inside each transaction. A row deleted in the meantime gives null
                            // and is skipped.
                            findLatest(app)?.group = newGroup
                        }
                    }
        }

        fun restoreInstalledApps(newRealm: DynamicMutableRealm, context: Context, group: String) {
            val installedApps = mutableListOf<String>()
            val pm = context.packageManager
            // Only the SMS and telephone groups are restored. Any other group returns without
            // touching the realm.
            val availableApps = when (group) {
                "selected_sms_app" -> AppFinds.finder.sms()
                "selected_tel_app" -> AppFinds.finder.tel()
                else -> return
            }
            availableApps.forEach { pkg ->
                val intent = pm.getLaunchIntentForPackage(pkg)
                // A non-null launch intent means the package is installed and can be launched.
                if (intent != null) {
                    installedApps.add(pkg)
                }
            }

            val appData = newRealm.query("ValueApp", "group == $0 AND pkg == $1", group, installedApps).find()
                .mapNotNull { it.getNullableValue("pkg", String::class) }

            // For example, if the finder returns a, b and c, b has no launch intent, and a is
            // already stored, then installedApps is a and c, appData is a, and only c is inserted.
            val installedOnlyApp = installedApps.filter {
                !appData.contains(it)
            }

            if (installedOnlyApp.isEmpty()) {
                return
            }

            installedOnlyApp.forEach { pkg ->
                newRealm.copyToRealm(
                    DynamicMutableRealmObject.create(
                        "ValueApp",
                        mapOf("pkg" to pkg, "type" to 0L, "group" to group)
                    ),
                    UpdatePolicy.ALL
                )
            }
        }

        fun deleteUnlistedApps(newRealm: DynamicMutableRealm) {
            // Runs on the caller's mutable realm, so the delete belongs to the caller's write.
            newRealm.delete(newRealm.query("ValueApp", "pkg == $0", AppFinds.finder.all()).find())
        }
    }

}
