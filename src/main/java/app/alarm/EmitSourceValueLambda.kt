package app.alarm

import app.settings2.DorneLix
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the juristic method loaded from the prayer settings.
 */
internal class EmitSourceValueLambda(private val owner: PrayerNotificationsViewModel) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Int>) {
        // The stored juristic method is emitted as is, with no range check.
        val value = (owner.prayerTimesRepository.dorneLix as DorneLix).loadJuristicMethod()
        flowCollector.emit(value)
    }
}
