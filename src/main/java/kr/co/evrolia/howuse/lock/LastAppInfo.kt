/*
 * Holds a count and a time split into a fixed stored part and a changeable appended part, which
 * getTotal adds together.
 */
package kr.co.evrolia.howuse.lock

/**
 * App info
 */
data class LastAppInfo(val count: Int, val stored: Long, var append: Long) {

    /**
     * Total
     */
    fun getTotal(): Long {
        return stored + append
    }

}
