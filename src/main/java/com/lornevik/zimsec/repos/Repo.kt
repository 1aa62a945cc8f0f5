/*
 * Declares access to Firestore and Firebase Storage, and an email/password login reported as a
 * flow of Response values.
 */
package com.lornevik.zimsec.repos

import com.google.firebase.auth.AuthResult
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.lornevik.zimsec.util.Response
import kotlinx.coroutines.flow.Flow

interface Repo {
    val firestore: FirebaseFirestore
    val storageService: FirebaseStorage
    fun logInUser(email: String, password: String): Flow<Response<AuthResult>>
}
