package app.download2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.audio.Reciter
import app.database.entity.DownloadStatus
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
import app.downloadaudio.adapter.DownloadAudioItem
import com.melvanex.quran.R
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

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
        download(type.toStatus())
    }

    // The list shows the reciters that have verses of the chapter downloaded (the screen's switch), or every reciter
    val downloadedOnly = MutableStateFlow(false)

    // The chapter's row of each reciter: its verses downloaded, pending and failed (the failure in its title)
    @OptIn(ExperimentalCoroutinesApi::class)
    val items: Flow<List<DownloadAudioItem>> = combine(chapter.filterNotNull(), downloadedOnly, ::Pair).flatMapLatest { (chapter, downloadedOnly) ->
        downloadRepository.getChapterDownloads(chapter.id).map { rows ->
            Reciter.entries.filter { it.id >= 0 }.map { reciter ->
                val counts = rows.filter { it.reciter == reciter }.groupingBy { it.status }.eachCount()
                val failed = counts[DownloadStatus.FAILED] ?: 0
                val title = if (failed == 0) reciter.name else contextHolder.context.getString(R.string.download_audio_failed, reciter.name, failed)
                val pending = counts[DownloadStatus.PENDING] ?: 0
                DownloadAudioItem(reciter.id, title, chapter.verses, counts[DownloadStatus.DOWNLOADED] ?: 0, pending, pending > 0)
            }.filter { !downloadedOnly || it.downloaded > 0 }
        }
    }

    // The chapter's files and rows of the reciter deleted (ItemClickListener, the downloaded ones shown)
    fun removeChapterDownload(reciter: Reciter) {
        val chapterId = chapter.value?.id ?: return
        enqueue(workDataOf(TYPE to VerseDownloadWorker.DOWNLOAD_TYPE_DELETE, RECITER to reciter.id, CHAPTER to chapterId))
    }

    // The chapter's failed verses of the reciter pending again and retried; a chapter not asked for yet is downloaded
    fun retryChapterDownload(chapterId: Int, reciter: Reciter) {
        viewModelScope.launch {
            val rows = downloadRepository.getChapterDownloads(chapterId).first().filter { it.reciter == reciter }
            if (rows.isEmpty()) return@launch download(ChapterDownload(chapterId, reciter).toStatus())
            rows.filter { it.status == DownloadStatus.FAILED }.forEach { downloadRepository.updateStatus(it.id, DownloadStatus.PENDING) }
            download(workDataOf(TYPE to VerseDownloadWorker.DOWNLOAD_TYPE_PENDING))
        }
    }

    // The pending downloads cancelled: their rows and files deleted
    fun cancelDownloads() = enqueue(workDataOf(TYPE to VerseDownloadWorker.DOWNLOAD_TYPE_CANCEL))

    // A download: not without a connection
    private fun download(input: Data) {
        connected.value = networkMonitor.isConnected()
        if (connected.value) enqueue(input)
    }

    private fun enqueue(input: Data) {
        WorkManager.getInstance(contextHolder.context)
            .enqueue(OneTimeWorkRequestBuilder<VerseDownloadWorker>().setInputData(input).build())
    }

    private companion object {
        const val TYPE = VerseDownloadWorker.PARAM_DOWNLOAD_TYPE
        const val RECITER = VerseDownloadWorker.PARAM_RECITER_ID_KEY
        const val CHAPTER = VerseDownloadWorker.PARAM_CHAPTER_ID_KEY
    }
}
