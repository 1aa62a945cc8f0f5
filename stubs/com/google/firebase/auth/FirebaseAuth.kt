// Stand-in for Firebase Auth: FirebaseAuth, the sign-in entry point. Signing in happens in this
// process only: any non-empty email and password sign that user in; nothing is checked remotely.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    /** The signed-in user, or null before the first successful sign-in. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /**
     * Fails with "Given String is empty or null" when the email or the password is empty;
     * otherwise signs that user in and makes them [currentUser].
     */
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (email.isEmpty() || password.isEmpty()) {
            return Tasks.forException(IllegalArgumentException("Given String is empty or null"))
        }
        // The same email always gets the same uid.
        val uid = UUID.nameUUIDFromBytes(email.toByteArray()).toString().replace("-", "").take(28)
        val user = FirebaseUser(uid, email)
        currentUser = user
        // This task is already complete, unlike Firebase's sign-in, which completes after the
        // server answers.
        return Tasks.forResult(SignInResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
