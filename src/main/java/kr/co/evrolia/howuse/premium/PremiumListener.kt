/*
 * Declares a single no-argument callback, onConfirm, for implementers to handle a confirmation.
 */
package kr.co.evrolia.howuse.premium

interface PremiumListener {
    fun onConfirm()
}
