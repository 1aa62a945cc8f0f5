/*
 * Declares a string key–value store: suspending writes, with reads exposed as flows.
 */
package com.lornevik.zimsec.repos

import kotlinx.coroutines.flow.Flow

interface DataStoreRepository {
    suspend fun putKeyValuePair(key: String, value: String)
    fun getKeyValuePair(key: String): Flow<String?>
}
