/*
 * Implements the player's data source: it resolves where a verse's audio comes from, records
 * listens and playback position through the read/listen repository's playback store, and turns
 * timed listening sessions into one statistic update per calendar day. A boolean flag is broadcast
 * to collectors through a shared flow that keeps its latest value. maxRetries is plain mutable
 * state, and the state property reads and writes that same field.
 */
package app.playback

import android.util.Log
import app.constants2.AudioRemoteUrlProvider
import app.database.entity.ReadListenEntity
import app.database2.DatabaseHolder
import app.database2.SettingsDao
import app.download3.ContextHolder
import app.download3.DownloadPaths
import app.quran.model.ReadListenType
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.settings2.PlaybackStore
import app.settings2.PlayerPreferences
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.statistics.sync.UpdateStatisticParams
import app.util2.getResultOrNull
import app.audio.Reciter
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import payment.dayBounds

class PlayerStatsManager(
    private val updateStatisticUseCase: UpdateLocalStatisticUseCase,
    val quranSettingsRepository: QuranSettingsRepository,
    val readListenRepository: ReadListenRepository,
    private val verseDownloadManager : ContextHolder,
    private val audioRemoteUrlProvider: AudioRemoteUrlProvider,
    private val filePathProvider : DownloadPaths,

    juzDao: DatabaseHolder,
private val chaptersDao: SettingsDao,

    private val playerPreferences: PlayerPreferences,
) : PlayerDataManager {

    // The uri of a verse's recitation: its downloaded file, else the recitation server's url
    override suspend fun getAudioUri(chapter: Int, verse: Int, reciterId: Int): String {
        // first throws NoSuchElementException when no Reciter has this id, so an unknown id fails
        // the call rather than falling back.
        val reciter = Reciter.entries.first { it.id == reciterId }
        // A null chapter file or a missing verse file both make audioFile unusable, and either
        // case sends the caller to the remote url.
        val audioFile = filePathProvider.getChapterFile(chapter, reciter.name)
            ?.let { filePathProvider.getAudioFile(it, verse, reciter.name) }
        return if (audioFile?.exists() == true) audioFile.path else audioRemoteUrlProvider.getUrl(chapter, verse, reciter)
    }


    override val playerSettings get() = playerPreferences.getPlayerSettings()
    /**
     * With replay = 1, a collector that subscribes after an emission still receives the most
     * recent flag at once.
     */
    private val eventFlow = MutableSharedFlow<Boolean>(replay = 1)

    // The flags emitted by emitFlag (the pagers' player sheet: whether it plays when it is shown)
    val events: SharedFlow<Boolean> get() = eventFlow.asSharedFlow()
    /**
     * Starts at 5. Because state is delegated to this property, a write through either name is
     * seen through the other.
     */
    var maxRetries = 5

    // MarkCompleteJob's names of maxRetries and emitFlag
    var state by ::maxRetries

    suspend fun setLoading(value: Boolean) = emitFlag(value)


    override suspend fun emitFlag(value: Boolean) {
        eventFlow.emit(value)
    }



    override suspend fun setIntSetting(value: Int) = playerPreferences.setIntSetting(value)

    override suspend fun recordListen(chapter: Int, verse: Int, page: Int) {
        val type = ReadListenType.LISTEN
        // The verse type is not taken from the arguments; it is whatever type the playback store
        // last saved.
        val lastPlayback = readListenRepository.playbackStore.readLastPlaybackVerseType()
        val verseType = lastPlayback
        val verseName = chaptersDao.getChapterByChapterNumber(chapter).name
        val timestamp = Instant.now().toEpochMilli()

        readListenRepository.insertReadListenRecord(
            ReadListenEntity(
                itemType = type.value,
                chapter = chapter,
                verseId = verse,
                verse = page,
                timeStamp = timestamp,
                verseType = verseType.name,
                title = verseName
            )
        )
    }

    /**
     * The cast throws ClassCastException if the repository's store is any other implementation;
     * the same holds for the timestamp setter below.
     */
    override suspend fun saveLastPlaybackProgress(value: Int) =
        (readListenRepository.playbackStore as PlaybackStore).setIntValue(value)

    override suspend fun saveLastPlaybackTimestamp(value: Long) =
        (readListenRepository.playbackStore as PlaybackStore).setLongValue(value)

    override suspend fun updateDailyStatistics(sessions: ArrayList<SessionStatistic>) {
        // The day range comes from the first and last elements, so the list must be in ascending
        // timestamp order. Sessions dated outside that range are never counted.
        if (sessions.isEmpty()) return
        val startTime = sessions.first().timestamp
        val endTime = sessions.last().timestamp
        // Determine the start and end days of the range
        var currentDay = Instant.ofEpochMilli(startTime)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
            .atStartOfDay(ZoneOffset.UTC)
        val endDay = Instant.ofEpochMilli(endTime)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
            .atStartOfDay(ZoneOffset.UTC)

        // Iterate over each day from startOfDay to endOfDay
        while (!currentDay.isAfter(endDay)) {
            // Find all sessions that belong to the current day
            val sessionsForDay = sessions.filter { session ->
                val sessionDay = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(session.timestamp),
                    ZoneId.systemDefault()
                )
                // Comparing local dates, not instants, matches sessions to the day regardless of
                // the UTC anchoring above. The whole list is rescanned for every day.
                sessionDay.toLocalDate() == currentDay.toLocalDate()
            }

            // Aggregate the data for the current day
            var versesCount = 0
            var timeSpent = 0
            // Two sessions of 5 and 8 verses lasting 120 and 300 seconds give versesCount 13 and
            // timeSpent 420.
            for (session in sessionsForDay) {
                versesCount += session.verses
                timeSpent += session.seconds
            }

            Log.d("PlayerDataManager", "versesCount $versesCount")


            // This call also runs for days inside the range that had no sessions, with both counts
            // at zero.
            updateStatisticUseCase.updateLocalStatistic(
                UpdateStatisticParams(
                    secondsCount = timeSpent,
                    versesCount = versesCount,
                    timestamp = currentDay.dayBounds().first
                )
            )

            // Move to the next day
            currentDay = currentDay.plusDays(1)
        }

    }

    /**
     * Calling the manager as a function returns the last saved playback timestamp.
     */
    override suspend fun invoke() = readListenRepository.playbackStore.readLastPlaybackTimestamp()

    override suspend fun readLastPlaybackProgress() = readListenRepository.playbackStore.readLastPlaybackProgress()

    /**
     * first() takes only the flow's initial value and then stops collecting, so later changes are
     * not reflected.
     */
    override suspend fun fetchListenCount() =readListenRepository.observeReadListen(ReadListenType.LISTEN).first().getResultOrNull()
}
