/*
 * Wraps Firebase Auth for deleting the account, reading the current user id and signing out, and
 * returns Result2 values instead of throwing. Both suspend methods log caught exceptions and turn
 * them into Failure through ErrorFactory. Signing out also clears Credential Manager state, and a
 * failure in that step still counts as Success.
 */
package app.repository

import android.content.Context
import android.util.Log
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.ClearCredentialException
import app.auth.AuthRepository
import app.error.ErrorFactory
import result.Failure
import result.Result2
import result.Success
import app.util.logException
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import kotlinx.coroutines.tasks.await
import task.IntTask

private const val TAG = "FirebaseAuthRepository"

class FirebaseAuthRepository(private val context: Context) : AuthRepository {

    /**
     * Lazy, so the Firebase instance is looked up only on first use.
     */
    private val auth: FirebaseAuth by lazy {
        Firebase.auth
    }

    suspend fun deleteAccount(): Result2<Unit> {
        // With no signed-in user this returns Failure at once and never calls delete.
        val user = auth.getCurrentUser() ?: return Failure(IntTask(14))
        // The result follows the outcome of the awaited task
        return try {
            user.delete().await()
            Success(Unit)
        } catch (e: Exception) {
            logException(this, e)
            Failure(ErrorFactory.create(e))
        }
    }

    fun getCurrentUserId(): String? {
        // Null when nobody is signed in.
        return auth.getCurrentUser()?.getUid()
    }

    /**
     * Built from the held context on first sign-out.
     */
    private val credentialManager: CredentialManager by lazy {
        CredentialManager.create(context)
    }

    suspend fun signOutAndClearCredentials(): Result2<Unit> {
        return try {
            // Step 1: Sign out from Firebase Auth
            auth.signOut()

            // Step 2: Clear Credential Manager state
            credentialManager.clearCredentialState(ClearCredentialStateRequest())

            Log.d(TAG, "Credential state cleared successfully")

            Success(Unit)
        } catch (e: ClearCredentialException) {
            Log.e(TAG, "Couldn't clear user credentials: ${e.localizedMessage}")
            // Still proceed — Firebase sign-out worked
            Success(Unit)
        } catch (e: Exception) {
            // Catches any other exception, including one from signOut. The
            // ClearCredentialException handler must stay above this one, or credential errors
            // would turn into failures.
            logException(this, e)
            Failure(ErrorFactory.create(e))
        }
    }
}
