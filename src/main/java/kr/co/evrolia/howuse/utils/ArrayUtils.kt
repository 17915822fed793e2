package kr.co.evrolia.howuse.utils

/** Array helpers. */
object ArrayUtils {

    /** [first] followed by [second]; [second] alone when [first] is null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> concat(first: Array<T>?, second: Array<out T>): Array<T> = first?.plus(second) ?: second as Array<T>

    @JvmStatic
    fun isEmpty(array: Array<*>?) = array == null || array.isEmpty()

    @JvmStatic
    fun indexOf(array: IntArray, value: Int) = array.indexOf(value)

    /** Whether [array] holds [value]; false for a null array. */
    @JvmStatic
    fun <T> contains(array: Array<out T>?, value: T) = array?.contains(value) == true
    /** The first index of [value] in [array], -1 when it is not there. */
    @JvmStatic
    fun indexOf(array: Array<out Any?>, value: Any?) = array.indexOf(value)
}

fun Array<out String>.containsString(value: String) = contains(value)
