/*
 * Deletes every stored download record along with its verse audio file. The file path is resolved
 * through the worker's filePathProvider, and the run returns failure if any file could not be
 * removed.
 */
package app.download3

import androidx.work.ListenableWorker.Result
import app.database.entity.DownloadAudioEntity
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker

/** Execution helper for VerseDownloadWorker. */
class DeleteVersesLambda(private val worker: VerseDownloadWorker) {
    public suspend operator fun invoke(): Result {
        val records: List<DownloadAudioEntity> = worker.downloadAudioRepository.getAll()
        if (records.isEmpty()) return Result.success()
        // Counts verse files that could not be deleted.
        var deleted = 0
        for (entity in records) {
            // The record is removed before the file is touched. So it is gone even when the
            // chapter folder is missing or the file delete fails.
            worker.downloadAudioRepository.delete(entity)
            val reciter = entity.reciter.name
            val chapterFile = worker.filePathProvider.getChapterFile(entity.chapter, reciter)
            if (chapterFile != null) {
                val audioFile = worker.filePathProvider.getAudioFile(chapterFile, entity.verse, reciter)
                if (!audioFile.delete()) {
                    deleted++
                }
            }
        }
        return if (deleted > 0) Result.failure() else Result.success()
    }
}
