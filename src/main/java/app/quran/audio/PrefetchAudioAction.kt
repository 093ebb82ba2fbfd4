/*
 * Picks a source for one fixed item of a reciter's audio and emits it on the view model's
 * pendingCommands. A downloaded local file is used if one exists; otherwise the remote URL is
 * used.
 */
package app.quran.audio

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.audio.Reciter
import app.download3.VerseDownload
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import kotlinx.coroutines.CoroutineScope

class PrefetchAudioAction(
    private val viewModel: AudioViewModel,
    private val reciter: Reciter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = viewModel.audioRemoteUrlProvider.getUrl(1, 1, reciter)
        val audioType = reciter.name
        val chapterDir = viewModel.filePathProvider.getChapterFile(1, audioType)
        // A null chapter directory leaves file null, which is treated as not downloaded.
        val file = chapterDir?.let {
            viewModel.filePathProvider.getAudioFile(it, 1, reciter.name)
        }
        // If the file is present, its path is emitted. If it is missing and the device is online,
        // a VerseDownloadWorker is enqueued and the URL is emitted. If offline, Unit goes to
        // refreshRequests and nothing goes to pendingCommands.
        if (file?.exists() == true) {
            viewModel.pendingCommands.emit(file.path)
        } else if (viewModel.networkConnectivityManager.isConnected()) {
            val mgr = viewModel.verseDownloadManager
            if (viewModel.networkConnectivityManager.isConnected()) {
                WorkManager.getInstance(mgr.context)
                    .enqueue(OneTimeWorkRequestBuilder<VerseDownloadWorker>().setInputData(VerseDownload(1, 1, reciter).toStatus()).build())
            }
            viewModel.pendingCommands.emit(url)
        } else {
            viewModel.refreshRequests.emit(Unit)
        }
    }
}
