// Stand-in for Firebase Storage: FirebaseStorage, a small file store in a folder on this machine.
// Root folder: the system property "firebase.storage.dir" if set, else
// <java.io.tmpdir>/firebase-storage (read on every call, so it can be changed between runs).
// putFile reads file:// (and scheme-less) uris straight from disk; content:// and other uris are
// read through FirebaseStorage.contentResolver, which the app must set first (for example the
// DI module: FirebaseStorage.contentResolver = context.contentResolver).
package com.google.firebase.storage

import android.content.ContentResolver
import java.io.File

class FirebaseStorage private constructor() {

    /** The root of the store; use child() to reach an object. */
    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        /** Used by putFile to read uris that are not file:// uris; null until the app sets it. */
        @JvmStatic
        @Volatile
        var contentResolver: ContentResolver? = null

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance

        internal val rootFolder: File
            get() = System.getProperty("firebase.storage.dir")?.let(::File)
                ?: File(System.getProperty("java.io.tmpdir"), "firebase-storage")
    }
}
