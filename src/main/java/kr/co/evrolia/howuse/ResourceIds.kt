package kr.co.evrolia.howuse

/**
 * The view ids that the older (Anko-era) screens look up, by the names they give them.
 */
object ResourceIds {

    /** Ids of the views that the screens build or inflate. */
    object id {
        /** The loading overlay of a list. */
        val loading = R.id.loading
    }
}
