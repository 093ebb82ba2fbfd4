package app.repository

import app.auth.AuthResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.Failure
import result.Result2
import result.Success
import task.IntTask

// The signed-in account: its id, or null when nobody is signed in.
interface AuthRepository {
    fun getCurrentUserId(): String?

    // The sign-in state: a Success with the account's id while someone is signed in, else a Failure.
    val authStateFlow: Flow<AuthResult>
        get() = flowOf(
            getCurrentUserId()?.let { app.auth.Success(it) }
                ?: app.auth.Failure(IllegalStateException("Nobody is signed in"))
        )

    // An account store that keeps no credentials of its own has none to clear.
    suspend fun signOutAndClearCredentials(): Result2<Unit> = Success(Unit)

    // No account that this store could delete (the code 14 of "no current user", as BackupSyncManager).
    suspend fun deleteAccount(): Result2<Unit> = Failure(IntTask(14))
}
