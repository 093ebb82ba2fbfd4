/*
 * Asks the owner's location repository to sync prayers at the current instant.
 */
package app.home

import java.time.Instant

class PrayerSyncAtNowCoroutine(private val owner: HomeViewModel) {

    suspend fun execute() {
        val now = Instant.now()
        owner.locationRepository.syncPrayersAt(now)
    }
}
