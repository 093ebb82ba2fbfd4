/*
 * Collects lists of download states and acts only on entries for the reciter it was built with.
 * For those it refreshes the worker's progress notification, cancels the given scope, or clears
 * the notification. The shared IntRef holds the last partial count and later decides whether to
 * cancel.
 */
package app.download3

import androidx.core.app.NotificationCompat
import app.download.DownloadAudioState
import app.audio.Reciter
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressCollector(
    private val targetReciter: Reciter,
    private val progressFlag: Ref.IntRef,
    private val worker: VerseDownloadWorker,
    private val notificationId: Int,
    private val notificationBuilder: NotificationCompat.Builder,
    private val scope: CoroutineScope,
) : FlowCollector<List<DownloadAudioState>> {
    override suspend fun emit(value: List<DownloadAudioState>) {
        for (dl in value) {
            if (dl.reciter.id == targetReciter.id) {
                val finished = dl.finishedDownloads
                val total = dl.totalVerses
                // Partial progress, for example 5 of 7 verses: 5 is stored in the IntRef and the
                // notification is refreshed.
                if (finished != total && finished != 0) {
                    progressFlag.element = finished
                    VerseDownloadWorker.updateProgressNotification(worker, notificationId, notificationBuilder, dl)
                } else if (finished == total) {
                    scope.cancel()
                } else {
                    if (progressFlag.element != 0) {
                        scope.cancel()
                    }
                    worker.notificationManager.cancel(notificationId)
                }
            }
        }
    }
}
