// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), a Google service that Maven Central
// doesn't serve and whose server can't be had here: nobody is ever signed in (as SignedOutAuthRepository),
// so the API client's AuthInterceptor sends its requests without a token.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

class FirebaseAuth private constructor() {

    val currentUser: FirebaseUser? = null

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

abstract class FirebaseUser {
    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>
}

class GetTokenResult(val token: String?)
