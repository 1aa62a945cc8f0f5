/*
 * Exposes the injected Firebase clients through Repo and turns an email and password sign-in into
 * a Flow of Response states.
 */
package com.lornevik.zimsec.repos

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.lornevik.zimsec.util.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

class RepoImpl @Inject constructor(
    private val storage: FirebaseStorage,
    private val db: FirebaseFirestore,
    private val firebaseAuth: FirebaseAuth
): Repo {
    override val firestore: FirebaseFirestore get() {
        return db
    }

    override val storageService: FirebaseStorage get() {
        return storage
    }

    /**
     * The flow is cold, so nothing runs until it is collected. It emits Loading, suspends until
     * the sign-in task finishes, then emits Success. Any thrown exception is caught and emitted as
     * Failure with its message, and a null message becomes the text "null".
     */
    override fun logInUser(email: String, password: String): Flow<Response<AuthResult>> = flow {
        emit(Response.Loading)
        val data = firebaseAuth.signInWithEmailAndPassword(email, password).await()
        emit(Response.Success(data))
    }.catch { emit(Response.Failure(it.message.toString())) }
}
