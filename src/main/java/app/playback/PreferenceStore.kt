package app.playback

import kotlinx.coroutines.flow.Flow

// What the audio player keeps: the repeat setting (0 none, 1-3 times, 9999 endless) and where a verse's
// audio is found. PlayerStatsManager (the statistics of the listening) and DefaultPreferenceStore answer it.
interface PreferenceStore {
    val playerSettings: Flow<Int>

    /**
     * This stores the value that playerSettings emits; DefaultPreferenceStore hands both to
     * PlayerPreferences.
     */
    suspend fun setIntSetting(value: Int)

    // The uri of a verse's recitation by the reciter of that id: the downloaded file, else the remote url
    suspend fun getAudioUri(chapter: Int, verse: Int, reciterId: Int): String
}
