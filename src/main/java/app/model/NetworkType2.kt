/*
 * Holds two network kinds, DATA and WIFI, with no index value.
 */
package app.model

enum class NetworkType2 { DATA, WIFI }
