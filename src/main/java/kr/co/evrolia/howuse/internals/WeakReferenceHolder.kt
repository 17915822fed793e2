package kr.co.evrolia.howuse.internals

import java.lang.ref.WeakReference

/**
 * Weak reference holder.
 */
class WeakReferenceHolder<out T>(obj: T? = null) {

    /**
     * Reference value.
     */
    private val reference = WeakReference(obj)

    /**
     * Returns the referent, or null once it has been collected.
     */
    fun getReferent() = reference.get()

    val referent: T? @JvmName("referentValue") get() = reference.get()

    fun get() = reference.get()

}
