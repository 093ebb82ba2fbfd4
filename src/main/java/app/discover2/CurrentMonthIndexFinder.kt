package app.discover2

import Ee.f_2
import java.time.ZonedDateTime

internal suspend fun currentMonthIndexFinder(viewModel: DiscoverViewModel) {
    viewModel.currentMonthIndex.emit(
        f_2.j0(viewModel.monthsFlow.replayCache)
            ?.first
            ?.indexOfFirst { it.year == ZonedDateTime.now().year && it.monthValue == ZonedDateTime.now().monthValue }
    )
}
