package app.constants2

import com.google.firebase.firestore.FirebaseFirestore
import com.melvanex.quran.data.datasource.model.statistic.Statistic
import java.time.Instant
import kotlinx.coroutines.tasks.await

// The statistics' remote copy of a signed-in user: the days of user_backups/{uid}/statistics in Firestore,
// and the time of the user's last sync.
class StatisticRemoteDataSource {
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    private fun statistics(userId: String) =
        firestore.collection("user_backups").document(userId).collection("statistics")

    // The days from a timestamp on
    suspend fun fetchStatistics(userId: String, fromTimestamp: Long = 0L): List<Statistic> =
        statistics(userId).whereGreaterThanOrEqualTo("dateTimestamp", fromTimestamp).get().await()
            .documents.map { Statistic.ofDocumentSnapshot(it) }

    suspend fun updateLastSyncTime(time: Instant, userId: String) {
        val batch = firestore.batch()
        batch.set(
            firestore.collection("user_backups").document(userId),
            mapOf("lastStatisticSync" to time.toEpochMilli()),
            com.google.firebase.firestore.SetOptions.merge(),
        )
        batch.commit().await()
    }
}
