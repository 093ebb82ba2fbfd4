/*
 * Logs one audio_session event with the resolved user id and the session length converted from
 * milliseconds to a formatted duration.
 */
package app.analytics

import com.google.firebase.analytics.ParametersBuilder
import payment.DurationFormatter
import java.time.Duration

/** `audio_session` — logs the session duration. */
class AudioSessionEventLogger(
    private val analytics: AnalyticsLogger,
    private val sessionMillis: Long,
) {
    suspend fun log() {
        // log() suspends until the id is resolved, before any event is built.
        val id = analytics.resolveUuid()
        analytics.firebaseAnalytics.logEvent("audio_session", ParametersBuilder().run {
            param("uuid", id)
            param("session_time", DurationFormatter.format(Duration.ofMillis(sessionMillis)))
            bundle
        })
    }
}
