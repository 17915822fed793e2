/*
 * Stands for an action that does nothing when it is invoked.
 */
package kr.co.evrolia.howuse.lock

internal object LockNoOpActionThird : () -> Unit {
    override fun invoke() = Unit
}
