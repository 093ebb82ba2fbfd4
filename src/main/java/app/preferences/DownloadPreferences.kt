package app.preferences

import kotlinx.coroutines.flow.Flow

// Whether the audio downloads are shown.
interface DownloadPreferences {
    val downloadVisible: Flow<Boolean>

    suspend fun setDownloadVisible(visible: Boolean)
}
