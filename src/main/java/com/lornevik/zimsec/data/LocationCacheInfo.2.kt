package com.lornevik.zimsec.data

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class LocationCacheInfo() : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var id: String = ""
    var answerLocalUrl: String = ""
    var questionLocalUrl: String = ""
    var isDone: Boolean = false
}
