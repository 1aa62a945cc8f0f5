/*
 * Stores and reads string values in the preferences DataStore reached through the injected
 * context. Each call turns the plain key into a typed string preference key first.
 */
package com.lornevik.zimsec.repos

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreRepositoryImpl @Inject constructor(
    private val context: Context
) : DataStoreRepository {
    override suspend fun putKeyValuePair(key: String, value: String) {
        val myKey = stringPreferencesKey(key)
        // The edit runs as one transaction, so each value is committed whole.
        context.dataStore.edit { data ->
            data[myKey] = value
        }
    }

    override fun getKeyValuePair(key: String): Flow<String?> {
        val myKey = stringPreferencesKey(key)
        // Re-emits on every store change and yields null while the key is absent.
        return context.dataStore.data.map { data ->
            data[myKey]
        }
    }
}
