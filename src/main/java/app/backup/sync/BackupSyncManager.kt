package app.backup.sync

import app.events.LoadCommand
import app.events.CommandHandler
import app.events.Command
import app.repository.StatisticSyncRepository
import com.google.firebase.firestore.FirebaseFirestore
import task.IntTask
import result.Failure
import result.Result2
import result.Success
import app.repository.AuthRepository
import app.repository.RemoteBookmarkRepository
import kotlinx.coroutines.tasks.await

/**
 * Handles LoadCommand for the signed-in user: runs the remote bookmark and
 * statistic calls, deletes the user's Firestore backup and then the account.
 */
class BackupSyncManager(
    private val authRepository: AuthRepository,
    private val statisticRepository: StatisticSyncRepository,
    private val remoteBookmarkRepository: RemoteBookmarkRepository
) : CommandHandler {

    private val firestore by lazy { // Lazy-initialized here
        FirebaseFirestore.getInstance()
    }


    /**
     * Only LoadCommand is accepted here; any other command type throws ClassCastException at this
     * cast.
     */
    override suspend fun handle(command: Command): Result2<Unit> {
        command as LoadCommand
        return syncBookmarks()
    }

    /**
     * The backup document is deleted before the account, and each failure stops the chain, so a
     * failed backup delete leaves the account in place. Every failure returns the same
     * IntTask(14).
     */
    suspend fun syncBookmarks(): Result2<Unit> {
        // 1. Check if user is signed in
        val token = authRepository.getCurrentUserId() ?: return Failure(IntTask(14)) // No current user

        // 2. Remote bookmarks and statistics for this user
        remoteBookmarkRepository.fetchBookmarks(token)
        statisticRepository.syncStatistics()
        // 3. Delete the user's backup document from Firestore
        val deleteResult = deleteBackup(token)
        if (deleteResult !is Success) return Failure(IntTask(14))

        // 4. Delete the Firebase Auth account itself
        val authDeleteResult = authRepository.deleteAccount()

        if (authDeleteResult !is Success) return Failure(IntTask(14))

        return Success(Unit)
    }

    /**
     * await() throws if the Firestore delete fails, so the Success below is reached only after the
     * delete has completed.
     */
    suspend fun deleteBackup(userId: String): Result2<Unit> {
        firestore.collection("user_backups")
            .document(userId)
            .delete()
            .await()
        return Success(Unit)
    }


}
