/*
 * Sends the "daily_verse" event name to the owner's analytics manager.
 */
package app.home

class DailyVerseLoadCoroutine(private val owner: HomeViewModel) {

    suspend fun execute() {
        owner.analyticsManager.trackEvent("daily_verse")
    }
}
