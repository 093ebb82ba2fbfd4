/*
 * Asks the owner's location repository to sync location at the current instant.
 */
package app.home

import java.time.Instant

class PrayerLocationSyncCoroutine(private val owner: HomeViewModel) {

    suspend fun execute() {
        val now = Instant.now()
        owner.locationRepository.syncLocationAt(now)
    }
}
