package app.alarm

import app.calculation.AlarmOption
import app.settings2.DorneLix
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the label of the [AlarmOption] whose index is the stored calculation method.
 */
internal class EmitEnumNameLambda(private val owner: PrayerNotificationsViewModel) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<String>) {
        val entries = AlarmOption.entries
        val index = (owner.prayerTimesRepository.dorneLix as DorneLix).loadCalculationMethod()
        val label = entries[index].label
        flowCollector.emit(label)
    }
}
