/*
 * Runs the syncing check, reads the week sum and the statistic counts, and emits both together as
 * one LoadingState.
 */
package app.home

import app.events.LoadCommand
import app.loading.LoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class EmitGoalPairLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<LoadingState>) {
        // The result is discarded; this call only has to finish before the sum and counts are
        // read.
        owner.checkIsStatisticSyncingUseCase.handle(LoadCommand.INSTANCE)

        val currentWeekAndTodayAndYesterday =
            owner.getCurrentWeekStatisticSumUseCase.handle(LoadCommand.INSTANCE)
        val todayAndYesterday = owner.statisticRepository.getStatisticCounts()

        flowCollector.emit(
            LoadingState(
                currentWeekAndTodayAndYesterday, todayAndYesterday))
    }
}
