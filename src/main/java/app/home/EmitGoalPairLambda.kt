package app.home

import app.events.LoadCommand
import app.home.state.LoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class EmitGoalPairLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<LoadingState>) {
        owner.statisticSyncingUseCase.handle(LoadCommand)

        val currentWeekAndTodayAndYesterday =
            owner.currentWeekStatisticSumUseCase.handle(LoadCommand)
        val todayAndYesterday = owner.statisticRepository.getStatisticCounts()

        flowCollector.emit(
            LoadingState(
                currentWeekAndTodayAndYesterday, todayAndYesterday))
    }
}
