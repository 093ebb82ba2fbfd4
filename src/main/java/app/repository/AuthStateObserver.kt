/*
 * Exposes Firebase auth-state changes as a Flow, giving each collector its own listener, which is
 * removed when collection ends.
 */
package app.repository

import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AuthStateObserver(private val authSource: FirebaseAuthRepository) {

    operator fun invoke(): Flow<FirebaseUser?> = callbackFlow {

        val listener = AuthStateCallback(this)

        // Asks Firebase to refresh the cached user before listening, but does not wait for the
        // reload to finish.
        authSource.auth.currentUser?.reload()

        authSource.auth.addAuthStateListener(listener)

        awaitClose {
            authSource.auth.removeAuthStateListener(listener)
        }
    }
}
