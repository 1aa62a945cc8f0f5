/*
 * Adapts a flow of Firestore document snapshots into a flow of UserUploadPermissions. Each
 * snapshot is converted with toObject and emitted; a snapshot of a missing document gives null,
 * hence the nullable element type.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import com.google.firebase.firestore.DocumentSnapshot
import com.lornevik.zimsec.data.UserUploadPermissions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserUploadPermissionsFlow (
    private val upstream: Flow<DocumentSnapshot>
) : Flow<UserUploadPermissions?> {
    override suspend fun collect(collector: FlowCollector<UserUploadPermissions?>) {
        upstream.collect {
            val permission = it.toObject(UserUploadPermissions::class.java)
            collector.emit(permission)
        }
    }
}
