// Stand-in for Cloud Firestore: CollectionReference, a collection in the in-memory store.
package com.google.firebase.firestore

class CollectionReference internal constructor(firestore: FirebaseFirestore, collectionPath: String) :
    Query(firestore, collectionPath) {

    /** A reference to a new document with a fresh random id; nothing is written yet. */
    fun document(): DocumentReference = document(randomId())

    fun document(documentPath: String): DocumentReference {
        require(documentPath.isNotEmpty()) { "Provided document path must not be empty." }
        // A path with slashes becomes a single id here; Firestore treats it as a nested document.
        return DocumentReference(firestore, collectionPath, documentPath)
    }

    private fun randomId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..20).map { chars.random() }.joinToString("")
    }
}
