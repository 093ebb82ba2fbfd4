package app.alarm

import app.prayer.PrayerUtils
import app.settings2.DorneLix
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the label of the [AlarmOption] whose index is the stored calculation method.
 */
internal class EmitEnumNameLambda(private val owner: PrayerNotificationsViewModel) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<String>) {
        val entries = PrayerUtils.calculationMethods
        val index = (owner.prayerTimesRepository.dorneLix as DorneLix).loadCalculationMethod()
        // The stored index must be within calculationMethods, or the lookup throws. Surrounding
        // whitespace is trimmed from the label.
        val label = entries[index].first.trim()
        flowCollector.emit(label)
    }
}
