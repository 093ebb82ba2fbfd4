package app.alarm

import app.quran.ui.FlowWrapper
import app.quran.ui.MappingFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Emits true to [PrayerNotificationsViewModel.uiEventChannel] only when the first value of the
 * location event flow and the first value of the settings flow are both true.
 */
internal class CombineFlagsLambda(private val owner: PrayerNotificationsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val locationEvents = owner.locationRepository.eventFlow()
        val mappedEvents = MappingFlow(locationEvents, 2)
        val wrappedEvents = FlowWrapper(mappedEvents, 6)
        val firstResult = wrappedEvents.first() as Boolean
        val recitationFlow = owner.settingsRepository.settingsFlow()
        val secondResult = recitationFlow.first() as Boolean
        val bothTrue = secondResult && firstResult
        owner.uiEventChannel.emit(bothTrue)
    }
}
