/*
 * Reports a validation outcome to the implementer as one boolean.
 */
package kr.co.evrolia.howuse.lock

interface ValidateCallback {
    fun onValidated(isValidate: Boolean)
}
