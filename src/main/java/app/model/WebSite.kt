/*
 * Wraps one website's name as a single string value.
 */
package app.model

class WebSite(
        val webName: String)
