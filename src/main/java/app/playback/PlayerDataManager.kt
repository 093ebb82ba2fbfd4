package app.playback

// The player's store with the statistics of the listening (PlayerStatsManager): the listen records, the last
// playback's position and time, and the sessions' seconds and verses by day.
interface PlayerDataManager : PreferenceStore {
    suspend fun emitFlag(value: Boolean)

    suspend fun recordListen(chapter: Int, verse: Int, page: Int)

    /**
     * This stores the position alone. Its time is stored by saveLastPlaybackTimestamp.
     */
    suspend fun saveLastPlaybackProgress(value: Int)

    suspend fun saveLastPlaybackTimestamp(value: Long)

    suspend fun updateDailyStatistics(sessions: ArrayList<SessionStatistic>)

    suspend fun fetchListenCount(): app.quran.model.ReadListenItem?

    // When the last playback stopped, and its position in the verse
    suspend operator fun invoke(): Long

    /**
     * This reads back what saveLastPlaybackProgress stored.
     */
    suspend fun readLastPlaybackProgress(): Int
}
