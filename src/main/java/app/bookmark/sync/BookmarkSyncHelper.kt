package app.bookmark.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.melvanex.quran.domain.SyncStatisticWorker

// Schedules the sync of the statistics to the signed-in user's remote copy (SyncStatisticWorker, tagged with
// its class name, under which SyncStatisticUseCase cancels it), once a network is there. Written from its
// caller, BookmarksViewModel.syncStatistics.
object BookmarkSyncHelper {

    fun schedule(context: Context) {
        val request = OneTimeWorkRequestBuilder<SyncStatisticWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(SyncStatisticWorker::class.java.name)
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
