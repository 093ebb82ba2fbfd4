/*
 * Splits the chapter list into groups of chunkSize and launches one coroutine per group in the
 * given scope. Each coroutine downloads its chapters in order and bumps the shared counter for
 * every non-success result. invoke returns once all groups are launched, without waiting for them.
 */
package app.download3

import androidx.work.ListenableWorker.Result
import app.quran.model.Chapter
import app.audio.Reciter
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.ErrorHandler

/** Execution helper for VerseDownloadWorker. */
class VerseChunkLambda(
    private val verseRanges: List<Chapter>,
    private val chunkSize: Int,
    private val worker: VerseDownloadWorker,
    private val reciter: Reciter,
    private val counter: AtomicInteger,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        // For example, 10 chapters with chunkSize 4 give groups of 4, 4 and 2, so three coroutines
        // start. chunked throws if chunkSize is not positive.
        val chunks = verseRanges.chunked(chunkSize)
        for (chunk in chunks) {
            scope.launch { try {
        for (item in chunk) {
            val startVerse = item.id
            val totalVerses = item.verses
            val res = worker.downloadChapterVerses(startVerse, totalVerses, reciter)
            if (res !is Result.Success) {
                counter.getAndIncrement()
            }
        }
    } catch (t: Throwable) { ErrorHandler.handleError(this, t) } }
        }
    }
}
