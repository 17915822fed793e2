/*
 * Keeps one Realm row per package name, with a category index and an update time, and the
 * companion object is the only way into the table. Reads go to the shared Realm from RealmUtils.
 * Inserts run inside writeBlocking and give each new row the largest stored id plus one, or 1 when
 * the table is empty. The list-based insert updates rows that are already stored and creates the
 * rest, and the upsert helpers forward to it.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey
import kr.co.evrolia.howuse.category.PackageFindModels

open class PackageInfo : RealmObject {
    /**
     * Set by the insert methods in this file and never taken from the caller.
     */
    @PrimaryKey
    var id: Long = 0
    @Index
    var pkg: String? = null
    var cateIdx: Long? = null
    /**
     * Milliseconds since the epoch, set only by the list-based insert; rows from the other paths
     * keep 0.
     */
    var updateTime: Long = 0

    companion object {

        fun queryAll(): RealmResults<PackageInfo> {
            return RealmUtils.instance.getRealm().query(PackageInfo::class, "TRUEPREDICATE").find()
        }

        fun getPackageNames(): List<String> = queryAll().mapNotNull { it.pkg }

        fun findById(id: Long?): PackageInfo? {
            return RealmUtils.instance.getRealm().query(PackageInfo::class, "id == $0", id).first().find()
        }

        fun findByPkg(pkg: String?): PackageInfo? {
            return RealmUtils.instance.getRealm().query(PackageInfo::class, "pkg == $0", pkg).first().find()
        }

        /**
         * The lookup runs before the write, so an id is computed only when a row is really
         * missing; with ids 1 to 5 stored, the new row gets 6.
         */
        fun findOrInsertByPkg(pkg: String?): PackageInfo {
            return findByPkg(pkg) ?: RealmUtils.instance.getRealm().writeBlocking {
                copyToRealm(
                    PackageInfo().apply {
                        this.id = query(PackageInfo::class, "TRUEPREDICATE")
                            .max("id", Long::class).find()?.let { it + 1 } ?: 1
                        this.pkg = pkg
                    }, UpdatePolicy.ALL
                )
            }
        }

        /**
         * The max id is queried again for each new row in the same transaction, so names added
         * earlier in the loop raise it and new names get consecutive ids.
         */
        fun insert(packageList: Set<String>, cateIdx: Long? = null): List<PackageInfo> {
            return RealmUtils.instance.getRealm().writeBlocking {
                packageList.map {
                    findByPkg(it) ?: copyToRealm(
                        PackageInfo().apply {
                            this.id = query(PackageInfo::class, "TRUEPREDICATE")
                                .max("id", Long::class).find()?.let { it + 1 } ?: 1
                            this.pkg = it
                            this.cateIdx = cateIdx
                        }, UpdatePolicy.ALL
                    )
                }
            }
        }

        fun insert(categoryList: List<PackageFindModels.FindMatch?>?) {
            // Null matches and matches without a package name are skipped, and for a repeated name
            // the last match's category wins because toMap overwrites.
            val packages = hashMapOf<String, Long>().apply {
                categoryList?.mapNotNull { match ->
                    match?.pkgName?.let { it to match.categoryIdx }
                }?.toMap(this)
            }
            if (packages.isEmpty()) {
                return
            }
            val now = System.currentTimeMillis()
            RealmUtils.instance.getRealm().writeBlocking {
                // Update the packages that are already stored and drop them from the pending map
                query(PackageInfo::class, "pkg in ${packages.keys.toList().joinToString(prefix = "{", postfix = "}") { "'$it'" }}")
                    .find().forEach { info ->
                        packages.remove(info.pkg).let { categoryIdx ->
                            info.cateIdx = categoryIdx
                            info.updateTime = now
                        }
                    }
                // Every pending name was already stored, so there is no id lookup and no new row.
                if (packages.isEmpty()) {
                    return@writeBlocking
                }
                // The base is read once and offset by index: with max id 7 and two new names, they
                // get ids 8 and 9.
                var id = query(PackageInfo::class, "TRUEPREDICATE")
                    .max("id", Long::class).find()?.let { it + 1 } ?: 1
                packages.toList()
                    .mapIndexed { index, categories ->
                        copyToRealm(
                            PackageInfo().apply {
                                this.id = id + index
                                this.pkg = categories.first
                                this.cateIdx = categories.second
                                this.updateTime = now
                            }, UpdatePolicy.ALL
                        )
                    }
            }
        }

        fun upsertCategories(categoryList: List<PackageFindModels.FindMatch?>?) = insert(categoryList)

        /** The stored row of [pkg], added first when there is none. */
        fun getByPackageName(pkg: String?) = findOrInsertByPkg(pkg)

        /**
         * A single match goes through the bulk path, so it also gets its updateTime stamped.
         */
        fun upsertCategory(packageInfo: PackageFindModels.FindMatch) {
            insert(listOf(packageInfo))
        }
    }

}
