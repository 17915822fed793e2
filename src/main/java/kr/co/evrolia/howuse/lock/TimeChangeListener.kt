/*
 * Declares a callback that receives an hour, a minute and an optional boolean flag.
 */
package kr.co.evrolia.howuse.lock

interface TimeChangeListener {
    fun onTimeChanged(hour: Int, minute: Int, type: Boolean = false)
}
