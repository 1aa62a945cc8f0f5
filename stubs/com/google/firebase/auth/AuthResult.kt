// Stand-in for Firebase Auth: AuthResult, the result of a successful sign-in.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}

/**
 * The real AuthResult also gives additionalUserInfo and credential.
 */
internal class SignInResult(override val user: FirebaseUser) : AuthResult
