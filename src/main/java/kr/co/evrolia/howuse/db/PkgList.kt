package kr.co.evrolia.howuse.db

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmObject

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

import schema.AppCheckViewHolder
import schema.ForceUnlockDialogFragment

public open class PkgList constructor() : RealmObject, RealmObjectInternal {
    public var id: Long = 0
    public var pkg: String? = null
    private var realmReference: RealmObjectReference<PkgList>? = null
    override fun k0(): RealmObjectReference<PkgList>? {
        return realmReference
    }

    override fun n0(reference: RealmObjectReference<PkgList>?) {
        realmReference = reference
    }

    override fun equals(other: Any?): Boolean {
        return RealmObjectHelper.U(this, other)
    }

    override fun hashCode(): Int {
        return RealmObjectHelper.V(this)
    }

    override fun toString(): String {
        return RealmObjectHelper.W(this)
    }

    public companion object : RealmObjectCompanion {
        private val className: String = "PkgList"
        @Suppress("UNCHECKED_CAST")
        private val properties: Map<String, KMutableProperty1<RealmObject, Any>> = mapOf(
            "id" to PkgList::id,
            "pkg" to PkgList::pkg,
        ) as Map<String, KMutableProperty1<RealmObject, Any>>

        private val TClass: KClass<PkgList> = PkgList::class
        @Suppress("UNCHECKED_CAST")
        private val idProperty: KMutableProperty1<PkgList, Any> = PkgList::id as KMutableProperty1<PkgList, Any>

        private val schemaPolicy: RealmClassKind = RealmClassKind.STANDARD
        override fun a(): RealmClassKind = schemaPolicy

        override fun c(): String = className

        override fun d(): KClass<PkgList> = TClass

        override fun e(): Map<String, KMutableProperty1<RealmObject, Any>> = properties

        override fun f(): Any = PkgList()

        override fun g(): KMutableProperty1<PkgList, Any> = idProperty

        // Schema: primary key "id" and an indexed, nullable "pkg"
        override fun b(): Any {
            val _className: String = "PkgList"

            return ForceUnlockDialogFragment(
                ClassInfo.a(_className, "id", 2L, false, false),
                listOf(
                    AppCheckViewHolder.a(
                        "id",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_INT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        false,
                        true,
                        false,
                        false,
                    ),
                    AppCheckViewHolder.a(
                        "pkg",
                        "",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        "",
                        true,
                        false,
                        true,
                        false,
                    ),
                ),
            )
        }

        @Suppress("UNUSED")
        public fun findOrInsert(realm: MutableRealm?, pkg: String): Long {
            // A null realm yields the sentinel -1 and writes nothing, so callers must treat -1 as
            // "no id" rather than a real key.
            return if (realm == null) {
                -1L
            } else {
                // A new row is made only when this lookup yields no id; an existing package keeps
                // its id, so repeated calls with one package never add duplicates.
                realm.c(
                    clazz = PkgList::class,
                    query = "pkg == $0",
                    pkg
                ).first()
                    .d()
                    ?.id ?: insertNew(realm, pkg)
            }
        }

        // New id is the current maximum id plus one
        private fun insertNew(realm: MutableRealm?, pkg: String): Long {
            return if (realm == null) {
                -1L
            } else {
                // When the lookup gives null the base is 0, so the first row gets id 1; with a
                // current top id of 5 the new key is 6.
                val key = (realm.c(
                    clazz = PkgList::class,
                    query = "TRUEPREDICATE"
                )
                    .X("id", Long::class)
                    .d() ?: 0L) + 1L
                // With UpdatePolicy.ALL a row already holding this primary key is overwritten
                // instead of the insert failing.
                realm.m(PkgList().apply {
                    id = key
                    this.pkg = pkg
                }, UpdatePolicy.ALL)
                // The assigned key is returned directly rather than read back from the stored row.
                key
            }
        }

    }
}
