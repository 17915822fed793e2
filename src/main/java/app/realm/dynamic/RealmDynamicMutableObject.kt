/*
 * Reads and writes Realm properties by name by forwarding each call to f2_2 with the wrapped
 * actualRealmObject and the property name. Collection and value reads also pass the element KClass
 * and two flags. Paired methods differ only in the first flag: it is false in getValueList,
 * getValueSet, getValueDictionary and G, and true in S, m0, Z and g0. The last flag is true
 * wherever flags are passed. Every call unwraps actualRealmObject with !!, so it must be set
 * before any access.
 */
package app.realm.dynamic

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.internal.f2_2
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmSet
import kotlin.reflect.KClass

/**
 * A Realm object whose properties are read and written by name.
 */
class RealmDynamicMutableObject: DynamicRealmObjectBase(), DynamicMutableRealmObject {

    /**
     * Returns g0's result, which may be null.
     */
    override fun t(propertyName: String): DynamicMutableRealmObject? {
        return g0(propertyName, DynamicMutableRealmObject::class)
    }

    /**
     * The result is cast unchecked to RealmList<T>.
     */
    override fun <T : Any> getValueList(propertyName: String, clazz: KClass<T>): RealmList<T> {
        val list = f2_2
            .p(actualRealmObject!!, propertyName, clazz, false, true) as RealmList<T>

        return list
    }

    /**
     * Unlike g0, the result is force-unwrapped, so a null from f2_2.k throws NullPointerException.
     */
    override fun <T : Any> G(propertyName: String, clazz: KClass<T>): T {
        val value = f2_2
            .k(actualRealmObject!!, propertyName, clazz, false, true)!! as T

        return value
    }

    override fun <T : Any> g0(propertyName: String, clazz: KClass<T>): T? {
        val nullable = f2_2
            .k(actualRealmObject!!, propertyName, clazz, true, true) as T?

        return nullable
    }

    /**
     * Returns this so that writes can be chained.
     */
    override fun <T> Y(propertyName: String, value: T): DynamicMutableRealmObject {
        f2_2.u(actualRealmObject!!, propertyName, value)

        return this
    }

    override fun <T : Any> S(
        propertyName: String,
        clazz: KClass<T>
    ): RealmList<T> {
        return f2_2
            .p(actualRealmObject!!, propertyName, clazz, true, true)
    }

    override fun <T : Any> m0(
        propertyName: String,
        clazz: KClass<T>
    ): RealmSet<T> {
        val list = f2_2
            .r(actualRealmObject!!, propertyName, clazz, true, true)
        return list
    }

    /**
     * Same call as m0 but with the first flag false.
     */
    override fun <T : Any> getValueSet(
        propertyName: String,
        clazz: KClass<T>
    ): RealmSet<T> {
        return f2_2
            .r(actualRealmObject!!, propertyName, clazz, false, true) as RealmSet<T>
    }

    override fun <T : Any> Z(
        propertyName: String,
        clazz: KClass<T>
    ): RealmDictionary<T> {
        return f2_2
            .n(actualRealmObject!!, propertyName, clazz, true, true)
    }

    override fun <T : Any> getValueDictionary(
        propertyName: String,
        clazz: KClass<T>
    ): RealmDictionary<T> {
        return f2_2
            .n(actualRealmObject!!, propertyName, clazz, false, true) as RealmDictionary<T>
    }

    /**
     * Routes through getValueSet with DynamicMutableRealmObject as the element class.
     */
    override fun p(propertyName: String): RealmSet<DynamicMutableRealmObject> {
        return getValueSet(propertyName, DynamicMutableRealmObject::class)
    }

    /**
     * Routes through Z, not getValueDictionary, so the first flag is true.
     */
    override fun l(propertyName: String): RealmDictionary<DynamicMutableRealmObject> {
        return Z(propertyName, DynamicMutableRealmObject::class)
    }

    /**
     * Routes through getValueList, so the first flag is false.
     */
    override fun w(propertyName: String): RealmList<DynamicMutableRealmObject> {
        return getValueList(propertyName, DynamicMutableRealmObject::class)
    }

}
