// Stand-in for Cloud Firestore: DocumentReference, one document in the in-memory store. Writes
// and reads happen at once, so the returned tasks are already complete.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    val id: String
) {
    /** Replaces the document with the fields of [data]: a Map, or an object read through its getters. */
    fun set(data: Any): Task<Void> {
        firestore.write(collectionPath, id, ObjectMapper.toFields(data))
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        firestore.write(collectionPath, id, null)
        return Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    internal fun snapshot(): DocumentSnapshot = DocumentSnapshot(id, firestore.read(collectionPath, id))
}
