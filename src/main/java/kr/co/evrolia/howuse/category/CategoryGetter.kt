package kr.co.evrolia.howuse.category

/**
 * A request for the categories of some apps: [packages] names them, and [onUpdated] runs once
 * their categories are known.
 */
abstract class CategoryGetter(val packages: Collection<String?>) {

    /** Called when the categories of [packages] are known. */
    abstract fun onUpdated()
}
