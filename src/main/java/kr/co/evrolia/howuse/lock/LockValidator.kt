/*
 * Single-method contract: validate returns whether the implementer's state passes its check.
 */
package kr.co.evrolia.howuse.lock

interface LockValidator {

    fun validate(): Boolean
}
