package kr.co.evrolia.howuse.db.unit

import android.view.ViewGroup

/**
 * A statistics page whose list can be captured and shared as an image.
 */
interface ShareablePage {

    /** The container of the list that a share captures. */
    fun getListContainer(): ViewGroup?

    /** Marks the state of a page's list that a shared image shows (its display mode). */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Marker
}
