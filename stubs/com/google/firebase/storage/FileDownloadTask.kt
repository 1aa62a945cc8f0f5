// Stand-in for Firebase Storage: FileDownloadTask, the task StorageReference.getFile returns. The
// copy is done by the time it is returned.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task

/**
 * This TaskSnapshot lacks the byte counts that Firebase Storage's TaskSnapshot reports.
 */
class FileDownloadTask internal constructor(task: Task<TaskSnapshot>) : StorageTask<FileDownloadTask.TaskSnapshot>(task) {

    /** The result of a finished download; [storage] is the object that was read. */
    class TaskSnapshot internal constructor(val storage: StorageReference)
}
