/*
 * Models sign-in progress as a closed set of states.
 */
package com.lornevik.zimsec.models

import com.google.firebase.auth.FirebaseUser

sealed class SignInState {
    object None : SignInState()
    object Loading : SignInState()
    /**
     * Keeps the failure only as message text.
     */
    data class Error(val error: String) : SignInState()
    /**
     * Carries the signed-in Firebase user.
     */
    data class Success(val user: FirebaseUser) : SignInState()
}
