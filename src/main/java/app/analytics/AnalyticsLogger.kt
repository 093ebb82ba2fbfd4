/*
 * Sends analytics events to Firebase Analytics. Most events are tagged with an id: the signed-in
 * user's id, or a device id when no user is signed in. Each suspend log method resolves that id
 * through resolveUuid and then builds one event with fixed parameter names. logShare sends no id
 * and does not suspend. trackVerseView sends nothing to Firebase; it passes verse playback data to
 * the screen analytics reporter on a coroutine of its own.
 */
package app.analytics

import app.analytics2.ContentType
import app.device.DeviceIdResolver
import app.repository.AuthRepository
import analytics.screens.ScreenAnalyticsReporter
import concurrency.CoroutineDispatchers
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant

class AnalyticsLogger(
    private val authRepository: AuthRepository,
    private val getDeviceIdUseCase: DeviceIdResolver,
    val analyticUseCase: ScreenAnalyticsReporter,
    private val ioICoroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * Taken from the default Firebase app when the logger is built, and shared by every logging
     * method here.
     */
    val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    // Signed-in user id, or the device id when nobody is signed in
    suspend fun resolveUuid(): String {
        // The device id lookup runs only when getCurrentUserId returns null, so a signed-in user
        // never triggers it.
        return authRepository.getCurrentUserId() ?: getDeviceIdUseCase.getOrCreateDeviceId()
    }

    suspend fun logAccessibilitySettings(types: ArrayList<String>) {
        val uuid = resolveUuid()
        // Logs one event per entry, all sharing the id resolved once above; an empty list logs
        // nothing.
        types.forEach { type ->
            firebaseAnalytics.logEvent("accessibility_settings_usage") {
                param("uuid", uuid)
                param("accessibility_type", type)
            }
        }
    }

    suspend fun logAzanSelect(azanName: String) {
        val uuid = resolveUuid()
        firebaseAnalytics.logEvent("azan_select") {
            param("uuid", uuid)
            param("azan_name", azanName)
        }
    }

    suspend fun logCtaClick(type: String, source: String) {
        val uuid = resolveUuid()
        firebaseAnalytics.logEvent("cta_click") {
            param("uuid", uuid)
            param("type", type)
            param("source", source)
            // The wall-clock time at the moment of logging, sent as epoch milliseconds in a Long
            // parameter.
            param("datetime", Instant.now().toEpochMilli())
        }
    }

    suspend fun logNotificationClick(notificationType: String) {
        val uuid = resolveUuid()
        firebaseAnalytics.logEvent("notification_click") {
            param("uuid", uuid)
            param("notification_type", notificationType)
            param("datetime", Instant.now().toEpochMilli())
        }
    }

    fun trackVerseView(contentType: ContentType?, verseAudioEnded: Boolean, activeVerse: String) {
        // Not suspend: each call launches its own coroutine on the io dispatcher and returns at
        // once, so the reporter call runs after this method has returned.
        CoroutineScope(ioICoroutineDispatchers.io).launch {
            // The launched coroutine's own scope is passed on, and verseAudioEnded is reported as
            // playedInQueue.
            analyticUseCase.trackQueuePlayType(
                scope = this,
                contentType = contentType,
                playedInQueue = verseAudioEnded,
                contentId = activeVerse,
            )
        }
    }

    suspend fun logReciterSelect(reciterName: String) {
        val uuid = resolveUuid()
        firebaseAnalytics.logEvent("reciter_select") {
            param("uuid", uuid)
            param("reciter_name", reciterName)
        }
    }

    suspend fun logSearch(searchBounce: Boolean) {
        val uuid = resolveUuid()
        firebaseAnalytics.logEvent("search") {
            param("uuid", uuid)
            // Sent as the string "true" or "false" rather than as a numeric value.
            param("search_bounce", searchBounce.toString())
            param("datetime", Instant.now().toEpochMilli())
        }
    }

    suspend fun logSessionOver(screenName: String, screensViewCount: Int) {
        val uuid = resolveUuid()
        firebaseAnalytics.logEvent("session_over") {
            param("uuid", uuid)
            param("screen_name", screenName)
            // The count is sent as text, so 3 becomes "3".
            param("screens_view_count", screensViewCount.toString())
        }
    }

    // An event with the user's id and nothing else (the home tab's "daily_verse").
    suspend fun trackEvent(name: String) {
        val uuid = resolveUuid()
        firebaseAnalytics.logEvent(name) {
            param("uuid", uuid)
        }
    }

    /**
     * A plain function with no id, so it can be called outside a coroutine and never waits on the
     * repositories.
     */
    fun logShare(type: String) {
        firebaseAnalytics.logEvent("share") {
            param("type", type)
        }
    }

    suspend fun logScreenView(screenName: String, screenClass: String) {
        val uuid = resolveUuid()
        firebaseAnalytics.logEvent("screen_view") {
            param("uuid", uuid)
            param("screen_name", screenName)
            param("screen_class", screenClass)
        }
    }

    suspend fun logDiscoverArticleView(articleName: String, screenClass: String) {
        val uuid = resolveUuid()
        // Uses the same "screen_view" event name as logScreenView; the fixed screen_name
        // "discover_view" plus disc_article_name marks an article.
        firebaseAnalytics.logEvent("screen_view") {
            param("uuid", uuid)
            param("screen_name", "discover_view")
            param("screen_class", screenClass)
            param("disc_article_name", articleName)
        }
    }

    suspend fun logDiscoverCategoryView(categoryType: String, screenClass: String) {
        val uuid = resolveUuid()
        // Same event and fixed screen_name as the article view; disc_category_type instead of
        // disc_article_name tells the two apart.
        firebaseAnalytics.logEvent("screen_view") {
            param("uuid", uuid)
            param("screen_name", "discover_view")
            param("screen_class", screenClass)
            param("disc_category_type", categoryType)
        }
    }
}
