package app.preferences

import kotlinx.coroutines.flow.Flow

// The weekly goals (minutes, verses, days a week), the goal reminder's time and the statistics' sync times.
interface StatisticPreferences {
    val requiredDays: Flow<Int>
    val autoClean: Flow<Int>
    val preStartReminder: Flow<Int>
    val lastSyncTimestamp: Flow<Long>

    suspend fun setRequiredDays(value: Int)
    suspend fun setAutoClean(value: Int)
    suspend fun setPreStartReminder(value: Int)
    suspend fun setLastSyncTime(timestamp: Long)
    suspend fun saveLastSyncTimestamp(timestamp: Long)
    suspend fun readGoalReminderTime(): Long
}
