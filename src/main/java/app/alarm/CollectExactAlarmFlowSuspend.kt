/*
 * Runs shouldRequestLocationInaccuracyUseCase once and emits its Boolean result into the given
 * flow collector.
 */
package app.alarm

import app.events.LoadCommand
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PrayerNotificationsViewModel.collectExactAlarmFlow(collector: FlowCollector<Boolean>) {
    collector.emit(
        shouldRequestLocationInaccuracyUseCase.handle(
            LoadCommand.INSTANCE
        )
    )
}
