// Stand-in for Firebase Storage: FirebaseStorage, a small file store in a folder on this machine.
// Root folder: the system property "firebase.storage.dir" if set, else
// <java.io.tmpdir>/firebase-storage (read on every call, so it can be changed between runs).
// putFile reads file:// (and scheme-less) uris straight from disk; content:// and other uris are
// read through FirebaseStorage.contentResolver, which the app must set first (for example the
// DI module: FirebaseStorage.contentResolver = context.contentResolver).
// Download URLs are http://localhost:PORT/<object path>, answered by a small HTTP server on this
// machine (the JDK's built-in one, started on first use) with the stored file's bytes. PORT is the
// system property "firebase.storage.port" if set, else a free port.
package com.google.firebase.storage

import android.content.ContentResolver
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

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

        // Returns the one local store without needing a FirebaseApp, where Firebase's
        // getInstance() requires the default FirebaseApp to be initialized.
        @JvmStatic
        fun getInstance(): FirebaseStorage = instance

        /** The port of the server that answers download URLs; the server starts on first use. */
        internal val port: Int by lazy {
            val port = System.getProperty("firebase.storage.port")?.toInt() ?: 0
            HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
                createContext("/") { exchange ->
                    exchange.use {
                        val file = File(rootFolder, it.requestURI.path)
                        if (file.isFile) {
                            it.sendResponseHeaders(200, file.length())
                            file.inputStream().use { input -> input.copyTo(it.responseBody) }
                        } else {
                            it.sendResponseHeaders(404, -1)
                        }
                    }
                }
                start()
            }.address.port
        }

        internal val rootFolder: File
            get() = System.getProperty("firebase.storage.dir")?.let(::File)
                ?: File(System.getProperty("java.io.tmpdir"), "firebase-storage")
    }
}
