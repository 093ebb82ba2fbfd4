package app.quran.audio

import Xe.G_2
import app.download3.VerseDownload
import app.quran.reciter.Reciter
import app.ui.components.enqueueVerseDownload
import payment.DateUtils
import payment.FlowUtils

class PrefetchAudioAction(
    private val viewModel: AudioViewModel,
    private val reciter: Reciter,
) : suspend (G_2) -> Unit {
    override suspend fun invoke(scope: G_2) {
        val url = viewModel.audioRemoteUrlProvider.getRemoteUrl(1, 1, reciter)
        val audioType = DateUtils.toAudioType(reciter).name
        val chapterDir = viewModel.filePathProvider.getChapterFile(1, audioType)
        val file = chapterDir?.let {
            viewModel.filePathProvider.getAudioFile(it, 1, DateUtils.toAudioType(reciter).name)
        }
        if (file?.exists() == true) {
            viewModel.pendingCommands.emit(file.path)
        } else if (viewModel.networkConnectivityManager.isConnected()) {
            val mgr = viewModel.verseDownloadManager
            if (FlowUtils.isConnected(mgr.context)) {
                enqueueVerseDownload(mgr.context, VerseDownload(1, 1, reciter))
            }
            viewModel.pendingCommands.emit(url)
        } else {
            viewModel.refreshRequests.emit(Unit)
        }
    }
}
