package kr.co.evrolia.howuse.internals

import java.lang.ref.WeakReference

/**
 * Weak reference holder.
 */
class WeakReferenceHolder<out T>(obj: T? = null) {

    /**
     * Reference value.
     */
    private val referent = WeakReference(obj)

    /**
     * Returns the referent, or null once it has been collected.
     */
    fun getReferent() = referent.get()

}
