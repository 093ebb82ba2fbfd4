/*
 * Follows a chapter's download results from the worker's repository flow and mirrors them into a
 * notification through the signal builder. invoke keeps a running progress value that it passes to
 * each result handler and replaces with that handler's return value. Errors add to it, progress
 * results overwrite it, and success leaves it unchanged. Any exception ends collection by clearing
 * the notification and cancelling the scope.
 */
package app.download3

import audio.ReciterType
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import model.Reciter
import notification.SignalNotificationBuilder

/*
    Collect download progress of a chapter from the worker
 */
class CollectDownloadProgress(
    private val worker: VerseDownloadWorker,
    private val chapterId: Int,
    private val notificationId: Int,
    private val reciter: Reciter,
    private val signalNotificationBuilder: SignalNotificationBuilder
) {

    /**
     * Suspends until the flow completes; the given scope is checked on every emission and is
     * cancelled on failure, which also stops anything else running in it.
     */
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // Starts at 0 and is carried between emissions as each handler's return value.
        var progressPercent = 0
        try {
            // start collecting progress
            worker.downloadAudioRepository.getChapterDownloads(chapterId)
                .collect { downloadResult ->
                    scope.ensureActive() // stop collecting if scope no active
                    progressPercent = when (downloadResult) {
                        is DownloadModuleResult.Error -> {
                            handleError(downloadResult, progressPercent)
                        }
                        is DownloadModuleResult.Progress -> {
                            handleProgress(downloadResult, progressPercent)
                        }
                        is DownloadModuleResult.Success -> {
                            handleSuccess(downloadResult) // download is done
                            progressPercent
                        }
                    }
                }
        } catch (e: Exception) {
            // cancel notification and scope when collecting fails
            worker.notificationManager.cancel(notificationId)
            // Reached for any Exception, including the CancellationException thrown by
            // ensureActive, so a scope that stops mid-download also loses its notification.
            scope.cancel()
        }
    }

    /*
        Update progress if error and increase current progress
     */
    private fun handleError(downloadResult: DownloadModuleResult.Error, progressPercent: Int): Int {
        signalNotificationBuilder.invoke(
            id = notificationId,
            isAutoCancel = true
        )
        // Adds the error's progress to the running value instead of replacing it, e.g. 40 plus 10
        // gives 50.
        return progressPercent + downloadResult.progress
    }

    /*
        Update progress percent based on download result
     */
    private fun handleProgress(
        downloadResult: DownloadModuleResult.Progress,
        progressPercent: Int
    ): Int {
        // Results whose videoId equals this chapter id take the computed-percent branch; all
        // others show the running value.
        if (downloadResult.videoId == chapterId) { // means that we are fetching download info
            val reciterIds = ReciterType.entries.map { it.id }
            // True only when this result has reached its maximum and the reciter id equals the
            // first ReciterType entry's id.
            val bothSelected =
                downloadResult.progress == downloadResult.maxProgress && reciter.id == reciterIds.first()
            // Divides progress by the last ReciterType entry's id, rounding up, e.g. progress 5
            // with id 2 gives (5 + 1) / 2 = 3; otherwise the result is 0.
            val percentCompleted = if (bothSelected) {
                // when we are fetching download info and both is selected
                val bothReciters = reciterIds.last()
                (downloadResult.progress + bothReciters - 1) / bothReciters
            } else 0

            // A zero percentage is shown as 1; any other value is multiplied by 100 against a
            // maximum of 100.
            signalNotificationBuilder.invoke(
                id = notificationId,
                progress = if (percentCompleted == 0) 1 else percentCompleted * 100,
                maxProgress = 100
            )
        } else {
            // Shows the running value passed in, not this result's own progress.
            signalNotificationBuilder.invoke(
                id = notificationId,
                progress = progressPercent,
                maxProgress = 100
            )
        }
        // The raw progress of this result replaces the running value rather than adding to it.
        return downloadResult.progress
    }

    /*
        Show notification that download finishes
     */
    private fun handleSuccess(downloadResult: DownloadModuleResult.Success) {
        // Passes only the id and the auto-cancel flag, with no progress values.
        signalNotificationBuilder.invoke(
            id = notificationId,
            isAutoCancel = true
        )
    }
}
