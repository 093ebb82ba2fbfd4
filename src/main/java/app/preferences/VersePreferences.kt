package app.preferences

import java.time.Instant

// The verse of the day and when it was last fetched.
interface VersePreferences {
    suspend fun getLastSyncDate(): Instant
    suspend fun getChapter(): Int
    suspend fun getVerse(): Int
    suspend fun setLastSyncDate(date: Instant)
    suspend fun setChapter(chapter: Int)
    suspend fun setVerse(verse: Int)
}
