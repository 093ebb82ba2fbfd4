package app.download3

import androidx.work.ListenableWorker.Result
import app.audio.Reciter2
import app.reciter.Reciter
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import okhttp3.Request
import payment.DateUtils

/** Execution helper for VerseDownloadWorker. */
class VerseAudioFetchLambda(
    private val reciter: Reciter,
    private val worker: VerseDownloadWorker,
    private val chapter: Int,
    private val verse: Int,
) {
    public suspend operator fun invoke(): Result {
        val reciterModel: Reciter2 = DateUtils.mapReciter(reciter)
        val chapterFile = worker.getFilePathProvider().getChapterFile(chapter, reciterModel.name)
        if (chapterFile == null) return Result.failure()
        val audioFile = worker.getFilePathProvider().getAudioFile(chapterFile, verse, reciterModel.name)
        if (audioFile.exists()) return Result.success()
        val url = worker.audioRemoteUrlProvider.getUrl(chapter, verse, reciter)
        chapterFile.mkdirs()
        val dispatchers = worker.getDispatchers()
        // The blocking download runs on the IO dispatcher.
        val ioContext = dispatchers.io
        withContext(ioContext) {
            FileOutputStream(audioFile).use { out ->
                val body = worker.okHttpClient
                    .newCall(Request.Builder().url(url).build())
                    .execute()
                    .body!!
                body.byteStream().use { it.copyTo(out) }
            }
        }
        return Result.success()
    }
}
