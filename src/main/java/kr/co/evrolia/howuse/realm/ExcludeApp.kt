/*
 * Excluded apps are stored as flat (pkg, group) rows, and a group exists as long as any row
 * carries its name. Rows with a null pkg act as group markers, so a group can exist with no
 * packages. Reads run queries on RealmUtils.getRealm(), and writes run inside writeBlocking
 * transactions. The alias functions below only forward to these reads and writes.
 */
package kr.co.evrolia.howuse.realm

import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import kr.co.evrolia.howuse.db.RealmUtils

/**
 * 제외할 앱 정보들을 담고 있는 클래스(그룹으로 나누어져서 관리됨)
 */
class ExcludeApp : RealmObject {

    /** 패키지명(null인 경우도 있음) */
    var pkg: String? = null

    /** 그룹명 */
    var group: String? = null


    companion object {
        /** 해당 그룹 이름 있는지 확인해서 반환 */
        fun hasGroup(group: String): Boolean {
            // The null-pkg marker row also matches, so a group that has no packages still returns
            // true.
            return RealmUtils.getRealm()
                    .query<ExcludeApp>("group == $0", group)
                    .find()
                    .isNotEmpty()
        }

        /** 그룹삭제 */
        fun delete(group: String) {
            RealmUtils.getRealm().writeBlocking {
                // The marker row is removed with the package rows, so hasGroup returns false for
                // this group afterwards.
                delete(query<ExcludeApp>("group == $0", group).find())
            }
        }

        /** 패키지명으로 삭제 */
        fun deleteBypkg(pkg: String) {
            RealmUtils.getRealm().writeBlocking {
                // Package rows with this name are removed from every group, not just one.
                delete(query<ExcludeApp>("pkg == $0", pkg).find())
            }
        }

        /** 그룹에 패키지명들 추가 */
        fun addPkgsToGroup(group: String, pkgList: List<String>) {
            RealmUtils.getRealm().writeBlocking {
                // Nothing checks for duplicates, so adding the same package twice stores two rows.
                for (pkgName in pkgList) {
                    val app = ExcludeApp()
                    app.pkg = pkgName
                    app.group = group
                    copyToRealm(app)
                }
            }
        }

        /** 기본 설정 그룹 데이터 추가 */
        fun addDefault() {
            RealmUtils.getRealm().writeBlocking {
                val app = ExcludeApp()
                app.pkg = null
                // Calling this again stores a second "default" marker row.
                app.group = "default"
                copyToRealm(app)
            }
        }

        /** 새로운 그룹 추가 */
        fun addGroup(group: String) {
            RealmUtils.getRealm().writeBlocking {
                val app = ExcludeApp()
                app.pkg = null
                app.group = group
                copyToRealm(app)
            }
        }

        /** 해당 패키지명 있는지 확인해서 반환 */
        fun hasPkg(pkg: String?): Boolean {
            // The search covers all groups. first() returns only one match, so duplicate rows
            // still give true.
            return RealmUtils.getRealm()
                    .query<ExcludeApp>("pkg == $0", pkg)
                    .first()
                    .find() != null
        }

        /** 해당 그룹의 패키지명들 전부 변경 */
        fun replace(group: String, pkgList: List<String>) {
            RealmUtils.getRealm().writeBlocking {
                // "pkg != null" keeps the marker row, so the group survives an empty pkgList.
                // Deleting and re-adding in one transaction means readers never see the group
                // half-filled.
                delete(query<ExcludeApp>("group == $0 AND pkg != null", group).find())
                for (pkgName in pkgList) {
                    val excludeApp = ExcludeApp()
                    excludeApp.pkg = pkgName
                    excludeApp.group = group
                    copyToRealm(excludeApp)
                }
            }
        }

        /** 모든 app 정보 가져오기 */
        fun all() = RealmUtils.getRealm().query<ExcludeApp>().find()

        // The names other callers use for the reads and writes here.
        fun findAll() = all()
        fun queryAll() = all()
        fun isExcluded(pkg: String?) = hasPkg(pkg)
        fun removeExclude(pkg: String) = deleteBypkg(pkg)
        fun deleteGroup(group: String) = delete(group)
        fun replaceGroup(group: String, pkgList: List<String>) = replace(group, pkgList)
        fun addExclude(appGroupName: String, excludeNames: List<String>) = addPkgsToGroup(appGroupName, excludeNames)

        /** 그룹 이름 변경 */
        fun renameGroup(oldGroup: String, newGroup: String) {
            RealmUtils.getRealm()
                    .query<ExcludeApp>("group == $0", oldGroup)
                    .find()
                    .forEach { app ->
                        RealmUtils.getRealm().writeBlocking {
                            val latest = findLatest(app)
                            if (latest != null) {
                                latest.group = newGroup
                            }
                        }
                    }
        }
    }
}
