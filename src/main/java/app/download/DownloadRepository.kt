package app.download

import app.audio.Reciter
import app.database.entity.DownloadAudioEntity
import app.database.entity.DownloadStatus
import app.database2.AudioDownloadDao
import app.database2.SettingsDao
import app.preferences.DownloadPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The verses' audio downloads: each verse of a reciter a row with its status (download_audio).
class DownloadRepository(
    private val downloadDao: AudioDownloadDao,
    private val settingsDao: SettingsDao,
    val downloadPreferences: DownloadPreferences,
) {
    // The downloads still pending
    suspend fun getAll(): List<DownloadAudioEntity> = downloadDao.getPending()

    suspend fun insert(entity: DownloadAudioEntity): Long = downloadDao.insert(entity)

    suspend fun updateStatus(id: Long, status: DownloadStatus) = downloadDao.updateStatus(id, status)

    suspend fun delete(entity: DownloadAudioEntity) = downloadDao.delete(entity)

    // The chapter's rows of every reciter
    suspend fun deleteChapters(chapterId: Int) = downloadDao.deleteChapter(chapterId)

    suspend fun deleteChapter(chapterId: Int, reciter: Reciter) = downloadDao.deleteChapter(chapterId, reciter)

    fun getChapterDownloads(chapterId: Int): Flow<List<DownloadAudioEntity>> = downloadDao.observeChapter(chapterId)

    // Each reciter's downloads against the verses of the whole Quran
    fun getDownloadStates(): Flow<List<DownloadAudioState>> = downloadDao.observeReciterCounts().map { counts ->
        val totalVerses = settingsDao.getAllChapters().sumOf { it.verses }
        counts.map { DownloadAudioState(it.reciter, totalVerses, it.finishedDownloads, it.pendingDownloads) }
    }

    // Each reciter's downloads against the verses of one chapter
    fun getChapterDownloadStates(chapterId: Int): Flow<List<DownloadAudioState>> = getChapterDownloads(chapterId).map { rows ->
        val totalVerses = settingsDao.getVersesCount(chapterId)
        rows.groupBy { it.reciter }.map { (reciter, own) ->
            DownloadAudioState(reciter, totalVerses, own.count { it.status == DownloadStatus.DOWNLOADED }, own.count { it.status == DownloadStatus.PENDING })
        }
    }
}
