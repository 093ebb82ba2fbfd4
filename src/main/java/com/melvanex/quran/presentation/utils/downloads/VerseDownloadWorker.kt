/*
 * doWork reads the reciter, chapter and type from the input data and dispatches on the type; an
 * unknown or missing type fails. Verse and chapter downloads first insert a PENDING row and keep
 * the id it returns, then fetch the file and set that row to DOWNLOADED or FAILED. The
 * all-chapters run collects download states into a progress notification while the chunked work
 * runs, and cancels that collector once the chunks are done.
 */
package com.melvanex.quran.presentation.utils.downloads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.audio.Reciter
import app.constants2.AudioRemoteUrlProvider
import app.database.entity.DownloadAudioEntity
import app.database.entity.DownloadStatus
import app.download.DownloadAudioState
import app.download.DownloadRepository
import app.download3.DeleteDownloadedFilesAction
import app.download3.DeleteVersesLambda
import app.download3.CountSuccessesLambda
import app.download3.DownloadPaths
import app.download3.DownloadProgressCollector
import app.download3.VerseAudioFetchLambda
import app.download3.VerseChunkLambda
import app.repository.ChapterRepository
import app.util2.getResultOrNull
import concurrency.CoroutineDispatchers
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import extensions.registerWorker
import okhttp3.OkHttpClient

