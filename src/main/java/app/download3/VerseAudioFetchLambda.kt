/*
 * Fetches one verse's audio for a reciter into its local file and returns a WorkManager Result. An
 * existing file short-circuits to success and a missing chapter folder to failure. Otherwise the
 * remote URL is requested with the worker's OkHttp client and the body is streamed to disk on the
 * IO dispatcher.
 */
package app.download3

import androidx.work.ListenableWorker.Result
import app.audio.Reciter
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import java.io.IOException
import okhttp3.Request

/** Execution helper for VerseDownloadWorker. */
class VerseAudioFetchLambda(
    private val reciter: Reciter,
    private val worker: VerseDownloadWorker,
    private val chapter: Int,
    private val verse: Int,
) {
    public suspend operator fun invoke(): Result {
        val chapterFile = worker.filePathProvider.getChapterFile(chapter, reciter.name)
        if (chapterFile == null) return Result.failure()
        val audioFile = worker.filePathProvider.getAudioFile(chapterFile, verse, reciter.name)
        if (audioFile.exists()) return Result.success()
        val url = worker.audioRemoteUrlProvider.getUrl(chapter, verse, reciter)
        // Creates the folder so FileOutputStream can open a file inside it.
        chapterFile.mkdirs()
        // The blocking download runs on the IO dispatcher.
        withContext(worker.dispatchers.io) {
            // the file is written only once the server has the verse
            val response = worker.okHttpClient
                .newCall(Request.Builder().url(url).build())
                .execute()
            // A non-2xx status throws rather than returning failure, so the exception reaches the
            // caller.
            if (!response.isSuccessful) throw IOException("${response.code} $url")
            try {
                FileOutputStream(audioFile).use { out ->
                    val body = response.body!!
                    body.byteStream().use { it.copyTo(out) }
                }
            } catch (e: Throwable) {
                // The partial file is removed so the exists() check above will not later treat it
                // as complete, and the error is then rethrown.
                audioFile.delete()
                throw e
            }
        }
        return Result.success()
    }
}
