package app.preferences

import java.time.Instant

// When the bookmarks last changed here and when they were last synced.
interface BookmarkPreferences {
    suspend fun getLastLocalTime(): Instant
    suspend fun getLastSyncTime(): Instant
    suspend fun setLastLocalTime(time: Instant)
    suspend fun setLastSyncTime(time: Instant)
}
