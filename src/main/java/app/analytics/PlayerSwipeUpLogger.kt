package app.analytics

import com.google.firebase.analytics.ParametersBuilder
import app.analytics2.ContentType

/**
 * `player_swipe_up` — carries which [screen] the user was on, whether audio was playing, and the
 * active verse.
 */
private class PlayerSwipeUpLogger(
    private val analytics: AnalyticsLogger,
    private val screen: ContentType,
    private val audioPlaying: Boolean,
    private val activeVerse: String,
) {
    /**
     * This class is private, so only code in this file can log this event.
     */
    suspend fun log() {
        // Logging suspends until the uuid resolves.
        val id = analytics.resolveUuid()
        analytics.firebaseAnalytics.logEvent("player_swipe_up", ParametersBuilder().run {
            param("uuid", id)
            param("screen_name", screen.label)
            // The flag is sent as the text "true" or "false".
            param("audio_playing", audioPlaying.toString())
            param("active_verse", activeVerse)
            bundle
        })
    }
}
