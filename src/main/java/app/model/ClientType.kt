/*
 * Enumerates the two client kinds, PHONE and APP, as constants.
 */
package app.model

enum class ClientType {

    PHONE,

    APP

}
