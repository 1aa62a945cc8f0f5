/*
 * Two extensions on the compose test rule for the app's preferences store: one removes keys, the
 * other reads one key through the app's repository. Tests call forgetStored in their cleanup and
 * stored to wait for a value the app writes.
 */
package com.lornevik.zimsec

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lornevik.zimsec.repos.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// The app writes its preferences through the main thread, and waitUntil does not run the main
// looper: each of these keeps it running until the store has what the app sent.

/** Forgets [keys], so that the next test starts as a new user; the edit waits behind the app's own. */
internal fun AndroidComposeTestRule<*, *>.forgetStored(vararg keys: String) {
    val store = activity.dataStore
    // Launched on IO so the edit does not need the main thread, which the loop below keeps
    // running. Each key is removed as a string preference.
    val edit = CoroutineScope(Dispatchers.IO).launch { store.edit { prefs -> keys.forEach { prefs.remove(stringPreferencesKey(it)) } } }
    // waitForIdle runs the main looper, so the app's queued writes can finish before this edit
    // completes.
    while (!edit.isCompleted) waitForIdle()
}

/** The stored value of [key], read once the app's pending writes have run. */
internal fun AndroidComposeTestRule<*, *>.stored(key: String): String? {
    waitForIdle()
    // first takes one value from the repository's flow and stops collecting.
    return runBlocking { MyApp.appModule.dataStoreRepository.getKeyValuePair(key).first() }
}
