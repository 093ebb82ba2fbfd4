package app.download3

import androidx.work.ListenableWorker
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import kotlinx.coroutines.CoroutineScope
import app.audio.Reciter

/*
    Action that deletes files associated with progress downloads info
 */
class DeleteDownloadedFilesAction(
    private val reciter: Reciter,
    private val worker: VerseDownloadWorker,
    private val chapterId: Int,
) {
    /**
     * With id -1 the result is always success, whatever the file deletions return. For a single
     * reciter it fails only when deletion returns false.
     */
    suspend operator fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        // an id of -1 stands for all reciters
        if (reciter.id == -1) {
            // delete all recorded items of the chapter
            worker.downloadAudioRepository.deleteChapters(chapterId)

            // delete the chapter files of every reciter, ignoring failures
            Reciter.entries.forEach {
                worker.filePathProvider.getChapterFile(
                    chapterId,
                    it.name
                )?.deleteRecursively()
            }
            return ListenableWorker.Result.success()
        }

        // delete the recorded items and the chapter file of this reciter
        worker.downloadAudioRepository.deleteChapter(chapterId, reciter)
        // A null chapter file counts as nothing to delete, so the result is success.
        val deleted = worker.filePathProvider.getChapterFile(
            chapterId,
            reciter.name
        )?.deleteRecursively() ?: true

        return if (deleted) {
            ListenableWorker.Result.success()
        } else ListenableWorker.Result.failure()
    }
}
