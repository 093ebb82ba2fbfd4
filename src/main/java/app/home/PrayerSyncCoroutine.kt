/*
 * Asks the owner's location repository to sync prayers, passing no timestamp.
 */
package app.home

class PrayerSyncCoroutine(private val owner: HomeViewModel) {

    suspend fun execute() {
        owner.locationRepository.syncPrayers()
    }
}
