package app.albumart

import app.download.DownloadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DownloadRepositoryHolder(
    val downloadRepository: DownloadRepository
) {
    // The surah pager's download mark for the page it shows (case 12 of app/flow/FlowDispatcher.kt): complete
    // once a reciter's downloads hold every verse of the page's chapter, the count while verses are queued and
    // the downloads are shown (DownloadPreferences.downloadVisible), else nothing.
    operator fun invoke(chapterIndex: Int): Flow<CountState> = downloadRepository.getChapterDownloadStates(chapterIndex + 1).map { states ->
        val totalCompleted = states.sumOf { it.pendingDownloads + it.finishedDownloads }
        val totalFound = states.sumOf { it.finishedDownloads }
        var hasCompleted = false
        var hasSubscribed = false
        for (download in states) {
            if (download.totalVerses == download.finishedDownloads) {
                hasCompleted = true
                break
            }
            if (download.pendingDownloads > 0 && download.totalVerses > download.finishedDownloads) {
                if (downloadRepository.downloadPreferences.downloadVisible.first()) {
                    hasSubscribed = true
                    break
                }
            }
        }
        when {
            hasCompleted -> CountNone
            hasSubscribed -> CountValue(totalCompleted, totalFound)
            else -> CountEmpty
        }
    }
}
