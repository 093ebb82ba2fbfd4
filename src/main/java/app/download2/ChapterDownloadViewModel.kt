package app.download2

import androidx.lifecycle.ViewModel
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.audio.Reciter
import app.download.DownloadAudioState
import app.download.DownloadRepository
import app.download3.AllChaptersDownload
import app.download3.ChapterDownload
import app.download3.ContextHolder
import app.network3.NetworkMonitor
import app.quran.model.Chapter
import app.repository.ChapterRepository
import app.repository.ProgressType
import result.Success
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

// The download screen (DownloadAudioFragment): a chapter of a reciter, the choice of its toggles (the chapter or
// every chapter, the first one chosen), and the download started by the screen's button through VerseDownloadWorker.
class ChapterDownloadViewModel(
    val chapterRepository: ChapterRepository,
    private val downloadRepository: DownloadRepository,
    private val contextHolder: ContextHolder,
    private val networkMonitor: NetworkMonitor,
) : ViewModel() {

    @JvmField
    val downloadChapter = MutableStateFlow<DownloadChoice?>(null)

    val chapter = MutableStateFlow<Chapter?>(null)

    // False once a download was asked for without a connection
    val connected = MutableStateFlow(true)

    var reciter: Reciter = Reciter.NONE

    // The reciter's downloaded and pending verses against the whole Quran's
    val downloadState: Flow<DownloadAudioState?>
        get() = downloadRepository.getDownloadStates().map { states -> states.firstOrNull { it.reciter == reciter } }

    suspend fun loadChapter(chapterId: Int, reciter: Reciter) {
        this.reciter = reciter
        val result = chapterRepository.getChapter(chapterId)
        if (result is Success) chapter.value = result.data
    }

    // The screen's download button (ViewModelLaunchBlock)
    fun startDownload() {
        val chapterId = chapter.value?.id ?: return
        val type: ProgressType = when (downloadChapter.value) {
            DownloadChoice.DOWNLOAD_CHAPTER -> ChapterDownload(chapterId, reciter)
            DownloadChoice.DOWNLOAD_ALL -> AllChaptersDownload(reciter)
            null -> return
        }
        connected.value = networkMonitor.isConnected()
        if (!connected.value) return
        WorkManager.getInstance(contextHolder.context)
            .enqueue(OneTimeWorkRequestBuilder<VerseDownloadWorker>().setInputData(type.toStatus()).build())
    }
}
