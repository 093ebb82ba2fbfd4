package app.alarm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.Success

/**
 * Emits true to [PrayerNotificationsViewModel.uiEventChannel] only when the first value of the
 * location event flow and the first value of the settings flow are both true.
 */
internal class CombineFlagsLambda(private val owner: PrayerNotificationsViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * first() suspends until each flow emits once.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val locationEvents = owner.locationRepository.observeLocations()
        // Non-Success results, and a Success with null data, count as false.
        val mappedEvents = locationEvents.map { (it as? Success)?.data ?: false }
        val firstResult = mappedEvents.first() as Boolean
        val recitationFlow = owner.settingsRepository.settingsFlow
        val secondResult = recitationFlow.first() as Boolean
        // Both flows are read before the check, even when the location value is already false.
        val bothTrue = secondResult && firstResult
        owner.uiEventChannel.emit(bothTrue)
    }
}