// Downloads the verses' recitations of a reciter (a verse, a chapter or all chapters, as the input data of
// app.download3's ChapterDownload / VerseDownload / AllChaptersDownload say) into DownloadPaths, each verse a row
// of download_audio that ends DOWNLOADED or FAILED; also deletes a chapter's downloads, retries the pending
// ones or cancels them. Its fields are set by the object graph (ComponentMembersInjector, case 11).
class VerseDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * These fields are lateinit and must be set before doWork uses them; reading one that is unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var filePathProvider: DownloadPaths
    lateinit var chapterRepository: ChapterRepository
    lateinit var downloadAudioRepository: DownloadRepository
    lateinit var dispatchers: CoroutineDispatchers
    lateinit var audioRemoteUrlProvider: AudioRemoteUrlProvider
    var okHttpClient = OkHttpClient()
    val notificationManager = NotificationManagerCompat.from(context)

    init {
        registerWorker(context)
    }

    override suspend fun doWork(): Result {
        // first throws NoSuchElementException when no reciter has the id, and a missing key reads
        // as -1.
        val reciter = Reciter.entries.first { it.id == inputData.getInt(PARAM_RECITER_ID_KEY, -1) }
        val chapterId = inputData.getInt(PARAM_CHAPTER_ID_KEY, 0)
        return when (inputData.getString(PARAM_DOWNLOAD_TYPE)) {
            DOWNLOAD_TYPE_CHAPTER -> {
                // A chapter that cannot be loaded fails the work before any row is written.
                val chapter = chapterRepository.getChapter(chapterId).getResultOrNull() ?: return Result.failure()
                downloadChapterVerses(chapter.id, chapter.verses, reciter)
            }
            // The row starts with id 0 and gets its real id from record; a missing verse key reads
            // as 0.
            DOWNLOAD_TYPE_VERSE -> downloadPendingAudio2(
                record(DownloadAudioEntity(0, reciter, chapterId, inputData.getInt(PARAM_VERSE_KEY, 0), DownloadStatus.PENDING))
            )
            DOWNLOAD_TYPE_ALL -> downloadAllChapters(reciter)
            DOWNLOAD_TYPE_DELETE -> coroutineScope { DeleteDownloadedFilesAction(reciter, this@VerseDownloadWorker, chapterId)(this) }
            DOWNLOAD_TYPE_PENDING -> CountSuccessesLambda(this)()
            DOWNLOAD_TYPE_CANCEL -> DeleteVersesLambda(this)()
            else -> Result.failure()
        }
    }

    /**
     * updateStatus is later given entity.id, so without this copy it would target id 0 rather than
     * the inserted row.
     */
    private suspend fun record(entity: DownloadAudioEntity) = entity.copy(id = downloadAudioRepository.insert(entity))

    // Each verse of the chapter recorded as pending, then fetched
    suspend fun downloadChapterVerses(chapter: Int, totalVerses: Int, reciter: Reciter): Result {
        // All rows are written as PENDING before the first fetch, and a failure does not stop the
        // loop. With 7 verses and 2 failures, all 7 are tried and the result is failure. A chapter
        // of 0 verses records nothing and succeeds.
        val records = (1..totalVerses).map { record(DownloadAudioEntity(0, reciter, chapter, it, DownloadStatus.PENDING)) }
        var failures = 0
        for (entity in records) {
            if (downloadPendingAudio2(entity) is Result.Failure) failures++
        }
        return if (failures == 0) Result.success() else Result.failure()
    }

    // One verse's file; its row ends DOWNLOADED or FAILED
    suspend fun downloadPendingAudio2(entity: DownloadAudioEntity): Result {
        // Only IOException becomes a failure here; any other exception leaves doWork before the
        // status update below.
        val result = try {
            VerseAudioFetchLambda(entity.reciter, this, entity.chapter, entity.verse)()
        } catch (e: IOException) {
            Result.failure()
        }
        // Any result other than Success, such as a retry, is stored as FAILED.
        downloadAudioRepository.updateStatus(
            entity.id,
            if (result is Result.Success) DownloadStatus.DOWNLOADED else DownloadStatus.FAILED,
        )
        return result
    }

    // The chapters in chunks side by side, the reciter's progress in a notification
    private suspend fun downloadAllChapters(reciter: Reciter): Result {
        val chapters = chapterRepository.getChapters().getResultOrNull() ?: return Result.failure()
        val failures = AtomicInteger()
        // Offset by the reciter's id, e.g. reciter 3 gives 2003, so each reciter's run has its own
        // notification.
        val notificationId = NOTIFICATION_ID + reciter.id
        val builder = notificationBuilder(reciter)
        coroutineScope {
            // The collector starts before the downloads so that progress shows from the start. The
            // outer coroutineScope would wait for it for as long as the flow keeps emitting, which
            // is why it is cancelled below.
            val progress = launch {
                downloadAudioRepository.getDownloadStates().collect(
                    DownloadProgressCollector(reciter, Ref.IntRef(), this@VerseDownloadWorker, notificationId, builder, this)
                )
            }
            // The inner coroutineScope returns only after every child started in it has finished,
            // so the collector is cancelled only after all chunks end. failures is an
            // AtomicInteger because that chunk work increments it.
            coroutineScope { VerseChunkLambda(chapters, CHUNK_SIZE, this@VerseDownloadWorker, reciter, failures)(this) }
            progress.cancel()
        }
        notificationManager.cancel(notificationId)
        return if (failures.get() == 0) Result.success() else Result.failure()
    }

    private fun notificationBuilder(reciter: Reciter): NotificationCompat.Builder {
        applicationContext.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW))
        return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(reciter.name)
            .setOnlyAlertOnce(true)
    }

    companion object {
        const val PARAM_DOWNLOAD_TYPE = "PARAM_DOWNLOAD_TYPE"
        const val PARAM_RECITER_ID_KEY = "PARAM_RECITER_ID_KEY"
        const val PARAM_CHAPTER_ID_KEY = "PARAM_CHAPTER_ID_KEY"
        const val PARAM_VERSE_KEY = "PARAM_VERSE_KEY"
        const val DOWNLOAD_TYPE_ALL = "DOWNLOAD_TYPE_ALL"
        const val DOWNLOAD_TYPE_CHAPTER = "DOWNLOAD_TYPE_CHAPTER"
        const val DOWNLOAD_TYPE_VERSE = "DOWNLOAD_TYPE_VERSE"
        const val DOWNLOAD_TYPE_DELETE = "DOWNLOAD_TYPE_DELETE"
        const val DOWNLOAD_TYPE_PENDING = "DOWNLOAD_TYPE_PENDING"
        const val DOWNLOAD_TYPE_CANCEL = "DOWNLOAD_TYPE_CANCEL"
        private const val CHANNEL_ID = "downloads"
        private const val NOTIFICATION_ID = 2000
        private const val CHUNK_SIZE = 10

        // The reciter's finished verses of all
        @JvmStatic
        fun updateProgressNotification(
            worker: VerseDownloadWorker,
            notificationId: Int,
            builder: NotificationCompat.Builder,
            state: DownloadAudioState,
        ) {
            // A determinate bar of finished over total, e.g. 50 of 200 shows a quarter. Notifying
            // with the same id replaces the previous notification instead of adding one.
            builder.setProgress(state.totalVerses, state.finishedDownloads, false)
            worker.notificationManager.notify(notificationId, builder.build())
        }
    }
}
