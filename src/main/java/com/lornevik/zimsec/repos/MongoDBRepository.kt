/*
 * Declares storage of LocationCacheInfo records: observe all of them, insert, delete and update
 * one, and look one up.
 */
package com.lornevik.zimsec.repos

import com.lornevik.zimsec.data.LocationCacheInfo
import kotlinx.coroutines.flow.Flow

interface MongoDBRepository {
    fun getAllUrls(): Flow<List<LocationCacheInfo>>
    suspend fun insertUrl(locationCacheInfo: LocationCacheInfo)
    suspend fun deleteUrl(locationCacheInfo: LocationCacheInfo)
    suspend fun updateUrl(locationCacheInfo: LocationCacheInfo)
    /**
     * Returns null when no record matches.
     */
    suspend fun getUrls(id: String): LocationCacheInfo?
}
