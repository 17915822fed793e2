/*
 * Names three lock kinds: PHONE, WEB and APP.
 */
package kr.co.evrolia.howuse.lock

enum class LockType {
    PHONE, WEB, APP
}
