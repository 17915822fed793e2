/*
 * Stands for an action that does nothing when it is invoked.
 */
package kr.co.evrolia.howuse.lock

internal object LockNoOpActionFirst : () -> Unit {
    override fun invoke() = Unit
}
