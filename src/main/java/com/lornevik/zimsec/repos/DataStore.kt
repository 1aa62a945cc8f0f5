package com.lornevik.zimsec.repos

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.lornevik.zimsec.util.Constants

/** The app's one preferences store; DataStoreRepositoryImpl reads and writes it. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = Constants.USER_PREFERENCES_NAME)
