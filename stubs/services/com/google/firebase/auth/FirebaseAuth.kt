// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), a Google service that Maven Central
// doesn't serve and whose server can't be had here: nobody is ever signed in (as SignedOutAuthRepository),
// so the API client's AuthInterceptor sends its requests without a token, and every sign-in (a Google
// account's credential, a provider's sign-in such as Apple's) fails with the answer that the service can't
// be reached, to which the sign-in screen runs.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    /**
     * Always null in this stub, unlike Firebase Auth, which gives the signed-in user, if any.
     */
    val currentUser: FirebaseUser? = null

    // No provider's sign-in is pending: none was ever started.
    val pendingAuthResult: Task<AuthResult>? = null

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = unavailable(credential.provider)

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        unavailable(provider.providerId)

    private fun unavailable(provider: String): Task<AuthResult> =
        Tasks.forException(FirebaseAuthException("ERROR_NETWORK_REQUEST_FAILED", "Signing in with $provider needs Firebase Auth's server, which can't be reached"))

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

interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

open class AuthCredential internal constructor(val provider: String)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com")
}

class OAuthProvider private constructor(val providerId: String) {
    class Builder internal constructor(private val providerId: String) {
        fun build() = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String) = Builder(providerId)
    }
}
