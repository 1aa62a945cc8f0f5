// Stand-in for Firebase Auth: FirebaseUser, a signed-in user.
package com.google.firebase.auth

/**
 * Unlike Firebase's abstract FirebaseUser, only uid and email exist here.
 */
class FirebaseUser internal constructor(val uid: String, val email: String?)
