/*
 * Holds the usage sources APP and WEB, and fromIndex maps null or unknown indexes to APP.
 */
package app.model

enum class UsageSource(val index: Int) {
    APP(0),
    WEB(1);

    companion object {
        fun fromIndex(index: Int?) = when(index) {
            APP.index -> APP
            WEB.index -> WEB
            else -> APP
        }

    }
}
