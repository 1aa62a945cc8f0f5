// Stand-in for the Cloud Firestore Kotlin extensions (firebase-firestore-ktx): snapshots() flows
// and reified toObject/toObjects over the in-memory store.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map

inline fun <reified T> DocumentSnapshot.toObject(): T? = toObject(T::class.java)

inline fun <reified T : Any> QuerySnapshot.toObjects(): List<T> = toObjects(T::class.java)

/** Emits the current documents at once, then again after every change to the collection. */
fun Query.snapshots(): Flow<QuerySnapshot> =
    firestore.changes(collectionPath).map { snapshot() }

/** Emits the document at once, then again whenever it changes. */
fun DocumentReference.snapshots(): Flow<DocumentSnapshot> =
    firestore.changes(collectionPath).map { snapshot() }.distinctUntilChangedBy { it.fields }
