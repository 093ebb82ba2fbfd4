/*
 * Edits the owner's location DataStore through FlowUtils.edit with a LocationStoreAction of code 2
 * and no payload.
 */
package app.home

import app.settings2.LocationStore
import app.settings2.LocationStoreAction
import payment.FlowUtils

class RefreshPrayerTimesCoroutine(private val owner: HomeViewModel) {

    suspend fun execute() {
        FlowUtils.edit(
            (owner.locationRepository.store as LocationStore).dataStore,
            LocationStoreAction(2, null)
        )
    }
}
