// Stand-in for Cloud Firestore: DocumentSnapshot, the fields of one document as read from the
// in-memory store (no fields when the document does not exist).
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(
    val id: String,
    internal val fields: Map<String, Any?>?
) {
    fun exists(): Boolean = fields != null

    /**
     * Dotted paths into nested maps are not followed here, unlike Firestore.
     */
    operator fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String): String? = get(field) as String?

    /** Builds a [valueType] from the fields, or returns null when the document does not exist. */
    fun <T> toObject(valueType: Class<T>): T? = fields?.let { ObjectMapper.toObject(it, valueType) }
}
