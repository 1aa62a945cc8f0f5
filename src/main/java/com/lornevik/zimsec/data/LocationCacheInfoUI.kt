/*
 * UI-side copy of LocationCacheInfo, with the Realm key held as a hex string.
 */
package com.lornevik.zimsec.data

data class LocationCacheInfoUI(
    val realmId:String = "",
    val id: String,
    var answerLocalUrl: String,
    var questionLocalUrl: String,
    var isDone: Boolean = false
)
