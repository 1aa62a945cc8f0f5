// Stand-in for Firebase Storage: UploadTask, the task StorageReference.putFile returns. The copy is
// done by the time it is returned.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task

/**
 * This TaskSnapshot lacks the metadata and byte counts that Firebase Storage's TaskSnapshot
 * reports.
 */
class UploadTask internal constructor(task: Task<TaskSnapshot>) : StorageTask<UploadTask.TaskSnapshot>(task) {

    /** The result of a finished upload; [storage] is the object that was written. */
    class TaskSnapshot internal constructor(val storage: StorageReference)
}
