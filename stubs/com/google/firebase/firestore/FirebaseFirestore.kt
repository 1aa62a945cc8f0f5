// Stand-in for Cloud Firestore: FirebaseFirestore, a small in-memory document store. All data
// lives in this one instance and is lost when the process ends. Documents are field maps kept per
// collection path, ordered by document id; every change bumps that collection's version, which
// the ktx snapshots() flows watch.
package com.google.firebase.firestore

import java.util.TreeMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FirebaseFirestore private constructor() {

    private val lock = Any()
    private val collections = HashMap<String, TreeMap<String, Map<String, Any?>>>()
    private val versions = HashMap<String, MutableStateFlow<Long>>()

    fun collection(collectionPath: String): CollectionReference {
        require(collectionPath.isNotEmpty()) { "Provided collection path must not be empty." }
        // Any path is accepted here once slashes are trimmed; Firestore rejects a path with an
        // even number of segments.
        return CollectionReference(this, collectionPath.trim('/'))
    }

    internal fun read(collectionPath: String, id: String): Map<String, Any?>? =
        synchronized(lock) { collections[collectionPath]?.get(id) }

    internal fun readAll(collectionPath: String): List<Pair<String, Map<String, Any?>>> =
        synchronized(lock) { collections[collectionPath]?.map { it.key to it.value } ?: emptyList() }

    /** Stores [fields] under [id], or removes the document when [fields] is null. */
    internal fun write(collectionPath: String, id: String, fields: Map<String, Any?>?) {
        synchronized(lock) {
            val documents = collections.getOrPut(collectionPath) { TreeMap() }
            if (fields == null) documents.remove(id) else documents[id] = fields
            version(collectionPath).value++
        }
    }

    /** A counter that goes up after every change to the collection. */
    internal fun changes(collectionPath: String): StateFlow<Long> =
        synchronized(lock) { version(collectionPath) }

    private fun version(collectionPath: String) =
        versions.getOrPut(collectionPath) { MutableStateFlow(0L) }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}
