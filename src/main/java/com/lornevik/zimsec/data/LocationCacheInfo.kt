/*
 * Stores an item's local question and answer paths plus a done flag in Realm, and converts between
 * that object and its UI data class.
 */
package com.lornevik.zimsec.data

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

fun LocationCacheInfo.toLocationCacheInfoUI(): LocationCacheInfoUI {
    return LocationCacheInfoUI(
        this._id.toHexString(),this.id, this.answerLocalUrl, this.questionLocalUrl, this.isDone
    )
}
fun LocationCacheInfoUI.toLocationCacheInfo(): LocationCacheInfo {
    return LocationCacheInfo().apply {
        // An empty realmId gets a fresh ObjectId; otherwise the hex string is parsed back, keeping
        // the original primary key.
        _id = if(realmId.isEmpty()) BsonObjectId() else BsonObjectId(realmId)
        answerLocalUrl = this@toLocationCacheInfo.answerLocalUrl
        questionLocalUrl = this@toLocationCacheInfo.questionLocalUrl
        isDone = this@toLocationCacheInfo.isDone
        id = this@toLocationCacheInfo.id
    }
}

class LocationCacheInfo() : RealmObject {
    /**
     * This is the Realm key; id below is a separate plain field.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var id: String = ""
    var answerLocalUrl: String = ""
    var questionLocalUrl: String = ""
    var isDone: Boolean = false
}
