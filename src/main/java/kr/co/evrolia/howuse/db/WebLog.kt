package kr.co.evrolia.howuse.db

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index

/**
 * One visit of a web site: [url] is the [UrlList] id of the address, [start] and [end] are epoch
 * millis; end is 0 while the visit is still going on.
 */
open class WebLog : RealmObject {
    @Index
    var url: Long = 0
    @Index
    var start: Long = 0
    var end: Long = 0
}
