// Stand-in for Cloud Firestore: Query, here always every document of one collection (see
// FirebaseFirestore for the in-memory store).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String
) {
    /** Reads the documents now; the task is already complete. */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    internal fun snapshot(): QuerySnapshot = QuerySnapshot(
        firestore.readAll(collectionPath).map { (id, fields) -> DocumentSnapshot(id, fields) }
    )
}
