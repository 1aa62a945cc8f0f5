// Stand-in for Firebase Storage: StorageReference, one object path in the folder-backed store
// (see FirebaseStorage for where the folder is). Each call does its work at once, so the returned
// task is already complete; it fails with "Object does not exist at location." when there is no
// stored object at this path (putFile excepted).
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class StorageReference internal constructor(private val relativePath: String) {

    /** The object's path from the root, starting with "/". */
    val path: String
        get() = "/$relativePath"

    /** The last segment of the path. */
    val name: String
        get() = relativePath.substringAfterLast('/')

    /** The stored object's download URL: http://localhost:PORT/<path>, served by FirebaseStorage. */
    val downloadUrl: Task<Uri>
        get() = runTask {
            existingFile()
            Uri.Builder().scheme("http").encodedAuthority("localhost:${FirebaseStorage.port}").path(path).build()
        }

    fun child(pathString: String): StorageReference {
        require(pathString.isNotEmpty()) { "childName cannot be null or empty" }
        val segments = "$relativePath/$pathString".split('/').filter { it.isNotEmpty() }
        return StorageReference(segments.joinToString("/"))
    }

    /** Copies the bytes behind [uri] into this object, replacing any earlier content. */
    fun putFile(uri: Uri): UploadTask = UploadTask(runTask {
        open(uri).use { input ->
            file.parentFile?.mkdirs()
            file.outputStream().use { input.copyTo(it) }
        }
        UploadTask.TaskSnapshot(this)
    })

    /** Copies this object's bytes out to [destinationFile]. */
    fun getFile(destinationFile: File): FileDownloadTask = FileDownloadTask(runTask {
        existingFile().copyTo(destinationFile, overwrite = true)
        FileDownloadTask.TaskSnapshot(this)
    })

    fun delete(): Task<Void> = runTask<Void> {
        existingFile().delete()
        null
    }

    private val file: File
        get() = File(FirebaseStorage.rootFolder, relativePath)

    private fun existingFile(): File =
        file.takeIf { it.isFile } ?: throw FileNotFoundException("Object does not exist at location.")

    private fun open(uri: Uri): InputStream = when (uri.scheme) {
        null, "file" -> FileInputStream(uri.path ?: throw FileNotFoundException("No path in $uri"))
        else -> {
            val resolver = FirebaseStorage.contentResolver
                ?: throw IllegalStateException("FirebaseStorage.contentResolver is not set, so $uri cannot be read")
            resolver.openInputStream(uri) ?: throw FileNotFoundException("Cannot open $uri")
        }
    }

    /**
     * A failed task carries the thrown exception itself, such as FileNotFoundException, where
     * Firebase Storage fails its tasks with a StorageException holding an error code.
     */
    private fun <T> runTask(block: () -> T?): Task<T> = try {
        Tasks.forResult(block())
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}
