package app.alarm

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the boolean setting loaded from the prayer times repository.
 */
internal class EmitBooleanLambda(private val owner: PrayerNotificationsViewModel) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Boolean>) {
        // A non-Boolean result fails this cast and nothing is emitted.
        val enabled = owner.prayerTimesRepository.isEnabled() as Boolean
        flowCollector.emit(enabled)
    }
}
