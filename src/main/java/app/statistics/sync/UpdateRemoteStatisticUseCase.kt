/*
 * Uploads local daily statistics to the user's Firestore backup when a LoadCommand arrives. It
 * reads the stored last-sync time, loads local rows from that day through yesterday (UTC) and
 * remote rows from that day, merges them by dateTimestamp, and writes the result in one batch. The
 * stored last-sync timestamp is then set to now, which becomes the start of the next window.
 * Nothing happens, and the timestamp is not saved, when there is no current user id.
 */
package app.statistics.sync

import android.util.Log
import app.constants2.StatisticRemoteDataSource
import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.repository.AuthRepository
import app.repository.StatisticSyncRepository
import com.google.firebase.firestore.SetOptions
import com.melvanex.quran.data.datasource.model.statistic.Statistic
import com.melvanex.quran.data.datasource.model.statistic.toFirebaseMap
import com.melvanex.quran.data.datasource.model.statistic.toStatistic
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import payment.dayBounds

class UpdateRemoteStatisticUseCase(
    val statisticRepository: StatisticSyncRepository,
    val statisticRemoteDataSource: StatisticRemoteDataSource,
    val authRepository: AuthRepository,
) : CommandHandler {

    override suspend fun handle(command: Command) {
        when (command as LoadCommand) {
            else -> syncStatistics()
        }
    }

    suspend fun syncStatistics() {
        val userId = authRepository.getCurrentUserId() ?: return
        val lastSyncTimestamp =
            statisticRepository.statisticPreferences.lastSyncTimestamp.first()

        // The start is the dayBounds value of the last sync's UTC day, and the end is the same
        // value for the day before today in UTC.
        val startTimestamp =
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastSyncTimestamp), ZoneId.of("UTC"))
        val startTimestampMillis: Long = startTimestamp.dayBounds().first

        val localDate = Instant
            .now()
            .atZone(ZoneId.of("UTC"))
            .toLocalDate()
            .minusDays(1).atStartOfDay(ZoneOffset.UTC)
        val endTimestampMillis: Long = localDate.dayBounds().first


        val local = statisticRepository.statisticDao.getStatistics(
            startTimestampMillis,
            endTimestampMillis
        ).toStatistic()
        val remote = statisticRemoteDataSource.fetchStatistics(userId, startTimestampMillis)


        // When the backup has nothing from the start day on, the local rows are uploaded
        // unchanged.
        var merged = remote.toMutableList()
        if (merged.isEmpty()) {
            merged = local.toMutableList()
        } else {

            // A local day with no remote row is appended. For a matching day, the remote row is
            // replaced by one that keeps its id and sums the counts; for example, local 60 seconds
            // and 3 verses plus remote 40 seconds and 2 verses gives 100 seconds and 5 verses.
            local.map { localStatistic ->
                if (remote.none { it.dateTimestamp == localStatistic.dateTimestamp }) {
                    merged.add(localStatistic)
                }
                remote.map { remoteStatistic ->
                    if (localStatistic.dateTimestamp == remoteStatistic.dateTimestamp) {
                        val id = remoteStatistic.id // stays the same
                        val timestamp =
                            remoteStatistic.dateTimestamp // stays the same
                        val secondsCount =
                            localStatistic.secondsCount + remoteStatistic.secondsCount
                        val versesCount =
                            localStatistic.versesCount + remoteStatistic.versesCount

                        val statistic = Statistic(
                            id = id,
                            dateTimestamp = timestamp,
                            secondsCount = secondsCount,
                            versesCount = versesCount,
                        )
                        merged.remove(remoteStatistic)
                        merged.add(statistic)
                    }
                }
            }
        }

        if (merged.isNotEmpty()) {
            // Each row goes to user_backups/{userId}/statistics/{id} with SetOptions.merge, so
            // fields missing from the map keep their stored values. All the writes go out in a
            // single commit.
            val batch = statisticRemoteDataSource.firestore.batch()

            merged.map { statistic ->
                val docId = statistic.id.toString()
                val docRef = statisticRemoteDataSource.firestore
                    .collection("user_backups")
                    .document(userId)
                    .collection("statistics")
                    .document(docId)

                batch.set(
                    docRef,
                    statistic.toFirebaseMap(userId),
                    SetOptions.merge()
                )
            }

            batch.commit()

            statisticRemoteDataSource.updateLastSyncTime(
                Instant.now(),
                userId
            )
            statisticRemoteDataSource.updateLastSyncTime(Instant.now(), userId)
        }

        // This is saved even when nothing was merged, so the next run starts from today's UTC day.
        statisticRepository.statisticPreferences.saveLastSyncTimestamp(
            Instant.now().toEpochMilli()
        )
        Log.e("UpdateRemoteStatisticUseCase", "sync is done")
    }
}
