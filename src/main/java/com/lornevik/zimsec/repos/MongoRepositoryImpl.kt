/*
 * Keeps LocationCacheInfo records in Realm. Reads are plain queries. Every change runs inside a
 * realm.write transaction. Delete and update look the record up again by its _id within that
 * transaction and act on that stored copy. Lookup by getUrls matches the separate id field
 * instead.
 */
package com.lornevik.zimsec.repos

import com.lornevik.zimsec.data.LocationCacheInfo
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MongoRepositoryImpl(
    val realm: Realm
) : MongoDBRepository {

    override fun getAllUrls(): Flow<List<LocationCacheInfo>> {
        // Each emission carries the full current result list, so collectors see every later
        // insert, update or delete.
        return realm.query<LocationCacheInfo>().asFlow().map {
            it.list
        }
    }

    override suspend fun insertUrl(locationCacheInfo: LocationCacheInfo) {
        realm.write {
            // when you try to store a parent object that contains
            // children, then all the children also will get stored
            copyToRealm(locationCacheInfo)
        }
    }

    override suspend fun deleteUrl(locationCacheInfo: LocationCacheInfo) {
        realm.write {
            // Objects passed in from outside are not the live ones in the transaction, so the
            // stored copy is found by _id before deleting.
            val queriedInfo = query<LocationCacheInfo>(LocationCacheInfo::class, query = "_id == $0", locationCacheInfo._id)
                .first()
                .find()
            // If no record has that _id, nothing is deleted.
            queriedInfo?.let {
                delete(it)
            }
        }
    }

    override suspend fun updateUrl(locationCacheInfo: LocationCacheInfo) {
        realm.write {
            // The safe calls below make an unmatched _id a no-op. Otherwise the four fields are
            // copied onto the stored record.
            val queriedInfo = query<LocationCacheInfo>("_id == $0", locationCacheInfo._id)
                .first()
                .find()

            queriedInfo?.answerLocalUrl = locationCacheInfo.answerLocalUrl

            queriedInfo?.questionLocalUrl = locationCacheInfo.questionLocalUrl

            queriedInfo?.isDone = locationCacheInfo.isDone

            queriedInfo?.id = locationCacheInfo.id

        }
    }

    override suspend fun getUrls(id: String): LocationCacheInfo? {
        // This matches on id, not on _id, and returns the first hit or null.
        return realm.query<LocationCacheInfo>(LocationCacheInfo::class, query = "id == $0", id).first().find();
    }
}
