// Stand-in for Firebase Storage: StorageTask, the base of UploadTask and FileDownloadTask. It is a
// real com.google.android.gms.tasks.Task that hands every call to an already completed inner task.
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/**
 * Unlike Firebase's StorageTask, there is no pause, resume, cancel or progress listener, and no
 * work runs in the background.
 */
abstract class StorageTask<ResultT> internal constructor(private val task: Task<ResultT>) : Task<ResultT>() {

    override fun isComplete(): Boolean = task.isComplete

    override fun isSuccessful(): Boolean = task.isSuccessful

    override fun isCanceled(): Boolean = task.isCanceled

    override fun getResult(): ResultT? = task.result

    override fun <X : Throwable> getResult(exceptionType: Class<X>): ResultT? = task.getResult(exceptionType)

    override fun getException(): Exception? = task.exception

    override fun addOnSuccessListener(listener: OnSuccessListener<in ResultT>): StorageTask<ResultT> =
        apply { task.addOnSuccessListener(listener) }

    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in ResultT>): StorageTask<ResultT> =
        apply { task.addOnSuccessListener(executor, listener) }

    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in ResultT>): StorageTask<ResultT> =
        apply { task.addOnSuccessListener(activity, listener) }

    override fun addOnFailureListener(listener: OnFailureListener): StorageTask<ResultT> =
        apply { task.addOnFailureListener(listener) }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): StorageTask<ResultT> =
        apply { task.addOnFailureListener(executor, listener) }

    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener): StorageTask<ResultT> =
        apply { task.addOnFailureListener(activity, listener) }

    override fun addOnCompleteListener(listener: OnCompleteListener<ResultT>): StorageTask<ResultT> =
        apply { task.addOnCompleteListener { listener.onComplete(this) } }

    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<ResultT>): StorageTask<ResultT> =
        apply { task.addOnCompleteListener(executor) { listener.onComplete(this) } }

    override fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<ResultT>): StorageTask<ResultT> =
        apply { task.addOnCompleteListener(activity) { listener.onComplete(this) } }

    override fun addOnCanceledListener(listener: OnCanceledListener): StorageTask<ResultT> =
        apply { task.addOnCanceledListener(listener) }

    override fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener): StorageTask<ResultT> =
        apply { task.addOnCanceledListener(executor, listener) }

    override fun addOnCanceledListener(activity: Activity, listener: OnCanceledListener): StorageTask<ResultT> =
        apply { task.addOnCanceledListener(activity, listener) }

    override fun <R> continueWith(continuation: Continuation<ResultT, R>): Task<R> =
        task.continueWith { continuation.then(this) }

    override fun <R> continueWith(executor: Executor, continuation: Continuation<ResultT, R>): Task<R> =
        task.continueWith(executor) { continuation.then(this) }

    override fun <R> continueWithTask(continuation: Continuation<ResultT, Task<R>>): Task<R> =
        task.continueWithTask { continuation.then(this) }

    override fun <R> continueWithTask(executor: Executor, continuation: Continuation<ResultT, Task<R>>): Task<R> =
        task.continueWithTask(executor) { continuation.then(this) }

    override fun <R> onSuccessTask(continuation: SuccessContinuation<ResultT, R>): Task<R> =
        task.onSuccessTask(continuation)

    override fun <R> onSuccessTask(executor: Executor, continuation: SuccessContinuation<ResultT, R>): Task<R> =
        task.onSuccessTask(executor, continuation)
}
