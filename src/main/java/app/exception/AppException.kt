/*
 * Unchecked base exception whose constructors pass message and cause unchanged to
 * RuntimeException.
 */
package app.exception

open class AppException : RuntimeException {
    constructor(): super()
    constructor(message: String): super(message)
    constructor(message: String, cause: Throwable): super(message, cause)
    constructor(cause: Throwable): super(cause)
}
