/*
 * Pairs the result of attaching a lock with an optional message.
 */
package kr.co.evrolia.howuse.lock

data class LockAttachInfo(val status: LockStatus, val msg: String?)
