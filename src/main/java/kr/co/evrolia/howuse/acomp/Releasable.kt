/*
 * Declares one no-argument release() contract for types to implement.
 */
package kr.co.evrolia.howuse.acomp

interface Releasable {
    fun release()
}
