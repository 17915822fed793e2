/*
 * Declares a callback interface whose only method, onUpdate, takes no arguments.
 */
package kr.co.evrolia.howuse.lock

interface LockListCallback {
    fun onUpdate()
}
