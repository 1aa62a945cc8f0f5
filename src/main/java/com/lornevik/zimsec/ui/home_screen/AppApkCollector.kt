/*
 * Wraps a downstream collector, converting each received Firestore query snapshot into an AppApk
 * list before passing it on.
 */
package com.lornevik.zimsec.ui.home_screen

import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.toObjects
import com.lornevik.zimsec.data.AppApk
import kotlinx.coroutines.flow.FlowCollector

internal class AppApkCollector<T>(private val downstream: FlowCollector<List<AppApk>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Non-QuerySnapshot values make this cast throw.
        val appApkDetails = (value as QuerySnapshot).toObjects<AppApk>()
        downstream.emit(appApkDetails)
    }
}
