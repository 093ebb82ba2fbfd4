package app.alarm

import app.events.LoadCommand
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the result of the time format availability use case.
 */
internal class EmitDeferredValueLambda(private val owner: PrayerNotificationsViewModel) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Boolean>) {
        // An exception from the use case reaches the flow's collector, and no value is emitted.
        val value = owner.isTimeFormatSettingAvailableUseCase.handle(LoadCommand.INSTANCE)
        flowCollector.emit(value)
    }
}
