/*
 * Handles a LoadCommand by cancelling all WorkManager work under one fixed tag, pushing statistics
 * to the remote side, and then signing out and clearing credentials.
 */
package sync

import android.content.Context
import android.util.Log
import androidx.work.WorkManager
import app.repository.AuthRepository
import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.statistics.sync.UpdateRemoteStatisticUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SyncStatisticUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val syncRemoteStatisticUseCase: UpdateRemoteStatisticUseCase,
    @ApplicationContext private val context: Context,
) : CommandHandler {

    override suspend fun handle(command: Command) {
        // Any command that is not a LoadCommand throws ClassCastException here.
        command as LoadCommand
        stopAndSync()
    }

    suspend fun stopAndSync() {
        Log.e("com.melvanex.quran.domain.SyncStatisticWorker", "stopWork")
        // Cancelling first stops pending work under that tag from running once this sync starts.
        WorkManager.getInstance(context).cancelAllWorkByTag("com.melvanex.quran.domain.SyncStatisticWorker")

        // The sync runs before sign-out, which clears the stored credentials.
        syncRemoteStatisticUseCase.syncStatistics()
        authRepository.signOutAndClearCredentials()
        authRepository.signOutAndClearCredentials()
    }
}
