/*
 * Runs the worker's downloadPendingAudio2 on every stored record and reduces all the outcomes to a
 * single WorkManager Result.
 */
package app.download3

import androidx.work.ListenableWorker.Result
import app.database.entity.DownloadAudioEntity
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker

/** Execution helper for VerseDownloadWorker. */
class CountSuccessesLambda(private val worker: VerseDownloadWorker) {
    public suspend operator fun invoke(): Result {
        val pendingRecords: List<DownloadAudioEntity> = worker.downloadAudioRepository.getAll()
        if (pendingRecords.isEmpty()) return Result.success()
        // Counts downloads that ended in failure.
        var successCount = 0
        for (entity in pendingRecords) {
            val result = worker.downloadPendingAudio2(entity)
            if (result is Result.Failure) {
                successCount++
            }
        }
        // One failed record out of three makes the count 1, so the whole run reports failure. An
        // empty repository has already returned success above.
        return if (successCount > 0) Result.failure() else Result.success()
    }
}
